/*
 * Runnable that LoadWorker posts to IconLoader's handler after decoding an icon. It carries the
 * decoded drawable itself, so delivery does not depend on the cache still holding it, and it skips
 * a request whose callback is null.
 */
package com.mivorio.dev455392.app451493;

import android.graphics.drawable.Drawable;

final class DeliverDrawableTask implements Runnable
{
    final LoadWorker      worker;
    final LoadRequest     request;
    final Drawable        drawable;

    DeliverDrawableTask(final LoadWorker loadWorker, final LoadRequest loadRequest, final Drawable d)
    {
        this.worker   = loadWorker;
        this.request  = loadRequest;
        this.drawable = d;
    }

    @Override
    public final void run()
    {
        if (this.request.callback != null)
            this.request.callback.setDrawable(this.drawable);
    }
}
