/*
 * Relays changes in an observed data set to the chooser's list adapter. onChanged triggers
 * notifyDataSetChanged and onInvalidated triggers notifyDataSetInvalidated, so bound list views
 * refresh.
 */
package com.mivorio.dev455392.app451493;

import android.database.DataSetObserver;

final class ChooserDataObserver extends DataSetObserver {

    final ActivityChooserView chooser;

    ChooserDataObserver(final ActivityChooserView inst) {
        chooser = inst;
    }

    @Override
    public void onChanged() {
        super.onChanged();
        chooser.adapter.notifyDataSetChanged();
    }

    @Override
    public void onInvalidated() {
        super.onInvalidated();
        chooser.adapter.notifyDataSetInvalidated();
    }
}
