/*
 * Stand-in for the Facebook Audience Network SDK (there is no ad server here): only the members
 * this app calls. As the SDK does, a load answers later on the main looper: with no active network
 * connection it reports an AdError; else it is served a banner of the given size, a solid purple
 * box, and reported loaded.
 */
package com.facebook.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public final class AdView extends FrameLayout implements Ad {
    private AdListener adListener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        setBackgroundColor(0xFF8E24AA);
        float density = getResources().getDisplayMetrics().density;
        setMinimumWidth((int) (adSize.width * density));
        setMinimumHeight((int) (adSize.height * density));
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        answerLoad(getContext(), new Runnable() {
            @Override
            public void run() {
                if (adListener != null) adListener.onAdLoaded(AdView.this);
            }
        }, new Runnable() {
            @Override
            public void run() {
                if (adListener != null) adListener.onError(AdView.this, new AdError());
            }
        });
    }

    /** Runs loaded, or failed where the device has no active network connection, later on the main looper. */
    static void answerLoad(final Context context, final Runnable loaded, final Runnable failed) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo network = connectivity.getActiveNetworkInfo();
                (network != null && network.isConnected() ? loaded : failed).run();
            }
        });
    }
}
