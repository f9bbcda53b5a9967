/*
 * Pairs a network id with a placement id and leaves each subclass to build its own interstitial
 * helper.
 */
package com.mivorio.dev455392.app451493;

abstract class InterstitialEntry {
    final int networkId;
    final String placementId;

    public InterstitialEntry(int networkId, String placementId) {
        this.networkId = networkId;
        this.placementId = placementId;
    }

    abstract InterstitialHelperBase createHelper();
}
