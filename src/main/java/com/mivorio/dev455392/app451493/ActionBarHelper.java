package com.mivorio.dev455392.app451493;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

/**
 * Action bar style and the menu items that every site activity shares.
 */
public final class ActionBarHelper {
    /**
     * The style index: which of the actionbar_colors the bar takes.
     */
    static int getActionBarStyle(Context context) {
        return context.getResources().getInteger(R.integer.actionbar_style);
    }

    static void setHomeIcon(ActionBar actionBar, boolean homeAsUp, Drawable icon) {
        if (icon != null) actionBar.setIcon(icon);
        actionBar.setDisplayHomeAsUpEnabled(homeAsUp);
        actionBar.setHomeButtonEnabled(true);
    }

    static void applyStyle(Activity activity, ActionBar actionBar, int style) {
        updateActionBar(actionBar, style);
    }

    static void updateActionBar(ActionBar actionBar, int style) {
        if (actionBar == null) return;
        final int[] colors = actionBar.getThemedContext().getResources().getIntArray(R.array.actionbar_colors);
        actionBar.setBackgroundDrawable(new ColorDrawable(colors[style]));
    }

    /**
     * Adds the share and about items; the share item offers the share text to other apps.
     */
    static void inflateCommonMenu(MenuInflater inflater, Menu menu) {
        inflater.inflate(R.menu.common_menu, menu);
        final ShareActionProvider provider = (ShareActionProvider) menu.findItem(R.id.share).getActionProvider();
        final Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, provider.context.getString(R.string.share_text));
        provider.setShareIntent(shareIntent);
    }

    /**
     * Home opens the launcher grid and about shows dialog 0; anything else is not handled here.
     */
    static boolean handleMenuItem(Activity activity, MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                final Intent intent = new Intent(activity, Dashboard.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                return true;
            case R.id.about:
                activity.showDialog(0);
                return true;
            default:
                return false;
        }
    }
}
