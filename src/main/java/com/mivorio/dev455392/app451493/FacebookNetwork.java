/*
 * Fills the ad_banner layout with an Audience Network AdView of 320×50 for the placement id given
 * to the constructor, and starts loading it at once.
 */
package com.mivorio.dev455392.app451493;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

/**
 * Facebook Audience Network banner. A loaded banner resets the fallback; a failed one asks the
 * listener for the next network, which takes the banner's place.
 */
public final class FacebookNetwork extends BaseAdView {
    private final String placementId;

    public FacebookNetwork(final String placementId) {
        this.placementId = placementId;
    }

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
        final AdView adView = new AdView(activity, placementId, AdSize.BANNER_320_50);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded(final Ad ad) {
                // ready is set before the listener is told, so the view already counts as loaded
                // when the fallback resets.
                ready = true;
                if (listener != null) listener.onAdLoaded();
            }

            @Override
            public void onError(final Ad ad, final AdError error) {
                // Passes rootView, the whole banner layout. The fallback therefore swaps the
                // banner in its parent, at the same child index.
                if (listener != null) listener.onAdFailed(activity, rootView);
            }
        });
        ((ViewGroup) rootView).addView(adView);
        adView.loadAd();
        // Always reports the content as filled, because the AdView is added before loading starts.
        return true;
    }
}
