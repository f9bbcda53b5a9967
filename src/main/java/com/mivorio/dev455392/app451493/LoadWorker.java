/*
 * Runs on IconLoader's thread and drains the queue from the front until it is empty, then returns,
 * which ends the thread. Icons that are already cached are delivered through DeliverCachedTask.
 * Others are read from the TypedArray, stored in the cache, and delivered through
 * DeliverDrawableTask; both tasks are posted on the loader's handler.
 */
package com.mivorio.dev455392.app451493;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

final class LoadWorker implements Runnable
{
    final IconLoader owner;

    private LoadWorker(final IconLoader iconLoader)
    {
        owner = iconLoader;
    }

    LoadWorker(final IconLoader iconLoader, byte unused)
    {
        this(iconLoader);
    }

    @Override
    public final void run()
    {
        synchronized (this) {
            while (owner.queue.size() > 0) {
                final LoadRequest request = (LoadRequest) owner.queue.remove(0);
                if ((request == null)) continue;

                // Both checks are needed because the cache can hold a bitmap yet return null from
                // getDrawable when its context is gone.
                if (owner.cache.contains(request.iconIndex) && (owner.cache.getDrawable(request.iconIndex) != null)) {
                    owner.handler.post(new DeliverCachedTask(this, request));
                } else {
                    Context context = null;
                    if (owner.contextRef != null) context = (Context) owner.contextRef.get();

                    TypedArray icons = null;
                    if (owner.iconsRef != null) icons = (TypedArray) owner.iconsRef.get();

                    // If the weakly held array was cleared, it is obtained again from the
                    // context's resources.
                    if ((icons == null) && (context != null)) {
                        owner.reloadIcons(context.getResources());
                        if (owner.iconsRef != null) icons = (TypedArray) owner.iconsRef.get();
                    }

                    // A request is served only when both the context and the array exist and the
                    // index is in range. For example, index 5 with four icons is dropped, and no
                    // callback is made.
                    if ((context != null) && (icons != null) && (request != null) && (request.iconIndex >= 0) && (request.iconIndex < 0x00ffffff) && (request.iconIndex < icons.length())) {
                        try {
                            // A missing resource throws NotFoundException, which silently drops
                            // the request.
                            final Drawable drawable = icons.getDrawable(request.iconIndex);
                            if (drawable != null) {
                                owner.cache.putDrawable(request.iconIndex, drawable);
                                owner.handler.post(new DeliverDrawableTask(this, request, drawable));
                            }
                        } catch (Resources.NotFoundException ignored) {
                        }
                    }
                }
            }
        }
    }
}
