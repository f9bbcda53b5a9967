package com.mivorio.dev455392.app451493;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Activity showing one WebView; its page comes from a navigation extra, then saved state, then a
 * default string resource.
 */
public class Website334672 extends Website {

	WebView webView;
	int themeIndex = -1;

	private int spareIndex = -1;

	private static IconCache iconHelper = new IconCache();

	boolean unusedFlag = false;

	// The refresh menu item, used to show progress in the action bar
	private MenuItem refreshItem;

	private boolean zoomEnabled = true;

	/*
	 * Calls a no-argument WebView method by reflection; does nothing if the
	 * method is missing or fails.
	 */
	private void callWebViewMethod(String name) {
		if (webView != null) {
			try {
				// getMethod sees public methods only, so a method that is not public counts as
				// missing and is skipped.
				Method method = WebView.class.getMethod(name);
				method.invoke(webView);
			} catch (NoSuchMethodException e) {
				// 'Fail silently'
			} catch (IllegalAccessException e) {
				// 'Fail silently'
			} catch (InvocationTargetException e) {
				// 'Fail silently'
			}
		}
	}

	/** Display progress in action bar if supported */
	protected final void showProgress() {
		if (refreshItem != null) {
			refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
		}
	}

	/** Hide the progress view */
	protected final void hideProgress() {
		if (refreshItem != null) {
			refreshItem.setActionView(null);
		}
	}

	/** Run before back navigation */
	@Override
	public void onBackPressed() {
		com.mivorio.dev455392.app451493.ActivityHooks.onActivityBackPressed(this);

		super.onBackPressed();
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Setup content
		setContentView(R.layout.website334672);
		final ActionBar actionBar;
		// -1 means not yet resolved; onStart reuses the index resolved here.
		if (themeIndex == -1) {
			themeIndex = ActionBarHelper.getActionBarStyle(this); // Extract user
																// theme
																// selection
		}

		actionBar = getSupportActionBar();
		if (actionBar != null) {
			ActionBarHelper.setHomeIcon(actionBar, false, iconHelper.getIcon(this, "button_grid"));

			ActionBarHelper.applyStyle(this, actionBar, themeIndex);
		}

		// Must precede the CookieSyncManager.getInstance calls in onPause and onResume, which
		// throw if no instance exists.
		CookieSyncManager.createInstance(this);

		// The layout must contain webView1; later code uses webView without a null check.
		webView = (WebView) findViewById(R.id.webView1);

		webView.setWebChromeClient(new WebsiteChromeClient(this, (byte) 0));

		if (geolocationEnabled)
			webView.getSettings().setGeolocationEnabled(true);

		webView.setWebViewClient(new WebViewClientImpl(this, (byte) 0));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		// Gives "/data/data/<package name>/databases/".
		webView.getSettings().setDatabasePath("/data/data/" + this.getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);

		// setPluginState exists from level 8, so older platforms skip it.
		if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.ECLAIR_MR1) {
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}

		// One flag drives all four settings, so disabling zoom also drops the wide viewport and
		// overview mode.
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);

		webView.setDownloadListener(new DownloadListenerImpl(this));

		String url = "";

		final Intent i = this.getIntent();
		if (i != null) {
			url = i.getStringExtra("com.mivorio.dev455392.app451493.NAVIGATION_PAGE");
		}

		if ((savedInstanceState == null) && (url != null) && (!url.equals(""))) {
			url = "file:///android_asset/Website334672" + url;
			webView.loadUrl(url);
		} else if (savedInstanceState != null) {
			// Load previous state
			webView.restoreState(savedInstanceState);
		} else {
			webView.loadUrl(this.getString(R.string.Website334672_webview_content));
		}

		// Set up the content layout
		com.mivorio.dev455392.app451493.ActivityHooks.setupLayout(this,
				(LinearLayout) findViewById(R.id.contentLayout), SlideDirection.NONE, false);

		com.mivorio.dev455392.app451493.SessionTracker.trackSession(this);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case 0:
			// Only id 0 is built here; other ids go to the superclass.
			return DialogFactory.createDialog(this);
		}
		return super.onCreateDialog(id);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Get menu inflater to extract from menu xml file
		final MenuInflater inflater = getSupportMenuInflater();
		inflater.inflate(R.menu.webview_options_menu, menu);
		ActionBarHelper.inflateCommonMenu(inflater, menu);

		// Until this runs, showProgress and hideProgress do nothing.
		refreshItem = menu.findItem(R.id.refresh);
		if (progressVisible) {
			showProgress();
		}

		return super.onCreateOptionsMenu(menu);
	}

	/** When the activity is destroyed */
	@Override
	protected void onDestroy() {
		com.mivorio.dev455392.app451493.ActivityHooks.onActivityDestroy(this);

		super.onDestroy();
	}

	/** Handle back key events */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Check if the key event was the Back button and if there's history
		boolean consumed;
		// Returning true keeps onBackPressed and its hook from running while the page has history.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			consumed = true;
		} else {
			consumed = super.onKeyDown(keyCode, event);
		}
		return consumed;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean consumed = true;
		switch (item.getItemId()) {
		case R.id.refresh:
			if (webView != null) {
				webView.reload();
			}
			break;

		default:
			// Returns false only when neither ActionBarHelper nor the superclass handles the item.
			if (!com.mivorio.dev455392.app451493.ActionBarHelper.handleMenuItem(this, item)) {
				if (!super.onOptionsItemSelected(item)) {
					consumed = false;
				}
			}
		}

		return consumed;
	}

	@Override
	protected void onPause() {
		// The hook runs before super.onPause, and the WebView and cookie sync are paused after it;
		// onResume calls its hook last.
		com.mivorio.dev455392.app451493.ActivityHooks.onActivityPause(this);

		super.onPause();

		callWebViewMethod("onPause");

		CookieSyncManager.getInstance().stopSync();
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);
	}

	@Override
	protected void onResume() {
		super.onResume();

		callWebViewMethod("onResume");

		CookieSyncManager.getInstance().startSync();

		com.mivorio.dev455392.app451493.ActivityHooks.onActivityResume(this);
	}

	/**
	 * Record the currently opened page
	 * 
	 * @param outState
	 *            Bundle in which to place your saved state.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		webView.saveState(outState);
	}

	/** When the activity is started */
	@Override
	protected void onStart() {
		super.onStart();
		com.mivorio.dev455392.app451493.ActivityHooks.onActivityStart(this);
		ActionBarHelper.updateActionBar(getSupportActionBar(), themeIndex);

	}

	/** When the activity is stopped */
	@Override
	protected void onStop() {
		super.onStop();

		com.mivorio.dev455392.app451493.ActivityHooks.onActivityStop(this);
	}
}
