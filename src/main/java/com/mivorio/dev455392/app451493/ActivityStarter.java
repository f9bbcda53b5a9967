/*
 * Defers an activity launch as a Runnable: run starts the intent stored at construction using the
 * context stored alongside it.
 */
package com.mivorio.dev455392.app451493;

import android.content.Context;
import android.content.Intent;

public final class ActivityStarter implements Runnable {

    private final Context context;

    private final Intent intent;

    public ActivityStarter(final Context _context, final Intent _intent) {
        this.context = _context;
        this.intent = _intent;
    }

    @Override
    public void run() {
        context.startActivity(intent);
    }
}
