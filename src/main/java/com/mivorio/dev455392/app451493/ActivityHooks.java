package com.mivorio.dev455392.app451493;

import android.app.Activity;
import android.widget.LinearLayout;

/**
 * What the site activities' lifecycle does for ads: the banner in the content layout, the calls
 * that reach every ad network, and the interstitial shown before a launch.
 */
public final class ActivityHooks {
    private static final AdManager adManager = new AdManager();

    // Network ids are AdManager's fallback indices: AdMob 1, Facebook 3.
    private static final InterstitialEntry[] interstitialEntries = {
            new AdMobInterstitialEntry(1, "ADMOB_INTERSTITIAL_AD_UNIT_ID"),
            new FacebookInterstitialEntry(3, "FACEBOOK_INTERSTITIAL_PLACEMENT_ID") };
    private static int nextInterstitialEntry = 0;
    private static InterstitialHelperBase pendingInterstitial = null;

    static void setupLayout(Activity activity, LinearLayout contentLayout, SlideDirection direction, boolean showAd) {
        AdManager.notifyActivityCreated(activity);
        if (showAd) {
            final BaseAdView network = adManager.selectRandomNetwork();
            if (network != null) network.show(activity, contentLayout, direction);
        }
    }

    static void onActivityBackPressed(Activity activity) {
    }

    static void onActivityStart(Activity activity) {
        AdManager.notifyActivityStarted();
    }

    static void onActivityStop(Activity activity) {
        AdManager.notifyActivityStopped();
    }

    static void onActivityPause(Activity activity) {
    }

    static void onActivityResume(Activity activity) {
        AdManager.notifyActivityResumed(activity);
    }

    static void onActivityDestroy(Activity activity) {
        AdManager.notifyActivityDestroyed(activity);
    }

    /**
     * Takes the interstitial of the next entry in turn, for launch to show.
     */
    static void prepareLaunch() {
        pendingInterstitial = interstitialEntries[nextInterstitialEntry].createHelper();
        nextInterstitialEntry = (nextInterstitialEntry + 1) % interstitialEntries.length;
    }

    /**
     * Shows the pending interstitial and runs the starter once it is closed or has failed; with
     * none pending, runs the starter at once.
     */
    static void launch(Activity activity, Runnable starter) {
        final InterstitialHelperBase interstitial = pendingInterstitial;
        pendingInterstitial = null;
        if (interstitial != null) {
            interstitial.show(activity, starter);
        } else {
            starter.run();
        }
    }
}
