/*
 * Adapts Picasso's LruCache, which stores Bitmaps under string keys, to the DrawableCache
 * contract, keying each entry by the decimal form of the icon index. Drawables are flattened to
 * bitmaps when stored and wrapped as BitmapDrawables with the current context's resources when
 * read.
 */
package com.mivorio.dev455392.app451493;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.LruCache;

import java.lang.ref.WeakReference;

// a wrapper around Square's LruCache
public final class LruDrawableCache implements DrawableCache
{
    private final LruCache lruCache;
    /**
     * The context is held weakly so the cache does not keep it alive; getDrawable needs it only
     * for its resources.
     */
    private WeakReference  contextRef = null;

    public LruDrawableCache(Context context)
    {
        this.lruCache   = new LruCache(context);
        this.contextRef = new WeakReference(context);
    }

    @Override
    public final Drawable getDrawable(int iconIndex)
    {
        // For example, index 7 is looked up under the string key "7".
        final Bitmap bitmap = this.lruCache.get(Integer.toString(iconIndex));

        Context context = null;
        Resources resources = null;
        if (this.contextRef != null) {
            context = (Context)this.contextRef.get();
            if (context != null) resources = context.getResources();
        }

        // Returns null when the bitmap is missing or the context is gone, so contains can be true
        // while this returns null.
        return ((bitmap == null) || (resources == null)) ? null : new BitmapDrawable(resources, bitmap);
    }

    @Override
    public final void putDrawable(int iconIndex, Drawable drawable)
    {
        Bitmap bitmap;
        if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            // A drawable with no intrinsic size reports 0 or less. Such a dimension becomes 1, so
            // a size of -1 by -1 yields a 1 by 1 bitmap.
            int drawableWidth  = drawable.getIntrinsicWidth()  <= 0 ? 1 : drawable.getIntrinsicWidth();
            int drawableHeight = drawable.getIntrinsicHeight() <= 0 ? 1 : drawable.getIntrinsicHeight();
            bitmap = Bitmap.createBitmap(drawableWidth, drawableHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // The drawable is stretched over the whole bitmap before it is drawn.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        }
        if (bitmap != null) this.lruCache.set(Integer.toString(iconIndex), bitmap);
    }

    @Override
    public final boolean contains(int iconIndex)
    {
        return this.lruCache.get(Integer.toString(iconIndex)) != null;
    }
}
