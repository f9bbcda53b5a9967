package com.mivorio.dev455392.app451493;

import android.app.Activity;
import android.view.View;

/**
 * Told by an ad network whether its banner loaded: a failed banner gives way to the next fallback
 * network, and a loaded one resets the fallback.
 */
public interface AdFallbackListener {
    /**
     * Replaces the failed banner with the next fallback network's.
     *
     * @param owner The owning {@link Activity}.
     * @param adView The failed banner's {@link View}.
     */
    void onAdFailed(Activity owner, View adView);

    /**
     * Resets the fallback, so the next failure starts again from the first network.
     */
    void onAdLoaded();
}
