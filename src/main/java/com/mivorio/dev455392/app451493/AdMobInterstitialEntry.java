/*
 * Interstitial entry whose createHelper builds a new AdMobInterstitial helper with a fixed ad unit
 * string on each call.
 */
package com.mivorio.dev455392.app451493;

final class AdMobInterstitialEntry
extends InterstitialEntry {
    AdMobInterstitialEntry(int networkId, String placementId) {
        super(networkId, placementId);
    }

    @Override
    final InterstitialHelperBase createHelper() {
        return new AdMobInterstitial("ADMOB_INTERSTITIAL_AD_UNIT_ID");
    }
}
