/*
 * Keeps one shared list per name of the activities that resolve an intent; the first entry is the
 * default. get returns the model for a name from a static map, creating it on first use, and
 * supplies the context that setIntent needs to query the PackageManager. setIntent refills the
 * list and setDefaultActivity reorders it; both notify observers. chooseActivity turns an entry
 * into an explicit copy of the stored intent, unless an enabled listener takes the choice.
 */
package com.mivorio.dev455392.app451493;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.DataSetObservable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The activities that answer an intent, one model a name. The first one is the default; observers
 * are notified whenever the list or its order changes.
 */
final class ActivityDataModel extends DataSetObservable {
    /**
     * Shared by every caller in the process. All access goes through get under its lock, so a name
     * always maps to one model.
     */
    private static final HashMap<String, ActivityDataModel> models = new HashMap<String, ActivityDataModel>();

    private final List<ResolveInfo> activities = new ArrayList<ResolveInfo>();
    private Context context;
    private Intent intent;
    private ShareTargetListener shareTargetListener;

    static ActivityDataModel get(final Context context, final String name) {
        synchronized (models) {
            ActivityDataModel model = models.get(name);
            if (model == null) {
                model = new ActivityDataModel();
                models.put(name, model);
            }
            // Each get replaces the context with the application context, so a model never keeps a
            // reference to the calling activity.
            model.context = context.getApplicationContext();
            return model;
        }
    }

    /**
     * Lists the activities that answer the intent. When the listener says isEnabled, it takes the
     * choice and chooseActivity gives no intent.
     */
    void setIntent(final Intent intent, final ShareTargetListener listener) {
        this.intent = intent;
        this.shareTargetListener = listener;
        activities.clear();
        // Flags 0 means no extra match filtering. The result replaces the old list completely.
        activities.addAll(context.getPackageManager().queryIntentActivities(intent, 0));
        notifyChanged();
    }

    int getActivityCount() {
        return activities.size();
    }

    ResolveInfo getActivity(final int index) {
        return activities.get(index);
    }

    int getActivityIndex(final ResolveInfo activity) {
        // Returns -1 when the activity is not in the list (List.indexOf).
        return activities.indexOf(activity);
    }

    ResolveInfo getDefaultActivity() {
        return activities.isEmpty() ? null : activities.get(0);
    }

    void setDefaultActivity(final int index) {
        // Moves the chosen entry to the front. For [A, B, C] and index 2, the list becomes [C, A,
        // B], so C is the new default.
        activities.add(0, activities.remove(index));
        notifyChanged();
    }

    Intent chooseActivity(final int index) {
        // While an enabled listener is present, no intent is built and the caller gets null.
        if (shareTargetListener != null && shareTargetListener.isEnabled()) {
            return null;
        }
        final ActivityInfo activity = activities.get(index).activityInfo;
        // The copy keeps the action, type and extras of the stored intent. Setting the component
        // then makes it go only to the chosen activity.
        final Intent choice = new Intent(intent);
        choice.setComponent(new ComponentName(activity.packageName, activity.name));
        return choice;
    }
}
