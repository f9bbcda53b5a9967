/*
 * Fills the ad_banner layout with an AdMob AdView of the standard banner size for a fixed unit id,
 * and starts loading it at once.
 */
package com.mivorio.dev455392.app451493;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * AdMob banner. A loaded banner resets the fallback; a failed one asks the listener for the next
 * network, which takes the banner's place.
 */
public final class AdMobNetwork extends BaseAdView {
    @Override
    protected final int getLayoutId() {
        return R.layout.ad_banner;
    }

    @Override
    protected final boolean hasContent() {
        return true;
    }

    @Override
    protected final boolean fillContent(final Activity activity, final View rootView) {
        final AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId("ADMOB_BANNER_AD_UNIT_ID");
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // ready is set before the listener is told, so the view already counts as loaded
                // when the fallback resets.
                ready = true;
                if (listener != null) listener.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(final int errorCode) {
                // Passes rootView, the whole banner layout, rather than the AdView. The fallback
                // therefore replaces the banner in its parent, at the same child index.
                if (listener != null) listener.onAdFailed(activity, rootView);
            }
        });
        ((ViewGroup) rootView).addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
        // Always reports the content as filled, because the AdView is added before loading starts.
        return true;
    }
}
