/*
 * Chooses which banner ad network fills an ad slot, and moves along a fallback chain when a
 * network fails. selectRandomNetwork splits 100 points evenly across the networks in use and turns
 * the shares into running cut-offs. It then maps a random draw from 0 to 99 onto one network.
 * onAdFailed steps a shared fallback index to the next network and swaps that network's layout
 * into the failed view, and onAdLoaded resets the index. All state is static and shared by every
 * instance, network objects are created lazily and cached, and setPremiumUser removes AdMob from
 * both the rotation and the fallback chain.
 */
package com.mivorio.dev455392.app451493;

import android.app.Activity;
import android.view.View;

import java.util.Random;

/**
 * Instances carry no state of their own; each one is set as the listener of the networks it picks,
 * so failures and loads come back here.
 */
public final class AdManager
implements AdFallbackListener {
    /**
     * Compile-time switches: with leadBoltEnabled false every LeadBolt branch is skipped, and
     * adsEnabled gates selectRandomNetwork as a whole.
     */
    private static final boolean leadBoltEnabled = false;
    private static final boolean adsEnabled = true;
    private static boolean premiumUser = false;
    /**
     * Each network's share out of 100. The value -1 means not yet computed, and it makes the total
     * differ from 100, which forces selectRandomNetwork to compute the shares.
     */
    private static int adMobPercentage = -1;
    private static int facebookPercentage = -1;
    private static int millennialMediaPercentage = -1;
    private static int mobPartnerPercentage = -1;
    private static int adZerkPercentage = -1;
    private static int javascriptAdPercentage = -1;
    private static int staticAdPercentage = -1;
    private static int leadBoltPercentage = -1;
    private static int adIQuityPercentage = -1;
    private static int amazonPercentage = -1;
    private static int samsungAdHubPercentage = -1;
    private static int appLovinPercentage = -1;
    private static int startAppPercentage = -1;
    private static int airpushPercentage = -1;
    private static int airpush360Percentage = -1;
    /**
     * Running upper bounds on the random draw: a draw below a network's cut-off but not below the
     * previous one picks that network. The value -1 means not computed.
     */
    private static int adMobCutOff = -1;
    private static int facebookCutOff = -1;
    private static int millennialMediaCutOff = -1;
    private static int mobPartnerCutOff = -1;
    private static int adZerkCutOff = -1;
    private static int javascriptAdCutOff = -1;
    private static int leadBoltCutOff = -1;
    private static int adIQuityCutOff = -1;
    private static int amazonCutOff = -1;
    private static int samsungAdHubCutOff = -1;
    private static int appLovinCutOff = -1;
    private static int startAppCutOff = -1;
    private static int airpushCutOff = -1;
    private static int airpush360CutOff = -1;
    private static int staticAdCutOff = -1;
    /**
     * When false, selectRandomNetwork rebuilds the cut-offs from the current percentages;
     * setPremiumUser clears it whenever the premium flag changes.
     */
    private static boolean percentagesInitialized = false;
    /**
     * Network objects cached after first use; each stays null until first requested, and lifecycle
     * forwarding skips the null ones.
     */
    private static AdMobNetwork adMobNetwork = null;
    private static FacebookNetwork facebookNetwork = null;
    private static MillennialMediaNetwork millennialMediaNetwork = null;
    private static MobPartnerNetwork mobPartnerNetwork = null;
    private static AdZerkNetwork adZerkNetwork = null;
    private static AmazonNetwork amazonNetwork = null;
    private static LeadBoltAdView leadBoltNetwork = null;
    private static NullPanelHandler appLovinNetwork = null;
    private static StartAppNetwork startAppNetwork = null;
    private static IndiaNetwork indiaNetwork = null;
    private static EmptyAdView samsungAdHubNetwork = null;
    private static NoOpAdNetwork noOpAdNetwork = null;
    private static JavascriptAdNetwork javascriptAdNetwork = null;
    private static AdIQuityNetwork adIQuityNetwork = null;
    private static DisabledAdNetwork disabledAdNetwork = null;
    /**
     * Position in the fallback chain of the network now shown; 0 means the next failure starts the
     * chain from the beginning.
     */
    private static int currentFallbackIndex;
    /**
     * Computed once at class load, while premiumUser is still false: countNetworks gives 2, so
     * this is max(2, 9) = 9, and later premium changes do not alter it.
     */
    private static final int maxFallbackIndex = Math.max(countNetworks(), 9);

    /**
     * Builds the AdMob view on first call and returns the same instance afterwards, so selection
     * and fallback share it and each overwrites its listener and ready flag.
     */
    private static BaseAdView getAdMobNetwork() {
        if (adMobNetwork == null) {
            adMobNetwork = new AdMobNetwork();
        }
        return adMobNetwork;
    }

    /**
     * Same lazy caching as the AdMob getter, with a fixed placement string passed to the
     * constructor.
     */
    private static BaseAdView getFacebookNetwork() {
        if (facebookNetwork == null) {
            facebookNetwork = new FacebookNetwork("FACEBOOK_BANNER_PLACEMENT_ID");
        }
        return facebookNetwork;
    }

    private static BaseAdView getLeadBoltNetwork() {
        if (leadBoltNetwork == null) {
            leadBoltNetwork = new LeadBoltAdView();
        }
        return leadBoltNetwork;
    }

    // Counts the ad networks that take part in the rotation.
    private static int countNetworks() {
        // Trace: a non-premium user gives 1, then 2; a premium user gives 0, then 1; LeadBolt
        // would add one more.
        int n = 0;
        if (!premiumUser) {
            n = 1;
        }
        ++n;
        return leadBoltEnabled ? n + 1 : n;
    }

    /**
     * Forwards activity creation to onAttach of each network created so far, in a fixed order.
     */
    static void notifyActivityCreated(Activity activity) {
        if (adMobNetwork != null) {
            adMobNetwork.onAttach(activity);
        }
        if (facebookNetwork != null) {
            facebookNetwork.onAttach(activity);
        }
        if (millennialMediaNetwork != null) {
            millennialMediaNetwork.onAttach(activity);
        }
        if (mobPartnerNetwork != null) {
            mobPartnerNetwork.onAttach(activity);
        }
        if (adZerkNetwork != null) {
            adZerkNetwork.onAttach(activity);
        }
        if (amazonNetwork != null) {
            amazonNetwork.onAttach(activity);
        }
        if (leadBoltNetwork != null) {
            leadBoltNetwork.onAttach(activity);
        }
        if (appLovinNetwork != null) {
            appLovinNetwork.onAttach(activity);
        }
        if (startAppNetwork != null) {
            startAppNetwork.onAttach(activity);
        }
        if (indiaNetwork != null) {
            indiaNetwork.onAttach(activity);
        }
        if (samsungAdHubNetwork != null) {
            samsungAdHubNetwork.onAttach(activity);
        }
        if (noOpAdNetwork != null) {
            noOpAdNetwork.onAttach(activity);
        }
        if (javascriptAdNetwork != null) {
            javascriptAdNetwork.onAttach(activity);
        }
        if (adIQuityNetwork != null) {
            adIQuityNetwork.onAttach(activity);
        }
        if (disabledAdNetwork != null) {
            disabledAdNetwork.onAttach(activity);
        }
    }

    /**
     * A change of the flag clears the cut-offs so the next selectRandomNetwork rebuilds them. The
     * percentages are left alone because the total check catches the change. E.g. a user going
     * premium keeps AdMob 50 and Facebook 50; the premium total is 0 + 50, not 100, so Facebook is
     * reset to 100.
     */
    static void setPremiumUser(boolean premium) {
        if (premium != premiumUser) {
            percentagesInitialized = false;
            adMobCutOff = -1;
            facebookCutOff = -1;
            millennialMediaCutOff = -1;
            mobPartnerCutOff = -1;
            adZerkCutOff = -1;
            javascriptAdCutOff = -1;
            leadBoltCutOff = -1;
            adIQuityCutOff = -1;
            amazonCutOff = -1;
            samsungAdHubCutOff = -1;
            appLovinCutOff = -1;
            startAppCutOff = -1;
            airpushCutOff = -1;
            airpush360CutOff = -1;
            staticAdCutOff = -1;
        }
        premiumUser = premium;
    }

    /**
     * Forwards activity resume to onResume of each network created so far.
     */
    static void notifyActivityResumed(Activity activity) {
        if (adMobNetwork != null) {
            adMobNetwork.onResume(activity);
        }
        if (facebookNetwork != null) {
            facebookNetwork.onResume(activity);
        }
        if (millennialMediaNetwork != null) {
            millennialMediaNetwork.onResume(activity);
        }
        if (mobPartnerNetwork != null) {
            mobPartnerNetwork.onResume(activity);
        }
        if (adZerkNetwork != null) {
            adZerkNetwork.onResume(activity);
        }
        if (amazonNetwork != null) {
            amazonNetwork.onResume(activity);
        }
        if (leadBoltNetwork != null) {
            leadBoltNetwork.onResume(activity);
        }
        if (appLovinNetwork != null) {
            appLovinNetwork.onResume(activity);
        }
        if (startAppNetwork != null) {
            startAppNetwork.onResume(activity);
        }
        if (indiaNetwork != null) {
            indiaNetwork.onResume(activity);
        }
        if (samsungAdHubNetwork != null) {
            samsungAdHubNetwork.onResume(activity);
        }
        if (noOpAdNetwork != null) {
            noOpAdNetwork.onResume(activity);
        }
        if (javascriptAdNetwork != null) {
            javascriptAdNetwork.onResume(activity);
        }
        if (adIQuityNetwork != null) {
            adIQuityNetwork.onResume(activity);
        }
        if (disabledAdNetwork != null) {
            disabledAdNetwork.onResume(activity);
        }
    }

    // No network needs work at this point.
    static void notifyActivityStarted() {
    }

    /**
     * Forwards activity destruction to the onPause of each network created so far.
     */
    static void notifyActivityDestroyed(Activity activity) {
        if (adMobNetwork != null) {
            adMobNetwork.onPause(activity);
        }
        if (facebookNetwork != null) {
            facebookNetwork.onPause(activity);
        }
        if (millennialMediaNetwork != null) {
            millennialMediaNetwork.onPause(activity);
        }
        if (mobPartnerNetwork != null) {
            mobPartnerNetwork.onPause(activity);
        }
        if (adZerkNetwork != null) {
            adZerkNetwork.onPause(activity);
        }
        if (amazonNetwork != null) {
            amazonNetwork.onPause(activity);
        }
        if (leadBoltNetwork != null) {
            leadBoltNetwork.onPause(activity);
        }
        if (appLovinNetwork != null) {
            appLovinNetwork.onPause(activity);
        }
        if (startAppNetwork != null) {
            startAppNetwork.onPause(activity);
        }
        if (indiaNetwork != null) {
            indiaNetwork.onPause(activity);
        }
        if (samsungAdHubNetwork != null) {
            samsungAdHubNetwork.onPause(activity);
        }
        if (noOpAdNetwork != null) {
            noOpAdNetwork.onPause(activity);
        }
        if (javascriptAdNetwork != null) {
            javascriptAdNetwork.onPause(activity);
        }
        if (adIQuityNetwork != null) {
            adIQuityNetwork.onPause(activity);
        }
        if (disabledAdNetwork != null) {
            disabledAdNetwork.onPause(activity);
        }
    }

    // No network needs work at this point.
    static void notifyActivityStopped() {
    }

    /**
     * Does nothing; the networks get no shutdown call.
     */
    static void onShutdown() {
    }

    @Override
    public final void onAdLoaded() {
        // A successful load restarts the chain, so the next failure searches from index 1 again.
        currentFallbackIndex = 0;
    }

    @Override
    public final void onAdFailed(Activity activity, View view) {
        // A null view leaves nothing to replace, so the failure is ignored and the index does not
        // move.
        if (view != null) {
            // The index moves up before the search, so a search that finds nothing still leaves it
            // one higher than before.
            int n = currentFallbackIndex + 1;
            currentFallbackIndex = n;
            BaseAdView newNetwork;
            // Fallback order: AdMob at 1, Facebook at 3, LeadBolt at 5.
            while (true) {
                // Trace for a non-premium user: from index 0 the search stops at 1 with AdMob.
                // From 1 it skips 2 and stops at 3 with Facebook. From 3 it runs through 4 to 10
                // and gives up, because 10 > 9. A premium user skips 1 and reaches Facebook at 3.
                if (n > maxFallbackIndex) {
                    newNetwork = null;
                    break;
                }
                if (!premiumUser && n == 1) {
                    currentFallbackIndex = n;
                    newNetwork = getAdMobNetwork();
                    break;
                }
                if (n == 3) {
                    currentFallbackIndex = n;
                    newNetwork = getFacebookNetwork();
                    break;
                }
                if (leadBoltEnabled && n == 5) {
                    currentFallbackIndex = n;
                    newNetwork = getLeadBoltNetwork();
                    break;
                }
                ++n;
            }

            // The fallback network reports back to this manager and starts out not ready.
            if (newNetwork != null) {
                newNetwork.listener = this;
                newNetwork.ready = false;
            }

            if (newNetwork != null) {
                // Puts the new network's layout in place of the failed view; content is filled
                // only when a replacement view comes back.
                View adView = ViewReplacer.replaceView(view, newNetwork.getLayoutId());
                if (adView != null) {
                    newNetwork.fillContent(activity, adView);
                }
            }
        }
    }

    /**
     * Returns the network for a new ad slot, or null when ads are off or the draw falls past every
     * cut-off.
     */
    public final BaseAdView selectRandomNetwork() {
        BaseAdView network;
        if (adsEnabled) {
            // The draw falls in 0 to 99 and is compared against cut-offs that end at 100.
            int percentage = new Random().nextInt(100);
            int counter = countNetworks();
            int totalPercentage = (!premiumUser ? adMobPercentage : 0) + facebookPercentage;
            // Recomputes only when the shares no longer add up to 100, as on the first call (-1 +
            // -1) or after a premium change.
            if ((leadBoltEnabled ? totalPercentage + leadBoltPercentage : totalPercentage) != 100 && counter > 0) {
                // Split 100 evenly; the remainder goes to the first network in use.
                int remainder = 100 % counter;
                int limit;
                if (counter != 1) {
                    limit = 100 / counter;
                } else {
                    limit = 100;
                }
                // Trace: a non-premium user gives counter 2, limit 50 and remainder 0, so AdMob
                // gets 50 and Facebook 50. A premium user gives counter 1 and limit 100, so
                // Facebook gets 100.
                if (!premiumUser) {
                    adMobPercentage = limit + remainder;
                    remainder = 0;
                }
                facebookPercentage = remainder + limit;
                if (leadBoltEnabled) {
                    leadBoltPercentage = limit;
                }
            }
            // The cut-offs are running sums: a non-premium user gives AdMob 50 and Facebook 50 +
            // 50 = 100; a premium user gives Facebook 0 + 100 = 100.
            if (!percentagesInitialized) {
                int cutOff;
                if (!premiumUser) {
                    adMobCutOff = adMobPercentage;
                    cutOff = adMobPercentage;
                } else {
                    cutOff = 0;
                }
                facebookCutOff = facebookPercentage + cutOff;
                cutOff += facebookPercentage;
                if (leadBoltEnabled) {
                    leadBoltCutOff = cutOff + leadBoltPercentage;
                }
            }
            // E.g. a draw of 37 picks AdMob and 72 picks Facebook; for a premium user any draw
            // below 100 picks Facebook.
            if (!premiumUser && percentage < adMobCutOff) {
                network = getAdMobNetwork();
            } else if (percentage < facebookCutOff) {
                network = getFacebookNetwork();
            } else if (leadBoltEnabled && percentage < leadBoltCutOff) {
                network = getLeadBoltNetwork();
            } else {
                network = null;
            }
            if (network != null) {
                network.listener = this;
                network.ready = false;
                // A fresh pick restarts the fallback chain from the beginning.
                currentFallbackIndex = 0;
            }
        } else {
            network = null;
        }
        return network;
    }
}
