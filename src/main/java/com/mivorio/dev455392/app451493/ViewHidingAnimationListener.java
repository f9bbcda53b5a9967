/*
 * Animation listener that hides a view when its animation ends. It holds the view only through a
 * weak reference, so it does not keep the view alive; if the view has been collected, the end
 * callback does nothing.
 */
package com.mivorio.dev455392.app451493;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class ViewHidingAnimationListener
implements Animation.AnimationListener {
    final WeakReference viewRef;
    final int hiddenVisibility;

    public ViewHidingAnimationListener(View v) {
        this.viewRef = new WeakReference<View>(v);
        // GONE rather than INVISIBLE, so the hidden view also gives up its layout space.
        this.hiddenVisibility = View.GONE;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        View v = (View)this.viewRef.get();
        if (v != null) {
            v.setVisibility(this.hiddenVisibility);
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
