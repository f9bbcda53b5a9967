/*
 * BaseAdView that never displays anything. show returns false without touching the container,
 * hasContent and fillContent report no content, and the layout id is 0.
 */
package com.mivorio.dev455392.app451493;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class EmptyAdView extends BaseAdView
{
    @Override
    protected final boolean hasContent()
    {
        return false;
    }

    @Override
    protected final int getLayoutId()
    {
        return 0;
    }

    @Override
    protected final boolean fillContent(final Activity activity, View rootView)
    {
        return false;
    }

    @Override
    public final boolean show(final Activity activity, final ViewGroup container, final SlideDirection popupDirection)
    {
        return false;
    }
}
