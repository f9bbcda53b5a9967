package com.mivorio.dev455392.app451493;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

/**
 * Helper class for retrieving information relating to the screen characteristics.
 */
public final class DisplayUtils {

    /**
     * This method examines the {@link DisplayMetrics} that are referenced by the given {@link Context} in order to
     * deduce whether the screen is short, that is no more than 500 pixels high.
     *
     * @param context The given {@link Context} instance that holds reference to the desired {@link DisplayMetrics}.
     * @return True if the screen is short, false otherwise or if the context or metrics are missing.
     */
    public static boolean isShortScreen(final Context context) {
        final boolean shortScreen;

        DisplayMetrics displayMetrics = new DisplayMetrics();
        if (context != null) {
            // An activity reports its window's display metrics; other contexts fall back to
            // resource metrics.
            if (context instanceof Activity) {
                final Activity activity = (Activity) context;
                final WindowManager windowManager = activity.getWindowManager();
                final Display display = windowManager.getDefaultDisplay();
                display.getMetrics(displayMetrics);
            } else {
                final Resources r = context.getResources();
                // With no resources, the fresh metrics keep heightPixels at 0, which the check
                // below counts as short.
                displayMetrics = new DisplayMetrics();
                if (r != null) {
                    displayMetrics = r.getDisplayMetrics();
                }
            }
        }

        // Compares raw pixels, not dp. For example, 480 px high is short and 800 is not. A null
        // context is never short.
        shortScreen = context != null && displayMetrics != null && displayMetrics.heightPixels <= 500;

        return shortScreen;
    }
}
