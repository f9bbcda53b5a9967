/*
 * Keeps one static slot per ad network view and passes activity lifecycle calls to each slot that
 * holds an instance. As an AdFallbackListener it counts failures in a static index: onAdFailed
 * advances the index and scans up to maxFallbackIndex for a fallback, and onAdLoaded resets it. A
 * fallback that is chosen is marked ready, given this object as its listener, inflated in place of
 * the failed view through ViewReplacer, and then filled. All state is static, so every instance
 * shares the index and the network slots.
 */
package com.mivorio.dev455392.app451493;

import android.app.Activity;
import android.view.View;

public final class FallbackNetworks implements AdFallbackListener
{
    /**
     * Every network slot starts as null. Within this class, only the LeadBolt slot is ever
     * assigned, and only lazily in onAdFailed.
     */
    private static AdMobNetwork adMobNetwork = null;
    private static FacebookNetwork facebookNetwork = null;
    private static MillennialMediaNetwork millennialMediaNetwork = null;
    private static MobPartnerNetwork mobPartnerNetwork = null;
    private static AdZerkNetwork adZerkNetwork = null;
    private static AmazonNetwork amazonNetwork = null;
    private static LeadBoltAdView    leadBoltNetwork  = null;
    private static NullPanelHandler appLovinNetwork = null;
    private static StartAppNetwork startAppNetwork = null;
    private static IndiaNetwork    indiaNetwork     = null;
    private static EmptyAdView samsungAdHubNetwork = null;
    private static NoOpAdNetwork noOpAdNetwork = null;
    private static JavascriptAdNetwork javascriptAdNetwork = null;
    private static AdIQuityNetwork adIQuityNetwork = null;
    private static DisabledAdNetwork disabledAdNetwork = null;

    /**
     * leadBoltEnabled feeds maxFallbackIndex and gates the LeadBolt branch in onAdFailed; that
     * branch also requires the index to equal -1.
     */
    private static final boolean leadBoltEnabled = false;
    private static final boolean verboseLogging  = false;

    /**
     * Position of the last fallback tried. onAdFailed advances it by one on each call, and
     * onAdLoaded returns it to 0.
     */
    private static int currentFallbackIndex    = 0;
    /**
     * This evaluates to 9 whether leadBoltEnabled is true (max(1, 9)) or false (max(0, 9)), so the
     * scan never goes past index 9.
     */
    private static final int maxFallbackIndex  = Math.max(leadBoltEnabled ? 1 : 0, 9);

    private static int slotC    = -1;
    private static int slotD    = -1;
    private static int slotE    = -1;
    private static int slotF    = -1;
    private static int slotG    = -1;
    private static int slotH    = -1;
    private static int slotI    = 0;
    private static int slotJ    = -1;
    private static int slotK    = -1;
    private static int slotL    = -1;
    private static int slotM    = -1;
    private static int slotN    = -1;
    private static int slotO    = -1;
    private static int slotP    = -1;
    private static int slotQ    = -1;
    private static int slotR    = -1;
    private static int slotS    = -1;
    private static int slotT    = -1;
    private static int slotU    = -1;
    private static int slotV    = -1;
    private static int slotW    = -1;
    private static int slotX    = -1;
    private static int slotY = -1;
    private static int slotZ = -1;
    private static int slotA    = -1;
    private static int slotB    = -1;
    private static int slotCapC = -1;
    private static int slotCapD = -1;
    private static int slotCapE = -1;
    private static int slotCapF = -1;

    private static boolean fallbackActive = false;

    // none of the networks act on this hook
    static void findNetworks()
    {
    }

    // none of the networks act on this hook
    static void findNetworksAgain()
    {
    }

    static void onCreateAll(Activity activity)
    {
        // Each slot is null-checked, so attaching does nothing for networks that were never
        // created. onResumeAll and onPauseAll visit the slots in the same order.
        if (adMobNetwork != null) adMobNetwork.onAttach(activity);
        if (facebookNetwork != null) facebookNetwork.onAttach(activity);
        if (millennialMediaNetwork != null) millennialMediaNetwork.onAttach(activity);
        if (mobPartnerNetwork != null) mobPartnerNetwork.onAttach(activity);
        if (adZerkNetwork != null) adZerkNetwork.onAttach(activity);
        if (amazonNetwork != null) amazonNetwork.onAttach(activity);

        if (leadBoltNetwork  != null) leadBoltNetwork.onAttach(activity);
        if (appLovinNetwork != null) appLovinNetwork.onAttach(activity);
        if (startAppNetwork != null) startAppNetwork.onAttach(activity);
        if (indiaNetwork  != null) indiaNetwork.onAttach(activity);
        if (samsungAdHubNetwork != null) samsungAdHubNetwork.onAttach(activity);
        if (noOpAdNetwork != null) noOpAdNetwork.onAttach(activity);
        if (javascriptAdNetwork != null) javascriptAdNetwork.onAttach(activity);
        if (adIQuityNetwork != null) adIQuityNetwork.onAttach(activity);
        if (disabledAdNetwork != null) disabledAdNetwork.onAttach(activity);
    }

