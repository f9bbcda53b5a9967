/*
 * Stand-in for the Google Mobile Ads SDK (there is no ad server here): only the members this app
 * calls. As the SDK does, a load answers later on the main looper: with no active network
 * connection it fails with the network error code, 2; else it is served a banner of the set size,
 * a solid amber box, and reported loaded.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public final class AdView extends FrameLayout {
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
        setBackgroundColor(0xFFFFB300);
    }

    public void setAdSize(AdSize adSize) {
        float density = getResources().getDisplayMetrics().density;
        setMinimumWidth((int) (adSize.width * density));
        setMinimumHeight((int) (adSize.height * density));
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        answerLoad(getContext(), new Runnable() {
            @Override
            public void run() {
                if (adListener != null) adListener.onAdLoaded();
            }
        }, new Runnable() {
            @Override
            public void run() {
                if (adListener != null) adListener.onAdFailedToLoad(2);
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
