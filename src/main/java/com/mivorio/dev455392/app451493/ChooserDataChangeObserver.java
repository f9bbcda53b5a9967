package com.mivorio.dev455392.app451493;

import android.database.DataSetObserver;

final class ChooserDataChangeObserver extends DataSetObserver {

    final ActivityChooserView chooser;

    ChooserDataChangeObserver(final ActivityChooserView inst) {
        chooser = inst;
    }

    @Override
    public void onChanged() {
        super.onChanged();
        // Any change in the data model is handed to updateAppearance on the chooser.
        ActivityChooserView.updateAppearance(chooser);
    }
}
