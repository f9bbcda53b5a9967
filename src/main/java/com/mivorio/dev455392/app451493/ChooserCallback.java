package com.mivorio.dev455392.app451493;

import android.app.Activity;
import android.view.View;

/**
 * Callback with an initialization and a reset step.
 */
public interface ChooserCallback {
    /**
     * Initializes with the given {@link Activity} and {@link View}.
     *
     * @param owner The owning {@link Activity}.
     * @param bnp The related {@link View}.
     */
    void onInitialize(Activity owner, View bnp);

    /**
     * Resets the state.
     */
    void onReset();
}
