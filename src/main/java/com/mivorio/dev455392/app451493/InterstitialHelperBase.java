package com.mivorio.dev455392.app451493;

import android.app.Activity;

/**
 * One full-screen ad, shown before the app goes on.
 */
abstract class InterstitialHelperBase {
    /**
     * Loads and shows the ad, then runs afterwards once it is closed or has failed.
     */
    abstract void show(Activity activity, Runnable afterwards);
}
