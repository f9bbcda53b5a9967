/*
 * Hosts one page of web content in a WebView inside an action-bar activity styled through
 * ActionBarHelper. onCreate sets up the WebView and chooses what to show: a bundled asset path
 * named by an intent extra, the state saved by onSaveInstanceState, or a default address from a
 * string resource. Each lifecycle callback forwards to ActivityHooks, and onPause and onResume
 * also pause or resume the WebView and cookie syncing. The refresh menu item doubles as a progress
 * indicator, so showProgress and hideProgress take effect only after onCreateOptionsMenu has
 * stored that item.
 */
package com.mivorio.dev455392.app451493;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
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

public class Website334687 extends Website {

	/**
	 * Assigned in onCreate; onKeyDown and onSaveInstanceState use it without a null check, so they
	 * rely on onCreate having run first.
	 */
	WebView webView;
	/**
	 * -1 marks that no style has been chosen yet; onCreate fills it in and onStart reapplies it.
	 */
	int actionBarStyle = -1;
	private int themeId = -1;

	boolean reloadPending = false;

	private boolean zoomEnabled = true;

	/**
	 * Null until onCreateOptionsMenu runs, and both progress methods do nothing while it is null.
	 */
	private MenuItem refreshItem;

	/**
	 * Static, so one cache is shared by every instance of this activity.
	 */
	private static IconCache iconCache = new IconCache();

	// Calls a no-argument WebView method by name, ignoring it if unavailable
	private void invokeWebViewMethod(String name) {
		if (webView != null) {
			try {
				// getMethod finds only public, parameterless methods, inherited ones included; a
				// failure in the lookup or inside the called method ends here with no effect, so
				// the caller carries on.
				Method m = WebView.class.getMethod(name);
				m.invoke(webView);
			} catch (NoSuchMethodException e) {
				// Method not found.
			} catch (IllegalAccessException e) {
				// Method not accessible.
			} catch (InvocationTargetException e) {
				// Method threw an exception.
			}
		}
	}

	// Small utility method to allow showing or hiding of the progress
	// spinner easily
	protected final void showProgress() {
		if (refreshItem != null) {
			// Swaps the refresh icon for the indeterminate progress layout; hideProgress passes
			// null to bring the plain item back.
			refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
		}
	}

	protected final void hideProgress() {
		if (refreshItem != null) {
			refreshItem.setActionView(null);
		}
	}

	@Override
	public void onBackPressed() {
		ActivityHooks.onActivityBackPressed(this);
		super.onBackPressed();
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.website334687);

		// Common code to setup and apply action bar styling
		// If a style has not already been set then set the
		// theme and style the action bar
		if (actionBarStyle == -1) {
			actionBarStyle = ActionBarHelper.getActionBarStyle(this);
		}

		ActionBar actionBar = getSupportActionBar();

		if (actionBar != null) {
			ActionBarHelper.setHomeIcon(actionBar, false, iconCache.getIcon(this, "button_grid"));

			ActionBarHelper.applyStyle(this, actionBar, actionBarStyle);
		}

		// Must run before onPause and onResume call CookieSyncManager.getInstance, which fails if
		// no instance has been created.
		CookieSyncManager.createInstance(this);

		webView = (WebView) findViewById(R.id.webView1);
		webView.setWebChromeClient(new WebsiteChromeClient(this, (byte) 0));
		if (geolocationEnabled) {
			webView.getSettings().setGeolocationEnabled(true);
		}

		webView.setWebViewClient(new WebViewClientImpl(this, (byte) 0));

		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);

		// Enable database functionality
		webView.getSettings().setDatabaseEnabled(true);
		webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");

		// Enable HTML5 Web Storage
		webView.getSettings().setDomStorageEnabled(true);

		// Enable Plugins (such as Flash)
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
			// Runs only on platform levels above ECLAIR_MR1.
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}

		// Make web view zoomable
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		// These settings and the one above all follow zoomEnabled, so setting it false turns off
		// zoom controls, zoom support, overview mode and the wide viewport together.
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);

		webView.setDownloadListener(new DownloadListenerImpl(this));

		String url = "";

		Intent intent = getIntent();

		if (intent != null) {
			// getStringExtra gives null when the extra is absent, which the check below handles.
			url = intent.getStringExtra("com.mivorio.dev455392.app451493.NAVIGATION_PAGE");
		}

		if (savedInstanceState == null && url != null && !url.equals("")) {
			url = "file:///android_asset/Website334687" + url;
			webView.loadUrl(url);
		} else if (savedInstanceState != null) {
			webView.restoreState(savedInstanceState);
		} else {
			webView.loadUrl(getString(R.string.Website334687_webview_content));
		}

		LinearLayout layout = (LinearLayout) findViewById(R.id.contentLayout);
		ActivityHooks.setupLayout(this, layout, SlideDirection.NONE, false);

		SessionTracker.trackSession(this);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		// Dialog id 0 is built by DialogFactory; any other id goes to the base activity.
		case 0:
			dialog = DialogFactory.createDialog(this);
			break;
		default:
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getSupportMenuInflater();
		inflater.inflate(R.menu.webview_options_menu, menu);
		ActionBarHelper.inflateCommonMenu(inflater, menu);
		refreshItem = menu.findItem(R.id.refresh);
		// progressVisible is inherited state; checking it here shows the spinner if loading began
		// before the menu existed.
		if (progressVisible) {
			showProgress();
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {
		ActivityHooks.onActivityDestroy(this);

		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		// Back first walks the WebView history; only when there is none does the key reach the
		// activity, leading to onBackPressed and its hook.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	// Called to process action bar item selections
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = true;
		switch (item.getItemId()) {
		// Refresh reports handled even when there is no WebView, so it never reaches
		// ActionBarHelper or the superclass.
		case R.id.refresh: {
			if (webView != null) {
				webView.reload();
			}

			break;
		}
		default:
			handled = ActionBarHelper.handleMenuItem(this, item);
			if (!handled) {
				handled = super.onOptionsItemSelected(item);
			}
			break;
		}
		return handled;
	}

	// On pause handler
	@Override
	protected void onPause() {
		// The hook runs before super.onPause, while onResume calls its hook after super.onResume.
		ActivityHooks.onActivityPause(this);
		super.onPause();

		// Pauses the WebView by reflection, so a platform without a public WebView.onPause just
		// skips this step.
		invokeWebViewMethod("onPause");

		// Stop the animations/timer that is syncing the cookies
		CookieSyncManager.getInstance().stopSync();
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);
	}

	// On resume handler
	@Override
	protected void onResume() {
		super.onResume();

		invokeWebViewMethod("onResume");

		// Start the animations/timer that is syncing the cookies
		CookieSyncManager.getInstance().startSync();

		ActivityHooks.onActivityResume(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Writes the WebView history into the bundle that onCreate later passes to restoreState.
		webView.saveState(outState);
	}

	@Override
	protected void onStart() {
		super.onStart();
		ActivityHooks.onActivityStart(this);
		// Reapplies the style chosen in onCreate each time the activity becomes visible.
		ActionBarHelper.updateActionBar(getSupportActionBar(), actionBarStyle);
	}

	@Override
	protected void onStop() {
		super.onStop();
		ActivityHooks.onActivityStop(this);
	}
}
