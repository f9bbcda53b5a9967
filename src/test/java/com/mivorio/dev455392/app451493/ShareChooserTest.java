/*
 * Tests the share item of one site activity against a fake package manager holding n apps that
 * accept plain text sends. Under the default 600dp-wide qualifier the item shows as an
 * ActivityChooserView, found by walking the decor view; the narrow-screen test goes through the
 * overflow menu and its share submenu. Tests press the default button, the expand button and popup
 * rows, idling the main looper around clicks so popups lay out and posted work runs. Apps are
 * named by index through target, so list order can be checked against registration order. After
 * each test, tearDown takes the activity through pause, stop and destroy.
 */
package com.mivorio.dev455392.app451493;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.database.DataSetObserver;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.ArrayList;

/** The share item of a site activity: its chooser view on a wide screen, its submenu in the overflow. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w600dp-h800dp")
public class ShareChooserTest {
    /**
     * Set by start; tearDown skips teardown while this is still null.
     */
    private ActivityController<Website334687> controller;
    private Activity activity;

    private static ComponentName target(int i) {
        // Both names are built from the index, so target(i) equals the component of the i-th
        // registered app and can be compared with launched intents.
        return new ComponentName("com.example.t" + i, "com.example.t" + i + ".Share");
    }

    /** Registers n apps taking ACTION_SEND text/plain, then starts a site activity. */
    private void start(int n) throws Exception {
        // Apps are registered before the activity is built, since the tests expect them in the
        // chooser from its first layout.
        ShadowPackageManager spm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        for (int i = 0; i < n; i++) {
            // Each app needs an activity entry plus a filter matching ACTION_SEND, the default
            // category and text/plain to be found by an intent query.
            spm.addActivityIfNotPresent(target(i));
            IntentFilter f = new IntentFilter(Intent.ACTION_SEND);
            f.addCategory(Intent.CATEGORY_DEFAULT);
            f.addDataType("text/plain");
            spm.addIntentFilterForActivity(target(i), f);
        }
        controller = Robolectric.buildActivity(Website334687.class).setup();
        activity = controller.get();
    }

    private ActivityChooserView chooser(int n) throws Exception {
        start(n);
        // Gives null when the share item is not shown as a chooser view, which the narrow-screen
        // test relies on.
        return find(activity.getWindow().getDecorView());
    }

    private static ActivityChooserView find(View v) {
        // Depth-first in child order; the first chooser view found is returned.
        if (v instanceof ActivityChooserView) return (ActivityChooserView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ActivityChooserView c = find(((ViewGroup) v).getChildAt(i));
            if (c != null) return c;
        }
        return null;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ComponentName launched() {
        // getNextStartedActivity consumes the intent it returns, so each call sees the next start,
        // or null when none is left.
        Intent started = shadowOf(activity).getNextStartedActivity();
        return started == null ? null : started.getComponent();
    }

    private static ComponentName component(Object item) {
        // Chooser list items are ResolveInfo objects; the component is rebuilt from the package
        // and class name of their activityInfo.
        return new ComponentName(((ResolveInfo) item).activityInfo.packageName, ((ResolveInfo) item).activityInfo.name);
    }

    /** Clicks the popup list's row at the given position. */
    private static void clickRow(ActivityChooserView chooser, int position) {
        // Idling first lets the popup list lay out its rows, since getChildAt only returns rows
        // that have been laid out.
        idle();
        ListView list = chooser.getListPopupWindow().getListView();
        list.performItemClick(list.getChildAt(position), position, position);
        idle();
    }

    /** The views showing the text in the newest window (a popup menu). */
    private static ArrayList<View> inTopWindow(String text) {
        // The last registered root is taken as the window opened most recently.
        String[] names = WindowManagerGlobal.getInstance().getViewRootNames();
        ArrayList<View> found = new ArrayList<View>();
        WindowManagerGlobal.getInstance().getRootView(names[names.length - 1]).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found;
    }

    /** Clicks the list row showing the text in the newest window. */
    private static void clickText(String text) {
        // Climbs from the matching text view up to the row whose parent is the ListView, then
        // clicks that row by its list position.
        View row = inTopWindow(text).get(0);
        while (!(row.getParent() instanceof ListView)) row = (View) row.getParent();
        ListView list = (ListView) row.getParent();
        list.performItemClick(row, list.getPositionForView(row), 0);
        idle();
    }

    @After
    public void tearDown() {
        // Ends the activity's lifecycle so its windows do not carry over into the next test.
        if (controller != null) controller.pause().stop().destroy();
    }

    /**
     * With two apps the first one registered is the default, and its button sends ACTION_SEND
     * carrying share_text as EXTRA_TEXT.
     */
    @Test
    public void defaultButtonLaunchesFirstApp() throws Exception {
        ActivityChooserView chooser = chooser(2);
        assertEquals(View.VISIBLE, chooser.defaultActivityButton.getVisibility());
        chooser.defaultActivityButton.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(target(0), started.getComponent());
        assertEquals(Intent.ACTION_SEND, started.getAction());
        assertEquals(activity.getString(R.string.share_text), started.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void overflowListRowLaunchesItsApp() throws Exception {
        ActivityChooserView chooser = chooser(3);
        chooser.expandActivityOverflowButton.performClick();
        assertTrue(chooser.isShowingPopup());
        // the default app is on its own button, so the list holds the other two
        assertEquals(2, chooser.adapter.getCount());
        clickRow(chooser, 1);
        assertEquals(target(2), launched());
        assertFalse(chooser.isShowingPopup());
    }

    /**
     * With six apps the first popup shows three apps and a see-all footer at row 3; clicking the
     * footer keeps the popup open and lists all five non-default apps, target(1) to target(5),
     * with no footer and nothing launched.
     */
    @Test
    public void seeAllFooterShowsEveryApp() throws Exception {
        ActivityChooserView chooser = chooser(6);
        chooser.expandActivityOverflowButton.performClick();
        idle();
        ListView list = chooser.getListPopupWindow().getListView();
        assertEquals(4, list.getCount());
        View footer = list.getChildAt(3);
        assertEquals(activity.getString(R.string.activity_chooser_view_see_all),
                ((TextView) footer.findViewById(R.id.abs__title)).getText().toString());
        clickRow(chooser, 3);
        assertTrue(chooser.isShowingPopup());
        assertEquals(5, list.getCount());
        for (int i = 0; i < 5; i++) assertEquals(target(i + 1), component(list.getItemAtPosition(i)));
        assertNull(launched());
    }

    /**
     * The long press is consumed and opens the picker; clicking row 2 makes target(2) the default
     * without launching it, and the next button click launches it.
     */
    @Test
    public void longPressPicksNewDefault() throws Exception {
        ActivityChooserView chooser = chooser(4);
        assertTrue(chooser.defaultActivityButton.performLongClick());
        assertTrue(chooser.isShowingPopup());
        // picking lists every app, the current default first
        assertEquals(4, chooser.adapter.getCount());
        clickRow(chooser, 2);
        assertNull(launched());
        chooser.defaultActivityButton.performClick();
        assertEquals(target(2), launched());
    }

    /**
     * On the narrow screen no chooser view exists, so the share item is reached through the "More
     * options" overflow and then its submenu, where each app's class name appears exactly once.
     */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    public void overflowSubmenuListsAppsAndLaunchesOne() throws Exception {
        assertNull(chooser(3));
        ArrayList<View> more = new ArrayList<View>();
        activity.getWindow().getDecorView().findViewsWithText(more, "More options", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        more.get(0).performClick();
        idle();
        clickText(activity.getString(R.string.share));
        for (int i = 0; i < 3; i++) assertEquals(1, inTopWindow(target(i).getClassName()).size());
        clickText(target(1).getClassName());
        assertEquals(target(1), launched());
    }

    /**
     * With no apps the default button is gone and expanding is disabled; a long press is still
     * consumed but opens no popup.
     */
    @Test
    public void noAppLaunchesNothing() throws Exception {
        ActivityChooserView chooser = chooser(0);
        assertEquals(View.GONE, chooser.defaultActivityButton.getVisibility());
        assertFalse(chooser.expandActivityOverflowButton.isEnabled());
        assertTrue(chooser.defaultActivityButton.performLongClick());
        assertFalse(chooser.isShowingPopup());
        assertNull(launched());
    }

    /**
     * Showing the default with a cap of 4 gives four items starting at target(0); the footer adds
     * a fifth row of view type 1 with a null item; with no cap all six show, and hiding the
     * default leaves five, target(1) to target(5).
     */
    @Test
    public void adapterCountsHiddenDefaultAndFooter() throws Exception {
        ChooserListAdapter adapter = chooser(6).adapter;
        adapter.setShowDefaultAndHighlight(true, false);
        adapter.setShowFooter(false);
        adapter.setMaxActivityCount(4);
        assertEquals(4, adapter.getCount());
        assertEquals(target(0), component(adapter.getItem(0)));
        adapter.setShowFooter(true);
        assertEquals(5, adapter.getCount());
        assertEquals(1, adapter.getItemViewType(4));
        assertNull(adapter.getItem(4));
        adapter.setShowFooter(false);
        adapter.setMaxActivityCount(Integer.MAX_VALUE);
        assertEquals(6, adapter.getCount());
        adapter.setShowDefaultAndHighlight(false, false);
        assertEquals(5, adapter.getCount());
        assertEquals(target(1), component(adapter.getItem(0)));
        assertEquals(target(5), component(adapter.getItem(4)));
    }

    /**
     * Making index 2 the default sends one change notification and moves it to the front, while
     * the others keep their relative order: 2, 0, 1, 3.
     */
    @Test
    public void setDefaultActivityMovesItFirstAndNotifies() throws Exception {
        ActivityDataModel model = chooser(4).adapter.getDataModel();
        final int[] changes = {0};
        DataSetObserver observer = new DataSetObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        };
        model.registerObserver(observer);
        model.setDefaultActivity(2);
        model.unregisterObserver(observer);
        assertEquals(1, changes[0]);
        int[] order = {2, 0, 1, 3};
        for (int i = 0; i < 4; i++) assertEquals(target(order[i]), component(model.getActivity(i)));
    }

    @Test
    public void chooseActivityGivesNullWhileShareTargetListenerEnabled() throws Exception {
        ActivityChooserView chooser = chooser(2);
        final boolean[] enabled = {true};
        ((ShareActionProvider) chooser.actionProvider).shareTargetListener = () -> enabled[0];
        // The listener is swapped for one returning the flag; while it returns true the default
        // button launches nothing and chooseActivity gives null, and once false chooseActivity(1)
        // returns the intent for target(1).
        chooser.defaultActivityButton.performClick();
        assertNull(launched());
        assertNull(chooser.adapter.getDataModel().chooseActivity(1));
        enabled[0] = false;
        assertEquals(target(1), chooser.adapter.getDataModel().chooseActivity(1).getComponent());
    }
}
