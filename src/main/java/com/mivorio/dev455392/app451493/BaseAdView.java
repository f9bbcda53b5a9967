package com.mivorio.dev455392.app451493;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Base for every ad network view. show() inflates getLayoutId() only when hasContent() is true,
 * then lets fillContent populate it. On short screens it slides the banner away after 20 seconds.
 */
public abstract class BaseAdView
{
    /**
     * Null until FallbackNetworks picks this view as a fallback.
     */
    AdFallbackListener listener = null;
    boolean ready    = false;

    private boolean shown    = false;

    protected abstract int getLayoutId();

    /**
     * The lifecycle hooks default to no-ops. FallbackNetworks calls them on every assigned
     * network.
     */
    protected void onAttach(final Activity activity) { }

    protected void onResume(final Activity activity) { }

    protected void onPause(final Activity activity) { }

    /**
     * When this is false, show() inflates nothing and returns false.
     */
    protected abstract boolean hasContent();

    protected abstract boolean fillContent(Activity activity, View rootView);

    /**
     * Needs both an activity and a container. Returns true only when a view was added to the
     * container. popupDirection must not be null, because the switch below runs after addView.
     */
    public boolean show(final Activity activity, final ViewGroup container, final SlideDirection popupDirection)
    {
        /** Nothing to show without an activity and a container */
        if ((activity == null) || (container == null)) return false;

        /** The Android LayoutInflater */
        final LayoutInflater layoutInflater = activity.getLayoutInflater();

        /** The layout to inflate for this network */
        final int layoutId = this.getLayoutId();

        /** The View to contain the dynamic banner */
        View rootView = null;

        /** Inflates the banner layout */
        if (hasContent() && (layoutInflater != null)) {
            // Inflated with no parent, so the root element's layout attributes are dropped, and
            // addView applies the container's defaults.
            rootView = layoutInflater.inflate(layoutId, null);
            if (rootView != null) {
                /** Add our content to the View; a View left unfilled is not shown. */
                if (!fillContent(activity, rootView)) rootView = null;
            }
        }

        /** Add the dynamic banner View to the main View container */
        if (rootView != null) {
            container.addView(rootView);
            switch (popupDirection) {
                case UP:
                    // Only short screens hide the banner; elsewhere it stays. The delta is -1
                    // times its own height, so a 50 px banner ends 50 px above where it started.
                    if (DisplayUtils.isShortScreen(activity)) {
                        /** Use a Handler to start the hiding animation after a delay. */
                        final Handler handler = new Handler();

                        /** Create an animation to pull the Ad View off the top of the screen */
                        final TranslateAnimation popupAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f);
                        /** 500 millisecond duration */
                        popupAnimation.setDuration(500);
                        /** Accelerate the Ad off the screen */
                        popupAnimation.setInterpolator(new AccelerateInterpolator(1.0f));
                        /** The hiding animation listener */
                        popupAnimation.setAnimationListener(new ViewHidingAnimationListener(rootView));

                        /** Start animation after 20 seconds */
                        handler.postDelayed(new AnimationStarter(rootView, popupAnimation), 20000);
                    }
                    break;

                case DOWN:
                    // Mirror of UP. The delta is +1 times its own height, so a 50 px banner ends
                    // 50 px below where it started.
                    if (DisplayUtils.isShortScreen(activity)) {
                        /** Use a Handler to start the hiding animation after a delay. */
                        final Handler handler = new Handler();

                        /** Create an animation to pull the Ad View off the bottom of the screen */
                        final TranslateAnimation popupAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
                        /** 500 millisecond duration */
                        popupAnimation.setDuration(500);
                        /** Accelerate the Ad off the screen */
                        popupAnimation.setInterpolator(new AccelerateInterpolator(1.0f));
                        /** The hiding animation listener */
                        popupAnimation.setAnimationListener(new ViewHidingAnimationListener(rootView));

                        /** Start animation after 20 seconds */
                        handler.postDelayed(new AnimationStarter(rootView, popupAnimation), 20000);
                    }
                    break;

                case NONE:
                    break;
            }

            /** The view was added */
            return true;
        }

        // Nothing was inflated or filled, so nothing was added to the container.
        return false;
    }
}
