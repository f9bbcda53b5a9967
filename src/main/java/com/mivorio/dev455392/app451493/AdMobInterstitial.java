/*
 * Shows one AdMob interstitial. show creates a fresh ad for the stored unit id, starts loading it,
 * shows it as soon as it loads, and runs afterwards when loading fails or when the shown ad is
 * closed.
 */
package com.mivorio.dev455392.app451493;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

final class AdMobInterstitial extends InterstitialHelperBase {
    private final String adUnitId;

    AdMobInterstitial(final String adUnitId) {
        this.adUnitId = adUnitId;
    }

    @Override
    final void show(final Activity activity, final Runnable afterwards) {
        final InterstitialAd interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(adUnitId);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                interstitialAd.show();
            }

            @Override
            public void onAdFailedToLoad(final int errorCode) {
                // A failed load continues the same way a close does, so the caller goes on even
                // when no ad appears.
                afterwards.run();
            }

            @Override
            public void onAdClosed() {
                afterwards.run();
            }
        });
        // Loading starts only after the listener is set, so no callback is missed.
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
