/*
 * Runnable that is posted with a delay to start an animation on a view. It holds the view only
 * weakly, so a pending post does not keep the view alive.
 */
package com.mivorio.dev455392.app451493;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class AnimationStarter implements Runnable
{
    private final WeakReference viewRef;
    private final Animation animation;

    public AnimationStarter(final View view, final Animation popupAnimation)
    {
        this.viewRef   = new WeakReference(view);
        this.animation = popupAnimation;
    }

    @Override
    public final void run()
    {
        final View view = (View)this.viewRef.get();
        // The start is skipped if the view was collected, if no animation was given, or if the
        // view is GONE.
        if ((view != null) && (this.animation != null) && (view.getVisibility() != View.GONE))
            view.startAnimation(this.animation);
    }
}
