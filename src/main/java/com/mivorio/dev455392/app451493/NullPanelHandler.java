/*
 * Every override returns a constant: layout id 0, hasContent false, and fillContent and show
 * return false without touching the activity or anchor view.
 */
package com.mivorio.dev455392.app451493;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Panel handler that has no layout, no content and never shows anything.
 */
public final class NullPanelHandler extends BaseAdView {
    @Override
    protected final int getLayoutId() {
        return 0;
    }

    @Override
    protected final boolean hasContent() {
        return false;
    }

    @Override
    protected final boolean fillContent(final Activity activity, final View anchorView) {
        return false;
    }

    @Override
    public final boolean show(final Activity activity, final ViewGroup anchorView, final SlideDirection direction) {
        return false;
    }
}
