/*
 * Interstitial entry whose createHelper builds a new FacebookInterstitial helper with a fixed
 * placement string on each call.
 */
package com.mivorio.dev455392.app451493;

final class FacebookInterstitialEntry
extends InterstitialEntry {
    FacebookInterstitialEntry(int networkId, String placementId) {
        super(networkId, placementId);
    }

    @Override
    final InterstitialHelperBase createHelper() {
        return new FacebookInterstitial("FACEBOOK_INTERSTITIAL_PLACEMENT_ID");
    }
}
