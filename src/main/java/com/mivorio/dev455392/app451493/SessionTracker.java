/*
 * Counts how often each activity class records a session, in the default shared preferences.
 */
package com.mivorio.dev455392.app451493;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Counts each activity's sessions in the app's shared preferences.
 */
final class SessionTracker {
    static void trackSession(Activity activity) {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        // The key is built from the simple class name, so Dashboard counts under
        // "sessions_Dashboard". Classes with the same simple name share one counter.
        final String key = "sessions_" + activity.getClass().getSimpleName();
        // Starts from 0 when there is no key yet; apply writes the new count in the background.
        preferences.edit().putInt(key, preferences.getInt(key, 0) + 1).apply();
    }
}
