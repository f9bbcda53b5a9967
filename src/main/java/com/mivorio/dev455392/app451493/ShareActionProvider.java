/*
 * Backs the share menu item with the shared "share" ActivityDataModel. onCreateActionView returns
 * an ActivityChooserView over that model. onPrepareSubMenu instead lists each of the model's
 * activities as a menu item, and setShareIntent refills the model from a share intent. Because
 * every call looks the model up by the same name, all provider instances in the process see one
 * list.
 */
package com.mivorio.dev455392.app451493;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;

import com.actionbarsherlock.view.ActionProvider;
import com.actionbarsherlock.view.SubMenu;

/**
 * The share item's provider: a chooser view of the apps that take the share intent, or a submenu
 * listing them.
 */
public final class ShareActionProvider extends ActionProvider {
    final Context context;
    final String dataModelName = "share";
    ShareTargetListener shareTargetListener = null;

    public ShareActionProvider(final Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View onCreateActionView() {
        final ActivityChooserView chooserView = new ActivityChooserView(context);
        // Lets the chooser view report its popup's visibility back to this provider.
        chooserView.actionProvider = this;
        chooserView.setDataModel(ActivityDataModel.get(context, dataModelName));
        return chooserView;
    }

    @Override
    public boolean hasSubMenu() {
        return true;
    }

    @Override
    public void onPrepareSubMenu(final SubMenu subMenu) {
        // Cleared first, so that preparing the submenu again does not duplicate its items.
        subMenu.clear();
        final ActivityDataModel dataModel = ActivityDataModel.get(context, dataModelName);
        final PackageManager packageManager = context.getPackageManager();
        final ShareMenuItemClickListener listener = new ShareMenuItemClickListener(this, (byte) 0);
        for (int i = 0; i < dataModel.getActivityCount(); i++) {
            final ResolveInfo activity = dataModel.getActivity(i);
            // Each item's id and order are the activity's index in the model. For example, the
            // third activity gets id 2, which the click listener can map back to that model entry.
            subMenu.add(0, i, i, activity.loadLabel(packageManager))
                    .setIcon(activity.loadIcon(packageManager))
                    .setOnMenuItemClickListener(listener);
        }
    }

    public void setShareIntent(final Intent shareIntent) {
        // The ShareProviderCallback becomes the model's listener. When its isEnabled is true,
        // chooseActivity returns null instead of an intent.
        ActivityDataModel.get(context, dataModelName).setIntent(shareIntent, new ShareProviderCallback(this, (byte) 0));
    }
}
