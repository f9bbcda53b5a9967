/*
 * Runnable that LoadWorker posts to IconLoader's handler when the requested icon is already
 * cached. When it runs, it reads the cache again and passes the drawable to the request's
 * callback. It does nothing if the callback is null or the entry now returns null.
 */
package com.mivorio.dev455392.app451493;

import android.graphics.drawable.Drawable;

final class DeliverCachedTask implements Runnable
{
    final LoadWorker  worker;
    final LoadRequest request;

    DeliverCachedTask(final LoadWorker loadWorker, final LoadRequest loadRequest)
    {
        this.worker  = loadWorker;
        this.request = loadRequest;
    }

    @Override
    public final void run()
    {
        if (this.request.callback != null) {
            final Drawable drawable = this.worker.owner.cache.getDrawable(this.request.iconIndex);
            if (drawable != null)
                this.request.callback.setDrawable(drawable);
        }
    }
}
