/*
 * Launches activities through ActivityHooks: startActivityWithAds wraps an Intent it is given, and
 * launchActivityByName first resolves a class name under the app's package. Both paths call
 * ActivityHooks.prepareLaunch and then ActivityHooks.launch with an ActivityStarter built from the
 * activity and the intent.
 */
package com.mivorio.dev455392.app451493;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ActivityLauncher
{
    public static void startActivityWithAds(final Activity activity, final Intent intent)
    {
        ActivityHooks.prepareLaunch();
        ActivityHooks.launch(activity, new ActivityStarter(activity, intent));
    }

    @SuppressWarnings("unchecked")
    public static void launchActivityByName(final Activity activity, final String activityClass, final String activityTitle)
    {
        // The simple name is appended to the package name, so package p.q with activityClass Main
        // resolves to p.q.Main.
        final String className = activity.getPackageName() + "." + activityClass;
        try {
            final Class newActivity = Class.forName(className);
            // Activity subclasses get an Intent. Any other class is built through its no-arg
            // constructor, and each declared method named runIntent is invoked with the activity.
            if (Activity.class.isAssignableFrom(newActivity)) {
                Intent intent = new Intent(activity, newActivity);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                ActivityHooks.prepareLaunch();
                ActivityHooks.launch(activity, new ActivityStarter(activity, intent));
            } else {
                Object newInstance = newActivity.newInstance();
                final Method[] methods = newActivity.getDeclaredMethods();
                for (final Method method : methods) {
                    final String methodName = method.getName();
                    if (methodName.equals("runIntent")) {
                        try {
                            // Exceptions thrown inside runIntent arrive wrapped in
                            // InvocationTargetException and are swallowed, so the loop goes on to
                            // the remaining methods.
                            method.invoke(newInstance, activity);
                        } catch (InvocationTargetException ignored) { }
                    }
                }
            }
        } catch (ClassNotFoundException e) {
            // A name that cannot be resolved only logs a warning that includes the title, and
            // nothing is launched.
            final String logText = "Unknown class '" + className + "' for '" + activityTitle + "' activity.";
            Log.w("ActivityLauncher", logText);
        } catch (InstantiationException | IllegalAccessException ignored) { }
    }
}
