/*
 * Shows web content in a WebView inside an ActionBarSherlock activity, taking the first page from
 * a navigation-page extra, from saved state or from a string resource. onCreate creates and
 * configures webView, which the back key, refresh item, pause, resume and save callbacks rely on.
 * refreshItem is stored in onCreateOptionsMenu, and the progress methods have no effect until
 * then. Lifecycle callbacks report to ActivityHooks, and the WebView and cookie syncing are paused
 * and resumed with the activity.
 */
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

public class Website334669 extends Website {
	/**
	 * One static cache is shared by every instance; onCreate reads the button_grid home icon from
	 * it.
	 */
	private static IconCache iconCache = new IconCache();
	/**
	 * Null until onCreateOptionsMenu runs, which is why both progress methods check it first.
	 */
	private MenuItem refreshItem;
	
	WebView webView;
	/**
	 * -1 marks no style yet; onCreate fills it in from ActionBarHelper and onStart reapplies it.
	 */
	int actionBarStyle = -1;
	private int savedActionBarStyle = -1;
	boolean pageLoaded = false;
	/**
	 * Controls built-in zoom, zoom support, overview mode and wide viewport together; it stays
	 * true in this class.
	 */
	private boolean zoomEnabled = true;
	
	// Calls a no-argument WebView method by name, if it exists
	private void invokeWebViewMethod(String methodName) {
		if (webView != null) {
			try {
				// Only public methods are found, inherited ones included; where WebView lacks the
				// method, the NoSuchMethodException is caught and nothing happens.
				Method clsMethod = WebView.class.getMethod(methodName);
				// Failures inside the invoked method come back as InvocationTargetException and
				// are ignored.
				clsMethod.invoke(webView);
			} catch (NoSuchMethodException ex) {
				//Ignore -- method not available
			} catch (IllegalAccessException ex) {
				//Ignore
			} catch (InvocationTargetException ex) {
				//Ignore
			}
		}
	}
    
