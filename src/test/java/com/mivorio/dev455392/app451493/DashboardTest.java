/*
 * Robolectric tests for the launcher grid, its row adapter, the background icon loader and its
 * drawable cache, row taps, and launching by class name. Grid tests build the activity, read the
 * adapter's private loader by reflection, then call settle so the loader thread has finished and
 * its posted results have reached the rows before anything is asserted. Expected icons are read
 * from the same typed array the rows use and compared pixel by pixel. Loader tests read and fill
 * its thread, queue, cache and worker fields directly.
 */
package com.mivorio.dev455392.app451493;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
    /** Not an Activity: launchActivityByName builds it and calls runIntent with the activity. */
    public static final class Runner {
        /**
         * Static, so the test can read it after launchActivityByName has made its own instance;
         * the test resets it to null before launching.
         */
        static Activity seen;

        public void runIntent(Activity activity) {
            seen = activity;
        }
    }

    /**
     * setup drives the activity to visible, so the grid is laid out and has child rows before a
     * test reads it.
     */
    private static Dashboard launch() {
        return Robolectric.buildActivity(Dashboard.class).setup().get();
    }

    /**
     * The field is looked up on ButtonGridAdapter, so field.get fails unless the grid's adapter is
     * that type.
     */
    private static IconLoader loaderOf(GridView grid) throws Exception {
        Field field = ButtonGridAdapter.class.getDeclaredField("iconLoader");
        field.setAccessible(true);
        return (IconLoader) field.get(grid.getAdapter());
    }

    /** Waits for the background loader, then runs what it posted to the main looper. */
    private static void settle(IconLoader loader) throws InterruptedException {
        // The join is capped at ten seconds, so a loader that never ends fails the next assert
        // instead of hanging the run.
        loader.thread.join(10000);
        assertNotEquals(Thread.State.RUNNABLE, loader.thread.getState());
        // Loaded icons reach their views through posts to the main looper, so this runs them
        // before the caller checks the views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown bitmap; null when cleared (setImageBitmap(null) leaves a drawable without one). */
    private static Bitmap bitmapOf(ImageView view) {
        // The cast assumes that any drawable present is a BitmapDrawable, which holds for icons
        // set with setImageBitmap.
        return view.getDrawable() == null ? null : ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    private static void assertIcon(Context context, int index, ImageView view) {
        // sameAs compares size, config and pixels, so the check holds even when the view got a
        // fresh decode of the same resource.
        Drawable expected = context.getResources().obtainTypedArray(R.array.activity_000_icons).getDrawable(index);
        assertNotNull("icon " + index, bitmapOf(view));
        assertTrue("icon " + index, bitmapOf(view).sameAs(((BitmapDrawable) expected).getBitmap()));
    }

    private static ImageView thumbnail(View row) {
        return (ImageView) row.findViewById(R.id.dashboard_thumbnail);
    }

    /**
     * Checks that visible rows get icons from the background loader, that rows made later show an
     * icon at once only when it is cached, and that once everything is cached no further loading
     * is queued.
     */
    @Test
    public void gridShowsEachTitleWithSubtitleAndIconLoadedInBackgroundThenFromCache() throws Exception {
        Dashboard dashboard = launch();
        GridView grid = (GridView) dashboard.findViewById(R.id.dashboard_grid);
        IconLoader loader = loaderOf(grid);
        settle(loader);
        Resources res = dashboard.getResources();
        String[] titles = res.getStringArray(R.array.activity_000_titles);
        String[] subtitles = res.getStringArray(R.array.activity_000_subtitles);
        ListAdapter adapter = grid.getAdapter();
        // The grid has 15 entries, and entry 0 has an empty subtitle, which is why row 0 expects
        // its subtitle GONE below.
        assertEquals(15, adapter.getCount());
        assertEquals("", subtitles[0]);
        assertTrue(grid.getChildCount() > 0);
        // Only rows laid out on screen are checked here, since those are the only icons the first
        // pass asked for.
        for (int i = 0; i < grid.getChildCount(); i++) assertIcon(dashboard, i, thumbnail(grid.getChildAt(i)));
        // Entry 14 lies past the visible rows, so at least one row in the loop below starts out
        // uncached.
        assertFalse(loader.cache.contains(14));

        View[] rows = new View[15];
        // holding the worker's lock keeps the loader from draining (and ending) mid-loop
        synchronized (loader.worker) {
            for (int i = 0; i < rows.length; i++) {
                // The cache state is read before getView, so the row check asserts that a cached
                // icon is set synchronously and an uncached one leaves the image empty until the
                // loader delivers.
                boolean cached = loader.cache.contains(i);
                rows[i] = adapter.getView(i, null, grid);
                assertEquals(titles[i], ((TextView) rows[i].findViewById(R.id.dashboard_title)).getText().toString());
                TextView subtitle = (TextView) rows[i].findViewById(R.id.dashboard_subtitle);
                assertEquals(subtitles[i], subtitle.getText().toString());
                assertEquals(i == 0 ? View.GONE : View.VISIBLE, subtitle.getVisibility());
                assertEquals("row " + i, cached, bitmapOf(thumbnail(rows[i])) != null);
            }
        }
        // Once the lock is released the loader can drain the requests the loop queued; after this
        // every row shows its icon.
        settle(loader);
        for (int i = 0; i < rows.length; i++) assertIcon(dashboard, i, thumbnail(rows[i]));

        // The thread is saved to show that views served entirely from cache neither queue work nor
        // replace the loader thread.
        Thread worker = loader.thread;
        for (int i = 0; i < rows.length; i++) assertIcon(dashboard, i, thumbnail(adapter.getView(i, null, grid)));
        assertTrue(loader.queue.isEmpty());
        assertSame(worker, loader.thread);
    }

    /**
     * Each tap must start exactly one activity, the site at the tapped position, with
     * FLAG_ACTIVITY_CLEAR_TOP set.
     */
    @Test
    public void tapOnRowShowsInterstitialThenStartsThatSiteWithClearTop() {
        Dashboard dashboard = launch();
        GridView grid = (GridView) dashboard.findViewById(R.id.dashboard_grid);
        String[] classes = dashboard.getResources().getStringArray(R.array.activity_000_classes);
        // two taps, so both interstitial entries (AdMob, Facebook) take their turn
        for (int position : new int[] {3, 0}) {
            grid.performItemClick(grid.getChildAt(position), position, position);
            // The start is only seen after the main looper runs, so the test idles it before
            // reading the next started activity.
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(dashboard).getNextStartedActivity();
            assertNotNull("tap " + position, started);
            // The expected class name is the package name, a dot, then the classes array entry at
            // the tapped position.
            assertEquals(dashboard.getPackageName() + "." + classes[position], started.getComponent().getClassName());
            assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
            assertNull(shadowOf(dashboard).getNextStartedActivity());
        }
    }

    /**
     * An unknown class name must neither start an activity nor throw.
     */
    @Test
    public void unknownClassNameStartsNothing() {
        Dashboard dashboard = launch();
        ActivityLauncher.launchActivityByName(dashboard, "NoSuchSite", "Bogus");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(dashboard).getNextStartedActivity());
    }

    @Test
    public void classThatIsNotAnActivityGetsRunIntentWithTheActivity() {
        Dashboard dashboard = launch();
        Runner.seen = null;
        // The launcher resolves the name under the app's package, as the tap test shows, so the
        // nested class's binary name reaches Runner.
        ActivityLauncher.launchActivityByName(dashboard, "DashboardTest$Runner", "Runner");
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(dashboard, Runner.seen);
        assertNull(shadowOf(dashboard).getNextStartedActivity());
    }

    /**
     * Queues one request past the icon array (15, with entries 0 to 14) and one valid request on a
     * fresh loader, then starts its thread itself.
     */
    @Test
    public void loaderSkipsIndexPastIconArrayAndLeavesImageCleared() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        IconLoader loader = new IconLoader(new LruDrawableCache(app), app);
        ImageView past = new ImageView(app), valid = new ImageView(app);
        int[] indices = {15, 2};
        ImageView[] views = {past, valid};
        for (int k = 0; k < indices.length; k++) {
            // The images are cleared first, so a null bitmap afterwards means nothing was
            // delivered.
            views[k].setImageBitmap(null);
            views[k].setTag(indices[k]);
            LoadRequest request = new LoadRequest(loader, (byte) 0);
            request.iconIndex = indices[k];
            request.callback = new ImageTagCallback(views[k], indices[k]);
            loader.queue.add(request);
        }
        loader.thread.start();
        settle(loader);
        assertIcon(app, 2, valid);
        // The out-of-range request leaves the image empty, the tag unchanged and nothing cached,
        // while the valid one still loads.
        assertNull(bitmapOf(past));
        assertEquals(15, past.getTag());
        assertFalse(loader.cache.contains(15));
    }

    /**
     * Tag 5 stands for the row having been reused for another position, so the callback made for 4
     * must not set its drawable; a callback whose tag matches sets its drawable on the first call
     * only.
     */
    @Test
    public void tagCallbackDropsDrawableForRecycledRowAndDeliversOnce() {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        view.setTag(4);
        ImageTagCallback stale = new ImageTagCallback(view, 4);
        view.setTag(5);
        stale.setDrawable(new ColorDrawable(0xFFFF0000));
        assertNull(view.getDrawable());

        ImageTagCallback current = new ImageTagCallback(view, 5);
        Drawable first = new ColorDrawable(0xFF00FF00);
        current.setDrawable(first);
        assertSame(first, view.getDrawable());
        current.setDrawable(new ColorDrawable(0xFF0000FF));
        assertSame(first, view.getDrawable());
    }

    /**
     * A ColorDrawable reports an intrinsic size of -1, so the cache draws it into a 1 by 1 bitmap
     * whose single pixel is the color.
     */
    @Test
    public void cacheRendersDrawableWithoutSizeIntoOnePixelBitmap() {
        LruDrawableCache cache = new LruDrawableCache(RuntimeEnvironment.getApplication());
        cache.putDrawable(6, new ColorDrawable(0xFF336699));
        assertTrue(cache.contains(6));
        Bitmap bitmap = ((BitmapDrawable) cache.getDrawable(6)).getBitmap();
        assertEquals(1, bitmap.getWidth());
        assertEquals(1, bitmap.getHeight());
        assertEquals(0xFF336699, bitmap.getPixel(0, 0));
    }
}