    static void onResumeAll(Activity activity)
    {
        if (adMobNetwork != null) adMobNetwork.onResume(activity);
        if (facebookNetwork != null) facebookNetwork.onResume(activity);
        if (millennialMediaNetwork != null) millennialMediaNetwork.onResume(activity);
        if (mobPartnerNetwork != null) mobPartnerNetwork.onResume(activity);
        if (adZerkNetwork != null) adZerkNetwork.onResume(activity);
        if (amazonNetwork != null) amazonNetwork.onResume(activity);

        if (leadBoltNetwork  != null) leadBoltNetwork.onResume(activity);
        if (appLovinNetwork != null) appLovinNetwork.onResume(activity);
        if (startAppNetwork != null) startAppNetwork.onResume(activity);
        if (indiaNetwork  != null) indiaNetwork.onResume(activity);
        if (samsungAdHubNetwork != null) samsungAdHubNetwork.onResume(activity);
        if (noOpAdNetwork != null) noOpAdNetwork.onResume(activity);
        if (javascriptAdNetwork != null) javascriptAdNetwork.onResume(activity);
        if (adIQuityNetwork != null) adIQuityNetwork.onResume(activity);
        if (disabledAdNetwork != null) disabledAdNetwork.onResume(activity);
    }

    static void onPauseAll(Activity activity)
    {
        if (adMobNetwork != null) adMobNetwork.onPause(activity);
        if (facebookNetwork != null) facebookNetwork.onPause(activity);
        if (millennialMediaNetwork != null) millennialMediaNetwork.onPause(activity);
        if (mobPartnerNetwork != null) mobPartnerNetwork.onPause(activity);
        if (adZerkNetwork != null) adZerkNetwork.onPause(activity);
        if (amazonNetwork != null) amazonNetwork.onPause(activity);

        if (leadBoltNetwork  != null) leadBoltNetwork.onPause(activity);
        if (appLovinNetwork != null) appLovinNetwork.onPause(activity);
        if (startAppNetwork != null) startAppNetwork.onPause(activity);
        if (indiaNetwork  != null) indiaNetwork.onPause(activity);
        if (samsungAdHubNetwork != null) samsungAdHubNetwork.onPause(activity);
        if (noOpAdNetwork != null) noOpAdNetwork.onPause(activity);
        if (javascriptAdNetwork != null) javascriptAdNetwork.onPause(activity);
        if (adIQuityNetwork != null) adIQuityNetwork.onPause(activity);
        if (disabledAdNetwork != null) disabledAdNetwork.onPause(activity);
    }

    /**
     * The body is empty, so none of the network slots are released.
     */
    static void releaseAll()
    {
    }

    /**
     * After a reset, the next onAdFailed scans from index 1 again.
     */
    @Override
    public final void onAdLoaded()
    {
        // Because of this reset, the index counts only the failures since the last successful
        // load.
        FallbackNetworks.currentFallbackIndex = 0;
    }

    @Override
    public final void onAdFailed(final Activity activity, final View adView)
    {
        // A null ad view returns before the index moves, so it does not count as a failure.
        if (adView == null) return;

        // The index is advanced and stored before the scan, so a failure counts even when no
        // fallback is found. Starting from 0, the scan begins at 1. Once the index passes 9, as on
        // the tenth failure in a row, the loop body does not run.
        int nextFallbackIndex = FallbackNetworks.currentFallbackIndex + 1;
        FallbackNetworks.currentFallbackIndex  = nextFallbackIndex;

        BaseAdView fallback = null;

        for (; nextFallbackIndex <= FallbackNetworks.maxFallbackIndex; ++nextFallbackIndex) {
            // LeadBolt is only chosen at index -1
            if (FallbackNetworks.leadBoltEnabled && (nextFallbackIndex == -1)) {
                // The chosen index is stored, so the next failure continues from the index after
                // it.
                FallbackNetworks.currentFallbackIndex = nextFallbackIndex;
                // The LeadBolt view is created once and then reused by later failures, because the
                // slot is static.
                if (FallbackNetworks.leadBoltNetwork == null)
                    FallbackNetworks.leadBoltNetwork = new LeadBoltAdView();
                fallback = FallbackNetworks.leadBoltNetwork;
                break;
            }
        }

        if (fallback != null) {
            // The fallback is given this object as its listener and flagged ready before its view
            // is built.
            fallback.listener = this;
            fallback.ready = true;
        }

        if (fallback != null) {
            // ViewReplacer.replaceView receives the failed view and the fallback's layout id.
            // Content is filled only into a non-null view that it returns, and the result of
            // fillContent is not checked.
            final View childView = ViewReplacer.replaceView(adView, fallback.getLayoutId());
            if (childView != null) {
                fallback.fillContent(activity, childView);
            }
        }
    }
}
