package com.mivorio.dev455392.app451493;

import com.actionbarsherlock.app.SherlockActivity;

/**
 * Common type of the site activities: what their web clients read and call.
 */
public abstract class Website extends SherlockActivity {
	boolean geolocationEnabled = false;
	boolean progressVisible = false;

	protected abstract void showProgress();

	protected abstract void hideProgress();
}
