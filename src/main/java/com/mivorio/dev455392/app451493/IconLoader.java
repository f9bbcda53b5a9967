/*
 * Holds the state shared by background icon loading. ButtonGridAdapter appends LoadRequests to the
 * queue and starts the thread, LoadWorker drains the queue into the cache, and delivery tasks are
 * posted back through the handler. The context and the TypedArray of icons are held through weak
 * references, and reloadIcons obtains the array again when it is needed.
 */
package com.mivorio.dev455392.app451493;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Handler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class IconLoader
{
    final DrawableCache cache;
    /**
     * The handler is created during construction, so it posts delivery tasks to the Looper of the
     * thread that built the loader.
     */
    final Handler handler = new Handler();
    final ArrayList queue;
    final LoadWorker worker = new LoadWorker(this, (byte) 0);

    WeakReference contextRef = null;
    WeakReference iconsRef   = null;

    private int iconsArrayId = 0;

    /**
     * The adapter replaces this with a new Thread on the same worker once the old thread has
     * terminated, since a thread cannot be restarted.
     */
    Thread thread = new Thread(worker);

    @SuppressWarnings("WeakerAccess")
    IconLoader(final DrawableCache drawableCache, final Context context)
    {
        this.cache = drawableCache;
        this.queue = new ArrayList();

        this.iconsArrayId = R.array.activity_000_icons;

        this.contextRef = new WeakReference(context);
        final Resources resources = context.getResources();
        if (resources != null)
            this.iconsRef = new WeakReference(resources.obtainTypedArray(R.array.activity_000_icons));
    }

    public final void recycleIcons()
    {
        if (this.iconsRef != null) {
            TypedArray icons = (TypedArray)this.iconsRef.get();
            if (icons != null) icons.recycle();
        }
    }

    public final void reloadIcons(Resources resources)
    {
        // The old array is recycled before a new one is obtained from the same stored array id.
        this.recycleIcons();
        if (resources != null)
            this.iconsRef = new WeakReference(resources.obtainTypedArray(this.iconsArrayId));
    }
}
