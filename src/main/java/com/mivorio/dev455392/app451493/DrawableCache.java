/*
 * Storage contract for drawables keyed by icon index. LruDrawableCache implements it for
 * IconLoader.
 */
package com.mivorio.dev455392.app451493;

import android.graphics.drawable.Drawable;

public interface DrawableCache
{
    Drawable getDrawable(int iconIndex);
    void     putDrawable(int iconIndex, Drawable drawable);
    boolean  contains(int iconIndex);
}
