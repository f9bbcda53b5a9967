/*
 * Robolectric tests that drive the ad code through the app itself. Site activities must get a
 * banner from one of two networks. A failed banner falls back in place, first to AdMob and then to
 * Facebook, and a loaded one resets that scan. On a short screen the banner slides away. The
 * launcher alternates interstitials before starting a site. The tests also cover the network
 * split, the premium rule and the view helpers. Fallback and premium state are static, so tests
 * reset what they change.
 */
package com.mivorio.dev455392.app451493;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Ads as the app joins them: ActivityHooks, AdManager, the banner networks and the interstitials. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Builds a plain Activity through create, start and resume, to serve as a context and host.
     */
    private static Activity activity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Runs every task queued on the main looper. Tests call it so ad callbacks and posted starts
     * take place.
     */
    private static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Removes the active network, so the SDKs' ad loads fail and the failure paths run.
     */
    private static void offline() {
        final Context app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** The ad view inside a banner layout (ad_banner is a FrameLayout holding the SDK's AdView). */
    private static View adIn(View banner) {
        return ((ViewGroup) banner).getChildAt(0);
    }

    private static boolean isAdMob(View banner) {
        return adIn(banner) instanceof com.google.android.gms.ads.AdView;
    }

    private static boolean isFacebook(View banner) {
        return adIn(banner) instanceof com.facebook.ads.AdView;
    }

    /**
     * Each start of the site activity must add exactly one banner after the content, from one of
     * the two networks. The loop runs until both kinds have been seen, at most 40 starts.
     */
    @Test
    public void siteActivityShowsLoadedBannerThatResetsFallback() {
        // Whichever network selectRandomNetwork picks: start the site until both kinds of banner were seen.
        final Set<Class<?>> seen = new HashSet<>();
        for (int i = 0; i < 40 && seen.size() < 2; i++) {
            final Website334670 site = Robolectric.buildActivity(Website334670.class).setup().get();
            final LinearLayout content = (LinearLayout) site.findViewById(R.id.contentLayout);
            // Child 0 is the content and child 1 is the banner added by setupLayout.
            assertEquals(2, content.getChildCount());
            final View ad = adIn(content.getChildAt(1));
            assertTrue(isAdMob(content.getChildAt(1)) || isFacebook(content.getChildAt(1)));
            seen.add(ad.getClass());

            // Move the fallback scan on (a parentless view is skipped), then let the banner's ad load again:
            // its loaded callback must reset the scan, so the next failure falls back to AdMob at index 1.
            final AdManager manager = new AdManager();
            // A parentless view is skipped but still moves the scan on. This fallback state is
            // shared by every AdManager, since this is a new instance and not the site's.
            manager.onAdFailed(site, new View(site));
            if (ad instanceof com.google.android.gms.ads.AdView) {
                ((com.google.android.gms.ads.AdView) ad).loadAd(new AdRequest.Builder().build());
            } else {
                ((com.facebook.ads.AdView) ad).loadAd();
            }
            // Lets the reloaded ad's loaded callback run. That callback must reset the scan
            // started above.
            idle();
            final LinearLayout parent = new LinearLayout(site);
            final View failed = new View(site);
            parent.addView(failed);
            // After the reset, this failure starts again at AdMob, and the replacement takes the
            // failed view's place in its parent.
            manager.onAdFailed(site, failed);
            assertTrue(isAdMob(parent.getChildAt(0)));
        }
        assertEquals(2, seen.size());
    }

    /**
     * Offline, the picked banner fails and is replaced by an AdMob banner. That one fails too and
     * is replaced by Facebook, whose failure ends the chain: two additions in all.
     */
    @Test
    public void offlineBannerFallsBackInPlaceToAdMobThenFacebookThenStops() {
        offline();
        // Only created, so the banner picked by setupLayout can be captured before the lifecycle
        // starts its load.
        final ActivityController<Website334692> controller = Robolectric.buildActivity(Website334692.class).create();
        final LinearLayout content = (LinearLayout) controller.get().findViewById(R.id.contentLayout);
        final List<View> added = new ArrayList<>();
        // Records each view added to the content, so the order of the replacements can be checked.
        content.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override public void onChildViewAdded(View parent, View child) { added.add(child); }
            @Override public void onChildViewRemoved(View parent, View child) { }
        });
        final View picked = content.getChildAt(1);
        controller.start().resume().visible();
        idle();
        assertEquals(2, added.size());
        assertTrue(isAdMob(added.get(0)));
        assertTrue(isFacebook(added.get(1)));
        // The originally picked banner has left the layout. The Facebook banner now holds child
        // index 1, and the child count stays at 2.
        assertNull(picked.getParent());
        assertEquals(2, content.getChildCount());
        assertSame(added.get(1), content.getChildAt(1));
    }

    /**
     * At mdpi, 470dp is 470 px, which is within the short-screen limit checked below, so the
     * banner is set to slide away after 20 s.
     */
    @Test
    @Config(qualifiers = "w320dp-h470dp-mdpi")
    public void bannerSlidesAwayAfterTwentySecondsOnShortScreen() {
        final Activity activity = activity();
        final LinearLayout layout = new LinearLayout(activity);
        activity.setContentView(layout);
        ActivityHooks.setupLayout(activity, layout, SlideDirection.UP, true);
        final View banner = layout.getChildAt(0);
        assertNotNull(banner);

        // Just before 20 s the banner is untouched: it has no animation and is still visible.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(19900));
        assertNull(banner.getAnimation());
        assertEquals(View.VISIBLE, banner.getVisibility());
        // At 20 s the slide starts; Robolectric runs the 500 ms animation to its end, whose listener hides the banner.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // The banner is hidden but stays in the layout at index 0; it is not removed.
        assertEquals(View.GONE, banner.getVisibility());
        assertSame(banner, layout.getChildAt(0));
    }

    /**
     * Walks the fallback scan through its steps. Each onAdLoaded resets it, each onAdFailed
     * advances it, and a view without a parent uses up a step without being replaced.
     */
    @Test
    public void failedBannerFallsBackToAdMobThenFacebookThenNothing() {
        final Activity activity = activity();
        final AdFallbackListener listener = new AdManager().selectRandomNetwork().listener;
        final LinearLayout parent = new LinearLayout(activity);
        parent.addView(new View(activity));
        final View banner = new View(activity);
        parent.addView(banner);
        parent.addView(new View(activity));

        // Reset, then failure: AdMob is first, and it replaces the middle child while the child
        // count stays 3.
        listener.onAdLoaded();
        listener.onAdFailed(activity, banner);
        assertEquals(3, parent.getChildCount());
        assertNull(banner.getParent());
        final View adMob = parent.getChildAt(1);
        assertTrue(isAdMob(adMob));

        // After the reset, the parentless view uses up the AdMob step, so the next failure yields
        // Facebook.
        listener.onAdLoaded();
        listener.onAdFailed(activity, new View(activity)); // AdMob at 1, but nothing to replace
        listener.onAdFailed(activity, adMob);
        final View facebook = parent.getChildAt(1);
        assertTrue(isFacebook(facebook));

        // Both steps are used up on parentless views, so the third failure has no network left and
        // Facebook stays in place.
        listener.onAdLoaded();
        listener.onAdFailed(activity, new View(activity)); // 1
        listener.onAdFailed(activity, new View(activity)); // 3
        listener.onAdFailed(activity, facebook);
        assertSame(facebook, parent.getChildAt(1));

        // A reset lets the scan start over at AdMob even after it has run out.
        listener.onAdLoaded();
        listener.onAdFailed(activity, facebook);
        assertTrue(isAdMob(parent.getChildAt(1)));
        assertEquals(3, parent.getChildCount());
    }

    /**
     * Reads ActivityHooks' private pending interstitial by reflection, to check what prepareLaunch
     * left behind.
     */
    private static Object pendingInterstitial() throws Exception {
        final Field field = ActivityHooks.class.getDeclaredField("pendingInterstitial");
        field.setAccessible(true);
        return field.get(null);
    }

    @Test
    public void launcherShowsAlternatingInterstitialsThenStartsSite() throws Exception {
        final Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
        final GridView grid = (GridView) dashboard.findViewById(R.id.dashboard_grid);
        // Tapping position 2 opens Website334670. Once the interstitial's callbacks have run,
        // exactly one activity has started and nothing is left pending.
        grid.performItemClick(null, 2, 0);
        idle();
        final Intent started = Shadows.shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Website334670.class.getName(), started.getComponent().getClassName());
        assertNull(Shadows.shadowOf(dashboard).getNextStartedActivity());
        assertNull(pendingInterstitial());

        final int[] runs = new int[1];
        final Runnable starter = () -> runs[0]++;
        // Two prepare/launch rounds take consecutive entries from the rotation. Whatever its
        // starting point, they give one interstitial of each kind, and each round runs the starter
        // once after idling.
        ActivityHooks.prepareLaunch();
        final Object first = pendingInterstitial();
        ActivityHooks.launch(dashboard, starter);
        idle();
        assertEquals(1, runs[0]);
        ActivityHooks.prepareLaunch();
        final Object second = pendingInterstitial();
        ActivityHooks.launch(dashboard, starter);
        idle();
        assertEquals(2, runs[0]);
        final Set<Class<?>> kinds = new HashSet<>();
        kinds.add(first.getClass());
        kinds.add(second.getClass());
        assertTrue(kinds.contains(AdMobInterstitial.class) && kinds.contains(FacebookInterstitial.class));

        // No prepareLaunch came before this launch, so the starter runs at once, with no idle
        // needed.
        ActivityHooks.launch(dashboard, starter); // nothing pending: runs at once
        assertEquals(3, runs[0]);
    }

    /**
     * Offline, a tap starts nothing at first: the activity starts only after idling, once the
     * interstitial's load has failed.
     */
    @Test
    public void offlineTapStartsSiteAfterFailedInterstitials() {
        offline();
        final Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
        final GridView grid = (GridView) dashboard.findViewById(R.id.dashboard_grid);
        // Two taps use both entries in turn, so each kind of interstitial's failure path must lead
        // to the start.
        for (int position : new int[] {4, 1}) { // both interstitial entries take their turn
            grid.performItemClick(null, position, 0);
            assertNull(Shadows.shadowOf(dashboard).getNextStartedActivity());
            idle();
            assertNotNull(Shadows.shadowOf(dashboard).getNextStartedActivity());
        }
    }

    /**
     * Over 2000 picks, only two distinct network objects come back. AdMob's share must lie between
     * 40% and 60%, and every other pick must be Facebook.
     */
    @Test
    public void networksSplitFiftyFiftyAndPremiumUsersGetFacebookOnly() {
        final AdManager manager = new AdManager();
        final Set<BaseAdView> seen = new HashSet<>();
        int adMob = 0;
        for (int i = 0; i < 2000; i++) {
            final BaseAdView network = manager.selectRandomNetwork();
            seen.add(network);
            if (network instanceof AdMobNetwork) adMob++;
            else assertTrue(network instanceof FacebookNetwork);
        }
        assertEquals(2, seen.size());
        assertTrue("AdMob share " + adMob, adMob > 800 && adMob < 1200);

        // Premium users must get only Facebook. The flag is static, so finally resets it for the
        // other tests.
        AdManager.setPremiumUser(true);
        try {
            for (int i = 0; i < 300; i++) assertTrue(manager.selectRandomNetwork() instanceof FacebookNetwork);
        } finally {
            AdManager.setPremiumUser(false);
        }
    }

    /**
     * show must return false and add nothing when the network has no content, when fillContent
     * fails, for NoOpAdNetwork, and when the container is null.
     */
    @Test
    public void showAddsNothingWithoutContentOrContainer() {
        final Activity activity = activity();
        final LinearLayout container = new LinearLayout(activity);
        final BaseAdView empty = new BaseAdView() {
            @Override protected int getLayoutId() { return R.layout.ad_banner; }
            @Override protected boolean hasContent() { return false; }
            @Override protected boolean fillContent(Activity a, View v) { return true; }
        };
        assertFalse(empty.show(activity, container, SlideDirection.NONE));
        final BaseAdView unfilled = new BaseAdView() {
            @Override protected int getLayoutId() { return R.layout.ad_banner; }
            @Override protected boolean hasContent() { return true; }
            @Override protected boolean fillContent(Activity a, View v) { return false; }
        };
        assertFalse(unfilled.show(activity, container, SlideDirection.NONE));
        assertFalse(new NoOpAdNetwork().show(activity, container, SlideDirection.NONE));
        assertFalse(new AdMobNetwork().show(activity, null, SlideDirection.NONE));
        assertEquals(0, container.getChildCount());
    }

    /**
     * At mdpi, dp equals px, so the short-screen limit is checked at exactly 500 px high (short)
     * and 501 px (not short). A null context counts as not short.
     */
    @Test
    public void shortScreenIsAtMostFiveHundredPixelsHigh() {
        RuntimeEnvironment.setQualifiers("w320dp-h500dp-mdpi");
        assertTrue(DisplayUtils.isShortScreen(activity()));
        RuntimeEnvironment.setQualifiers("w320dp-h501dp-mdpi");
        assertFalse(DisplayUtils.isShortScreen(activity()));
        assertFalse(DisplayUtils.isShortScreen(null));
    }

    /**
     * replaceView puts the inflated view at the old view's index (1 of 3) and detaches the old
     * view. For a view without a parent it returns null.
     */
    @Test
    public void replaceViewKeepsIndexAndSkipsViewWithoutParent() {
        final Activity activity = activity();
        final LinearLayout parent = new LinearLayout(activity);
        final View old = new View(activity);
        parent.addView(new View(activity));
        parent.addView(old);
        parent.addView(new View(activity));
        final View replaced = ViewReplacer.replaceView(old, R.layout.ad_banner);
        assertNotSame(old, replaced);
        assertSame(replaced, parent.getChildAt(1));
        assertEquals(3, parent.getChildCount());
        assertNull(old.getParent());
        assertNull(ViewReplacer.replaceView(new View(activity), R.layout.ad_banner));
    }
}
