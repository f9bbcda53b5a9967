/*
 * Receives a drawable once it has been loaded; ImageTagCallback implements it.
 */
package com.mivorio.dev455392.app451493;

import android.graphics.drawable.Drawable;

public interface DrawableCallback
{
    void setDrawable(Drawable drawable);
}
