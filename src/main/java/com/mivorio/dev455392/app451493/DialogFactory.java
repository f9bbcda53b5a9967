/*
 * Builds the about dialog: the title is the app's label, and the message is the about_version
 * string filled with the package's version name. OK simply closes it.
 */
package com.mivorio.dev455392.app451493;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.pm.PackageManager;

/**
 * The about dialog: the app's label and its version.
 */
final class DialogFactory {
    static Dialog createDialog(Activity activity) {
        final PackageManager packageManager = activity.getPackageManager();
        // Stays empty when the package lookup fails; the message is still shown, with a blank
        // version.
        String versionName = "";
        try {
            versionName = packageManager.getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return new AlertDialog.Builder(activity)
                .setTitle(activity.getApplicationInfo().loadLabel(packageManager))
                .setMessage(activity.getString(R.string.about_version, versionName))
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
