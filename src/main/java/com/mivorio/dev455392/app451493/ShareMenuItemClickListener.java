/*
 * Handles a click on a share menu item. It looks up the provider's ActivityDataModel by context
 * and data model name and asks it to choose an activity for the item's id, then starts the intent
 * that comes back.
 */
package com.mivorio.dev455392.app451493;

import android.content.Intent;

import com.actionbarsherlock.view.MenuItem;

final class ShareMenuItemClickListener
implements MenuItem.OnMenuItemClickListener {
    final ShareActionProvider provider;

    private ShareMenuItemClickListener(ShareActionProvider shareActionProvider) {
        this.provider = shareActionProvider;
    }

    /**
     * The byte argument is ignored; this constructor only delegates to the private one.
     */
    ShareMenuItemClickListener(ShareActionProvider shareActionProvider, byte marker) {
        this(shareActionProvider);
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        Intent intent = ActivityDataModel.get(this.provider.context, this.provider.dataModelName).chooseActivity(menuItem.getItemId());
        if (intent != null) {
            this.provider.context.startActivity(intent);
        }
        // Returns true even when no intent came back, so the click always counts as handled.
        return true;
    }
}
