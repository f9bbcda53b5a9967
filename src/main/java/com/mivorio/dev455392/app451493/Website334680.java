/*
 * Runs one screen whose content is a WebView. onCreate finds the view, installs the chrome, page
 * and download handlers, and turns on scripting, storage and zoom. It then shows either the saved
 * state, an asset page named by an intent extra, or a page from a string resource. The lifecycle
 * callbacks forward each stage to ActivityHooks and pause or resume the WebView and cookie
 * syncing, and the back key walks page history before leaving. The refresh menu item both reloads
 * the page and hosts the spinner, so showProgress and hideProgress only work once the options menu
 * exists.
 */
package com.mivorio.dev455392.app451493;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import java.lang.reflect.InvocationTargetException;

public class Website334680 extends Website
{
    /**
     * Static, so one cache is shared by every instance of this screen; onCreate reads the home
     * icon from it.
     */
    private static IconCache resourceHelper = new IconCache();

    WebView webView;

    /**
     * -1 means no style has been chosen yet; onCreate fills it from ActionBarHelper and onStart
     * reapplies it on every start.
     */
    int actionBarMode = -1;
    private int pendingActionBarMode = -1;

    boolean allowPopups = false;
    private boolean zoomEnabled = true;

    private MenuItem refreshItem;

    // Calls a no-argument WebView method by name, ignoring it where the platform lacks it.
    private void invokeWebViewMethod(String methodName)
    {
        if (webView == null)
            return;

        try
        {
            java.lang.reflect.Method method = WebView.class.getMethod(methodName);

            // An exception thrown inside the target method arrives wrapped in
            // InvocationTargetException and is dropped like a missing method, so the calling
            // lifecycle callback still completes.
            method.invoke(webView);
        }
        catch (NoSuchMethodException ignored)
        {
        }
        catch (IllegalAccessException ignored)
        {
        }
        catch (InvocationTargetException ignored)
        {
        }
    }

    protected final void showProgress()
    {
        // refreshItem stays null until onCreateOptionsMenu has run, so earlier calls do nothing;
        // progressVisible lets that method replay the indicator.
        if (refreshItem == null)
        {
            return;
        }

        refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
    }

    protected final void hideProgress()
    {
        if (refreshItem == null)
        {
            return;
        }

        // Clearing the action view takes the spinner away and gives the item back its own icon.
        refreshItem.setActionView(null);
    }

    @Override
    public void onBackPressed()
    {
        ActivityHooks.onActivityBackPressed(this);
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.website334680);

        if (actionBarMode == -1)
        {
            // Only the -1 value is replaced, so a mode that is already set before onCreate is
            // kept.
            actionBarMode = ActionBarHelper.getActionBarStyle(this);
        }

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
        {
            ActionBarHelper.setHomeIcon(actionBar, false, resourceHelper.getIcon(this, "button_grid"));
            ActionBarHelper.applyStyle(this, actionBar, actionBarMode);
        }

        // This must run before onPause and onResume, because their CookieSyncManager.getInstance
        // calls throw IllegalStateException if no instance was created.
        CookieSyncManager.createInstance(this);

        webView = (WebView) findViewById(R.id.webView1);

        webView.setWebChromeClient(new WebsiteChromeClient(this, (byte) 0));
        // geolocationEnabled comes from the superclass; this code only ever turns the setting on,
        // never off.
        if (geolocationEnabled)
        {
            webView.getSettings().setGeolocationEnabled(true);
        }

        webView.setWebViewClient(new WebViewClientImpl(this, (byte) 0));

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        webView.getSettings().setLightTouchEnabled(true);

        webView.getSettings().setDatabaseEnabled(true);
        // The path is built from the package name; for example, package a.b gives
        // "/data/data/a.b/databases/".
        webView.getSettings().setDatabasePath("/data/data/" + this.getPackageName() + "/databases/");

        webView.getSettings().setDomStorageEnabled(true);

        // ECLAIR_MR1 is API level 7, so plugins are switched on only from API level 8, where
        // setPluginState exists.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.ECLAIR_MR1)
        {
            webView.getSettings().setPluginState(android.webkit.WebSettings.PluginState.ON);
        }
        // All four zoom and viewport settings follow zoomEnabled, which the shown code never
        // changes from true.
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);

        webView.setDownloadListener(new DownloadListenerImpl(this));

        // saved state is restored first; otherwise, if the user has specified a particular page via
        // intent options, then use that page. otherwise use the default
        String specifiedPage = "";
        // getStringExtra returns null when the extra is absent, and the check below handles that
        // along with the empty string.
        Intent intent = getIntent();
        if (intent != null)
            specifiedPage = intent.getStringExtra("com.mivorio.dev455392.app451493.NAVIGATION_PAGE");

        if (savedInstanceState == null && specifiedPage != null && !specifiedPage.equals(""))
            webView.loadUrl("file:///android_asset/Website334680" + specifiedPage);
        else if (savedInstanceState != null)
            webView.restoreState(savedInstanceState);
        else
            webView.loadUrl(getString(R.string.Website334680_webview_content));

        //noinspection ConstantConditions
        ActivityHooks.setupLayout(this, (LinearLayout) findViewById(R.id.contentLayout), SlideDirection.NONE, false);

        SessionTracker.trackSession(this);
    }

    @Override
    protected Dialog onCreateDialog(int id)
    {
        switch (id)
        {
            case 0:
                return DialogFactory.createDialog(this);
            default:
                return super.onCreateDialog(id);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        MenuInflater menuInflater = getSupportMenuInflater();
        menuInflater.inflate(R.menu.webview_options_menu, menu);
        ActionBarHelper.inflateCommonMenu(menuInflater, menu);

        refreshItem = menu.findItem(R.id.refresh);
        if (progressVisible)
        {
            showProgress();
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy()
    {
        ActivityHooks.onActivityDestroy(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent)
    {
        // Back first steps through the WebView's history. Only when there is no earlier page does
        // the key reach the default handling, which ends in onBackPressed.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack())
        {
            webView.goBack();
            return true;
        }

        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            // The refresh item is consumed even when webView is null, so it never reaches
            // ActionBarHelper.
            case R.id.refresh:
            {
                if (webView != null)
                {
                    webView.reload();
                }

                return true;
            }
        }
        //noinspection SimplifiableIfStatement
        if (ActionBarHelper.handleMenuItem(this, item))
        {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause()
    {
        // The hook sees the pause before the framework does, while onResume calls it last, after
        // the WebView and cookie syncing are running again.
        ActivityHooks.onActivityPause(this);
        super.onPause();
        invokeWebViewMethod("onPause");

        CookieSyncManager.getInstance().stopSync();
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog)
    {
        super.onPrepareDialog(id, dialog);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        invokeWebViewMethod("onResume");

        CookieSyncManager.getInstance().startSync();

        ActivityHooks.onActivityResume(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        // This bundle is what onCreate hands to restoreState.
        super.onSaveInstanceState(outState);
        // saveState writes the back/forward list into the same bundle that the superclass has just
        // filled.
        webView.saveState(outState);
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        ActivityHooks.onActivityStart(this);
        ActionBarHelper.updateActionBar(getSupportActionBar(), actionBarMode);
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        ActivityHooks.onActivityStop(this);
    }
}
