/*
 * Animation listener that sets the panel to GONE when its animation ends, so the panel leaves the
 * layout after hiding. Start and repeat events are ignored.
 */
package com.mivorio.dev455392.app451493;

import android.view.View;
import android.view.animation.Animation;

final class SlidingPanelHidingListener
implements Animation.AnimationListener {
    final SlidingPanel panel;

    SlidingPanelHidingListener(SlidingPanel slidingPanel) {
        this.panel = slidingPanel;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        this.panel.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
