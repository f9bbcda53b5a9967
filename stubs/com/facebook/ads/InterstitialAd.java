/*
 * Stand-in for the Facebook Audience Network SDK (there is no ad server here): only the members
 * this app calls. A load answers later on the main looper, as AdView's does: an AdError with no
 * active network connection, else loaded; show() dismisses the ad at once.
 */
package com.facebook.ads;

import android.content.Context;

public final class InterstitialAd implements Ad {
    private final Context context;
    private InterstitialAdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        AdView.answerLoad(context, new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (adListener != null) adListener.onAdLoaded(InterstitialAd.this);
            }
        }, new Runnable() {
            @Override
            public void run() {
                if (adListener != null) adListener.onError(InterstitialAd.this, new AdError());
            }
        });
    }

    public boolean show() {
        if (!loaded) return false;
        loaded = false;
        if (adListener != null) adListener.onInterstitialDismissed(this);
        return true;
    }
}
