/*
 * On each global layout while the popup is showing, this dismisses it if the chooser is no longer
 * on screen. Otherwise it re-shows the popup to follow the new layout and reports the sub-UI as
 * visible.
 */
package com.mivorio.dev455392.app451493;

import android.view.ViewTreeObserver;

final class ChooserLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final ActivityChooserView chooser;

    ChooserLayoutListener(final ActivityChooserView inst) {
        chooser = inst;
    }

    @Override
    public void onGlobalLayout() {
        if (chooser.isShowingPopup()) {
            if (!chooser.isShown()) {
                chooser.getListPopupWindow().dismiss();
            } else {
                chooser.getListPopupWindow().show();
                if (chooser.actionProvider != null) {
                    chooser.actionProvider.subUiVisibilityChanged(true);
                }
            }
        }
    }
}
