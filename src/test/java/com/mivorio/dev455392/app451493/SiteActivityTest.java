/*
 * Robolectric tests for the site activities, each built with an explicit intent for its own class
 * and driven to visible. Most tests read the activity's WebView through its shadow to check the
 * loaded URL, the history, reload counts, and the web, chrome and download clients the activity
 * installed. Others press menu items (refresh, home, about), send back key presses, watch the
 * refresh spinner, check the banner, read session counters in default shared preferences, and call
 * static helpers such as ActionBarHelper.handleMenuItem and IconCache directly. Each test uses a
 * different site class, so no test relies on the state of another site.
 */
package com.mivorio.dev455392.app451493;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.actionbarsherlock.internal.view.menu.MenuBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

/** The site activities, each started as Android starts it, and the rules their menus and web clients follow. */
@RunWith(RobolectricTestRunner.class)
public class SiteActivityTest {
    /**
     * Intent extra naming a page path under the activity's asset folder.
     */
    private static final String PAGE_EXTRA = "com.mivorio.dev455392.app451493.NAVIGATION_PAGE";

    private static <T extends Activity> T start(Class<T> type) {
        // setup drives create through visible, so menus, clients and the first page load are all
        // in place when the test starts.
        return Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    private static ShadowWebView web(Activity activity) {
        // Every site layout holds its WebView under webView1.
        return Shadows.shadowOf((WebView) activity.findViewById(R.id.webView1));
    }

    @Test
    public void loadsConfiguredPage() {
        Website326215 activity = start(Website326215.class);
        // With no page extra, the start URL is the activity's own webview_content string.
        assertEquals(activity.getString(R.string.Website326215_webview_content), web(activity).getLastLoadedUrl());
    }

    @Test
    public void navigationPageExtraLoadsAssetPage() {
        // The extra's path is appended to the asset folder named after the class, as the expected
        // file URL on the next lines shows.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Website334679.class).putExtra(PAGE_EXTRA, "/page2.html");
        Website334679 activity = Robolectric.buildActivity(Website334679.class, intent).setup().get();
        assertEquals("file:///android_asset/Website334679/page2.html", web(activity).getLastLoadedUrl());
    }

    /**
     * History entries pushed on the shadow survive recreate: the new instance shows the last
     * entry, b, and can still go back to a.
     */
    @Test
    public void recreatingRestoresSavedHistory() {
        ActivityController<Website334672> controller = Robolectric.buildActivity(Website334672.class,
                new Intent(RuntimeEnvironment.getApplication(), Website334672.class)).setup();
        web(controller.get()).pushEntryToHistory("https://example.com/a");
        web(controller.get()).pushEntryToHistory("https://example.com/b");
        WebView restored = (WebView) controller.recreate().get().findViewById(R.id.webView1);
        assertEquals("https://example.com/b", Shadows.shadowOf(restored).getLastLoadedUrl());
        assertTrue(restored.canGoBack());

        // Started with a page extra: the saved history still wins over the extra's page.
        ActivityController<Website334683> paged = Robolectric.buildActivity(Website334683.class,
                new Intent(RuntimeEnvironment.getApplication(), Website334683.class).putExtra(PAGE_EXTRA, "/page2.html")).setup();
        // The activity started with the page extra shows the pushed entry c after recreate, not
        // page2.html.
        web(paged.get()).pushEntryToHistory("https://example.com/c");
        WebView pagedRestored = (WebView) paged.recreate().get().findViewById(R.id.webView1);
        assertEquals("https://example.com/c", Shadows.shadowOf(pagedRestored).getLastLoadedUrl());
    }

    /**
     * A handled refresh item reports true from clickMenuItem and reloads the WebView exactly once.
     */
    @Test
    public void refreshItemReloads() {
        Website334687 activity = start(Website334687.class);
        assertTrue(Shadows.shadowOf(activity).clickMenuItem(R.id.refresh));
        assertEquals(1, web(activity).getReloadInvocations());
    }

    @Test
    public void backWalksHistoryThenLeaves() {
        Website334670 activity = start(Website334670.class);
        web(activity).pushEntryToHistory("https://example.com/a");
        web(activity).pushEntryToHistory("https://example.com/b");
        // One DispatcherState is shared by down and up so the pair counts as a full back press:
        // the first press goes back from b to a and the activity stays, and the second finishes
        // it.
        KeyEvent.DispatcherState state = new KeyEvent.DispatcherState();
        List<KeyEvent> press = new ArrayList<>();
        press.add(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        press.add(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        for (KeyEvent event : press) event.dispatch(activity, state, activity);
        assertEquals("https://example.com/a", ((WebView) activity.findViewById(R.id.webView1)).getUrl());
        assertFalse(activity.isFinishing());
        for (KeyEvent event : press) event.dispatch(activity, state, activity);
        assertTrue(activity.isFinishing());
    }

    /**
     * On the wide screen the refresh item sits on the bar; a page start swaps it for a
     * ProgressBar, and the page finish swaps it back.
     */
    @Test
    @Config(qualifiers = "w600dp-h800dp")
    public void refreshItemShowsSpinnerWhilePageLoads() {
        Website334701 activity = start(Website334701.class);
        WebView webView = (WebView) activity.findViewById(R.id.webView1);
        Shadows.shadowOf(webView).getWebViewClient().onPageStarted(webView, "https://example.com/x", null);
        assertTrue(activity.getWindow().getDecorView().findViewById(R.id.refresh) instanceof ProgressBar);
        Shadows.shadowOf(webView).getWebViewClient().onPageFinished(webView, "https://example.com/x");
        assertFalse(activity.getWindow().getDecorView().findViewById(R.id.refresh) instanceof ProgressBar);

        // Here the page starts after create only, before any refresh view exists; once the
        // lifecycle completes, the spinner shows, so the loading state carries over to the menu
        // built later.
        ActivityController<Website334692> early = Robolectric.buildActivity(Website334692.class,
                new Intent(RuntimeEnvironment.getApplication(), Website334692.class)).create();
        WebView earlyView = (WebView) early.get().findViewById(R.id.webView1);
        Shadows.shadowOf(earlyView).getWebViewClient().onPageStarted(earlyView, "https://example.com/y", null);
        assertNull(early.get().getWindow().getDecorView().findViewById(R.id.refresh));
        early.start().postCreate(null).resume().visible();
        assertTrue(early.get().getWindow().getDecorView().findViewById(R.id.refresh) instanceof ProgressBar);
    }

    /**
     * A download starts an ACTION_VIEW intent whose data is the download URL.
     */
    @Test
    public void downloadStartsViewer() {
        Website334677 activity = start(Website334677.class);
        web(activity).getDownloadListener().onDownloadStart("https://example.com/f.pdf", "agent", "", "application/pdf", 10L);
        Intent viewer = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("https://example.com/f.pdf", viewer.getDataString());
    }

    /**
     * The enabled flag is read on each prompt: when false the callback is never invoked, and when
     * true it is invoked once with allow true and retain false.
     */
    @Test
    public void geolocationAnsweredOnlyWhenEnabled() {
        Website334680 activity = start(Website334680.class);
        final List<String> granted = new ArrayList<>();
        GeolocationPermissions.Callback callback = new GeolocationPermissions.Callback() {
            @Override
            public void invoke(String origin, boolean allow, boolean retain) {
                granted.add(origin + " " + allow + " " + retain);
            }
        };
        activity.geolocationEnabled = false;
        web(activity).getWebChromeClient().onGeolocationPermissionsShowPrompt("https://example.com", callback);
        assertTrue(granted.isEmpty());
        activity.geolocationEnabled = true;
        web(activity).getWebChromeClient().onGeolocationPermissionsShowPrompt("https://example.com", callback);
        assertEquals("[https://example.com true false]", granted.toString());
    }

    /**
     * Home starts the Dashboard grid with FLAG_ACTIVITY_CLEAR_TOP.
     */
    @Test
    public void homeOpensLauncherGrid() {
        Website334669 activity = start(Website334669.class);
        assertTrue(Shadows.shadowOf(activity).clickMenuItem(android.R.id.home));
        Intent intent = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Dashboard.class.getName(), intent.getComponent().getClassName());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    /**
     * Native graphics mode makes drawing produce real pixels; the pixel at the center of the home
     * view must differ from the bar color, which is picked from actionbar_colors at the
     * actionbar_style index.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void homeIconShowsOnTheBar() {
        Website334669 activity = start(Website334669.class);
        View root = activity.getWindow().getDecorView(), home = activity.findViewById(android.R.id.home);
        Bitmap drawn = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(drawn));
        int[] at = new int[2];
        home.getLocationInWindow(at);
        int bar = activity.getResources().getIntArray(R.array.actionbar_colors)[activity.getResources().getInteger(R.integer.actionbar_style)];
        assertNotEquals(bar, drawn.getPixel(at[0] + home.getWidth() / 2, at[1] + home.getHeight() / 2));
    }

    /**
     * The about item shows dialog id 0, an alert with the app label as title and the version as
     * message.
     */
    @Test
    public void aboutShowsLabelAndVersion() {
        Website334696 activity = start(Website334696.class);
        assertTrue(Shadows.shadowOf(activity).clickMenuItem(R.id.about));
        assertEquals(Integer.valueOf(0), Shadows.shadowOf(activity).getLastShownDialogId());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Site Buttons", Shadows.shadowOf(dialog).getTitle().toString());
        assertEquals("Version 1.0", Shadows.shadowOf(dialog).getMessage().toString());
    }

    /**
     * The content layout holds one child without a banner and two with one.
     */
    @Test
    public void onlyAdActivitiesShowBanner() {
        ViewGroup withAd = (ViewGroup) start(Website334683.class).findViewById(R.id.contentLayout);
        ViewGroup withoutAd = (ViewGroup) start(Website334673.class).findViewById(R.id.contentLayout);
        assertEquals(2, withAd.getChildCount());
        assertEquals(1, withoutAd.getChildCount());
    }

    // Rules

    @Test
    public void unknownMenuItemIsNotHandled() {
        // An item id the helper does not know returns false and starts no activity and shows no
        // dialog.
        Website334678 activity = start(Website334678.class);
        MenuBuilder menu = new MenuBuilder(activity);
        assertFalse(ActionBarHelper.handleMenuItem(activity, menu.add(0, 4242, 0, "x")));
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
        assertNull(Shadows.shadowOf(activity).getLastShownDialogId());
    }

    @Test
    public void iconCacheFindsOnlyKnownDrawables() {
        // Icons are looked up by drawable name: an unknown name gives null, while a name that
        // exists gives a drawable.
        IconCache cache = new IconCache();
        assertNull(cache.getIcon(RuntimeEnvironment.getApplication(), "no_such_icon"));
        assertNotNull(cache.getIcon(RuntimeEnvironment.getApplication(), "button_grid"));
    }

    @Test
    public void sessionsAreCountedPerActivity() {
        // Counts are read before starting, so the check measures the increase; each start adds one
        // to the key made of sessions_ and the class name, and leaves other keys alone.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        int own = preferences.getInt("sessions_Website334685", 0);
        int other = preferences.getInt("sessions_Website334669", 0);
        start(Website334685.class);
        start(Website334685.class);
        assertEquals(own + 2, preferences.getInt("sessions_Website334685", 0));
        assertEquals(other, preferences.getInt("sessions_Website334669", 0));
    }

    @Test
    public void databaseQuotaDoublesEstimatedSize() {
        final long[] quota = {-1};
        // The quota is 100, the estimated size 300 and the total 1000; the updater receives 600,
        // twice the estimated size.
        web(start(Website334678.class)).getWebChromeClient().onExceededDatabaseQuota("https://example.com", "db", 100L, 300L, 1000L,
                new WebStorage.QuotaUpdater() {
                    @Override
                    public void updateQuota(long newQuota) {
                        quota[0] = newQuota;
                    }
                });
        assertEquals(600L, quota[0]);
    }
}
