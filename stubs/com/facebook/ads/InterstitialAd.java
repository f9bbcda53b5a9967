/*
 * Stand-in for the Facebook Audience Network SDK (there is no ad server here): only the members
 * this app calls. Every load is served an ad, reported loaded; show() dismisses it at once.
 */
package com.facebook.ads;

import android.content.Context;

public final class InterstitialAd implements Ad {
    private InterstitialAdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        loaded = true;
        if (adListener != null) adListener.onAdLoaded(this);
    }

    public boolean show() {
        if (!loaded) return false;
        loaded = false;
        if (adListener != null) adListener.onInterstitialDismissed(this);
        return true;
    }
}