	protected final void showProgress() {
		if (refreshItem != null) {
			// Replaces the refresh button with an indeterminate progress layout until hideProgress
			// clears the action view.
			refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);			
		}
	}
	
	protected final void hideProgress() {
		if (refreshItem != null) {
			refreshItem.setActionView(null);
		}
	}
	
	public void onBackPressed() {
		// Hooks are told first, before the superclass handles the press.
		ActivityHooks.onActivityBackPressed(this);
	    super.onBackPressed();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.website334669);
	        
		// Keeps any style already in the field and otherwise asks ActionBarHelper for one.
		if (actionBarStyle == -1) actionBarStyle = ActionBarHelper.getActionBarStyle(this);
		
		ActionBar supportActionBar = getSupportActionBar();
		if (supportActionBar != null) {
			ActionBarHelper.setHomeIcon(supportActionBar, false, Website334669.iconCache.getIcon(this, "button_grid"));
			ActionBarHelper.applyStyle(this, supportActionBar, actionBarStyle);

			
		}
	        	        	        
		// CookieSyncManager.getInstance() in onResume and onPause relies on this instance.
		CookieSyncManager.createInstance(this);		
		
		webView = (WebView) this.findViewById(R.id.webView1);
		
		
		String url = "";
		webView.setWebChromeClient(new WebsiteChromeClient(this, (byte) 0));
		// Set only when the inherited geolocationEnabled flag is true.
		if (geolocationEnabled) webView.getSettings().setGeolocationEnabled(true);
		
		webView.setWebViewClient(new WebViewClientImpl(this, (byte) 0));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		// Built from the package name: a package p gives /data/data/p/databases/.
		String databasePath = "/data/data/" + getPackageName() + "/databases/";
		webView.getSettings().setDatabasePath(databasePath);
		webView.getSettings().setDomStorageEnabled(true);
		
		// Above ECLAIR_MR1 (API 7) means API 8 and later, where WebSettings.PluginState is
		// available.
		if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.ECLAIR_MR1) {
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
			
		}
    	
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);
		
		webView.setDownloadListener(new DownloadListenerImpl(this));

		String navigationPage = "";
		Intent intent = getIntent();
		if (intent != null) {
			// Null when the intent has no such extra; the condition below handles null and empty
			// alike.
			navigationPage = intent.getStringExtra("com.mivorio.dev455392.app451493.NAVIGATION_PAGE");
		}
		
		if ((savedInstanceState == null) && (navigationPage != null) && !navigationPage.equals("")) {
			url = "file:///android_asset/Website334669" + navigationPage;
			webView.loadUrl(url);
		} else if (savedInstanceState != null) {
			webView.restoreState(savedInstanceState);
		} else {
			url = getString(R.string.Website334669_webview_content);
			webView.loadUrl(url);
		}
		
		
		LinearLayout contentLayout = (LinearLayout) findViewById(R.id.contentLayout);
		ActivityHooks.setupLayout(this, contentLayout, SlideDirection.NONE, false);
		
		SessionTracker.trackSession(this);
	}
	
	@Override
	protected Dialog onCreateDialog(int dialogId) {
		Dialog dialog;

		// Id 0 comes from DialogFactory; other ids are left to the superclass.
		switch(dialogId) {
			case 0:
				dialog = DialogFactory.createDialog(this);
				break;
			default:
				dialog = super.onCreateDialog(dialogId);
		}
      
		return dialog;
	}
	
	@Override
	  public boolean onCreateOptionsMenu(Menu menu) {
	    MenuInflater inflater = getSupportMenuInflater();
	    inflater.inflate(R.menu.webview_options_menu, menu);
	    
	    ActionBarHelper.inflateCommonMenu(inflater, menu);

	    // Any progress flagged before this point is shown now, once the refresh item can be found.
	    refreshItem = menu.findItem(R.id.refresh);	    	    	    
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
    public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;	    
		
	    // The WebView consumes back while it has history to go back to; otherwise the activity
	    // handles the key.
	    if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
	        webView.goBack();
	        handled = true;
	    } else {
	    	handled = super.onKeyDown(keyCode, event);
	    }
	    
	    return handled;
	}
	
	  @Override
	  public boolean onOptionsItemSelected(MenuItem item) {
	    // Handle application menu actions
	    switch (item.getItemId()) {
	      	              
	    	// The refresh item is always reported handled, even when there is no WebView to
	    	// reload.
	    	case R.id.refresh:
	    		if (webView != null) {
	    			webView.reload();
	    		}
	    		return true;
	    	default:
	    		// The helper gets the first chance; only items it rejects reach the superclass.
	    		if (ActionBarHelper.handleMenuItem(this, item)) return true;
	    		return super.onOptionsItemSelected(item);	      	
	      }
	  }

	  @Override
	  protected void onPause() {
		  // Hooks come first, then the superclass, then the WebView pause and the end of cookie
		  // syncing; onResume runs its steps with hooks last.
		  ActivityHooks.onActivityPause(this);
		  
		  super.onPause();
		  invokeWebViewMethod("onPause");
		  
		  CookieSyncManager.getInstance().stopSync();
	  }

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
  	    invokeWebViewMethod("onResume");
  	    
  		CookieSyncManager.getInstance().startSync();
		
		ActivityHooks.onActivityResume(this);
	}
  	  
	@Override
	protected void onSaveInstanceState(Bundle outState) { 
		// Stores the back/forward list that onCreate passes to restoreState.
		super.onSaveInstanceState(outState);
		webView.saveState(outState);
	}
	
  @Override
  protected void onStart() {
    super.onStart();
    ActivityHooks.onActivityStart(this);

    // Reapplies the style stored in onCreate each time the activity starts.
    ActionBarHelper.updateActionBar(this.getSupportActionBar(), actionBarStyle);
  }
  
  @Override
  protected void onStop() {
    super.onStop();
    ActivityHooks.onActivityStop(this);
  }
  
}
