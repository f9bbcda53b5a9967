package com.mivorio.dev455392.app451493;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

// a callback tied to an ImageView and its tagged index
public final class ImageTagCallback implements DrawableCallback
{
    // hold a soft reference to the ImageView, so we don't keep ImageView objects in memory unneccessarily.
    final private SoftReference viewRef;
    final private int expectedIconId;

    public ImageTagCallback(ImageView view, int iconId)
    {
        this.viewRef        = new SoftReference(view);
        this.expectedIconId = iconId;
    }

    @Override
    public final void setDrawable(Drawable drawable)
    {
        // if the ImageView still exists, check its tag and update its image if the tag is still what we expect
        final ImageView view = (ImageView)this.viewRef.get();
        if (view != null) {
            final Object tag = view.getTag();
            if ((tag != null) && (tag instanceof Integer)) {
                final int viewIconId = (Integer)tag;
                // A recycled row gets a new position tag, so a late drawable for the old position
                // is dropped instead of shown in the wrong row.
                if (viewIconId == this.expectedIconId) {
                    // Clearing the tag makes delivery one-shot. A second callback for the same
                    // position no longer matches.
                    view.setTag(null);
                    view.setImageDrawable(drawable);
                }
            }
        }
    }
}
