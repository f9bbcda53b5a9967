/*
 * Shows one Audience Network interstitial. show creates a fresh ad for the stored placement id,
 * starts loading it, shows it once loaded, and runs afterwards on an error or when the shown ad is
 * dismissed.
 */
package com.mivorio.dev455392.app451493;

import android.app.Activity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

final class FacebookInterstitial extends InterstitialHelperBase {
    private final String placementId;

    FacebookInterstitial(final String placementId) {
        this.placementId = placementId;
    }

    @Override
    final void show(final Activity activity, final Runnable afterwards) {
        final InterstitialAd interstitialAd = new InterstitialAd(activity, placementId);
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onAdLoaded(final Ad ad) {
                interstitialAd.show();
            }

            @Override
            public void onError(final Ad ad, final AdError error) {
                // An error continues the same way a dismissal does, so the caller goes on even
                // when no ad appears.
                afterwards.run();
            }

            @Override
            public void onInterstitialDismissed(final Ad ad) {
                afterwards.run();
            }
        });
        // Loading starts only after the listener is set, so no callback is missed.
        interstitialAd.loadAd();
    }
}
