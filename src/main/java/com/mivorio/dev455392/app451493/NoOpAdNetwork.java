/*
 * Ad view whose methods all decline: fillContent, hasContent and show return false, and
 * getLayoutId returns 0. The class can be subclassed, but these overrides are final.
 */
package com.mivorio.dev455392.app451493;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class NoOpAdNetwork
extends BaseAdView {
    @Override
    protected final boolean fillContent(Activity activity, View view) {
        return false;
    }

    @Override
    protected final boolean hasContent() {
        return false;
    }

    @Override
    protected final int getLayoutId() {
        return 0;
    }

    @Override
    public final boolean show(Activity activity, ViewGroup viewGroup, SlideDirection slideDirection) {
        return false;
    }
}
