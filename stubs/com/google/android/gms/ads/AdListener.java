/*
 * Stand-in for the Google Mobile Ads SDK (there is no ad server here): only the members this app
 * calls.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
