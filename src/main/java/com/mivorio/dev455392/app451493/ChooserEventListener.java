/*
 * Handles input on the activity chooser: clicks and long presses on its two buttons, picks in the
 * popup list, and popup dismissal. The button handlers either launch the default activity or open
 * the popup through showPopup. The isSelectingDefaultActivity flag they set decides whether a
 * later list pick launches an activity or becomes the new default.
 */
package com.mivorio.dev455392.app451493;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

final class ChooserEventListener implements View.OnClickListener, View.OnLongClickListener, AdapterView.OnItemClickListener, PopupWindow.OnDismissListener {

    final ActivityChooserView chooser;

    private ChooserEventListener(final ActivityChooserView inst) {
        chooser = inst;
    }

    /**
     * The byte argument is ignored and only separates this constructor from the private one.
     */
    ChooserEventListener(final ActivityChooserView inst, final byte unused) {
        this(inst);
    }

    @Override
    public void onClick(View view) {
        if (view == chooser.defaultActivityButton) {
            chooser.dismissPopup();
            final ResolveInfo defaultActivity = chooser.adapter.getDefaultActivity();
            final int index = chooser.adapter.getDataModel().getActivityIndex(defaultActivity);
            // The default activity is mapped back to its model index for chooseActivity, and a
            // null intent launches nothing.
            final Intent launchIntent = chooser.adapter.getDataModel().chooseActivity(index);
            if (launchIntent != null) {
                chooser.context.startActivity(launchIntent);
            }
        } else if (view == chooser.expandActivityOverflowButton) {
            // Clearing the flag makes the next list pick launch an activity instead of setting the
            // default.
            chooser.isSelectingDefaultActivity = false;
            ActivityChooserView.showPopup(chooser, chooser.initialActivityCount);
        } else {
            throw new IllegalArgumentException();
        }
    }

    @Override
    public void onDismiss() {
        if (chooser.onDismissListener != null) {
            chooser.onDismissListener.onDismiss();
        }
        if (chooser.actionProvider != null) {
            chooser.actionProvider.subUiVisibilityChanged(false);
        }
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, View view, final int position, long id) {
        final ChooserListAdapter adapter = (ChooserListAdapter) parent.getAdapter();
        final int itemViewType = adapter.getItemViewType(position);
        switch (itemViewType) {
            case 0:
                chooser.dismissPopup();
                if (chooser.isSelectingDefaultActivity) {
                    // Position 0 is not passed on, so picking the first row leaves the default
                    // unchanged.
                    if (position > 0) {
                        chooser.adapter.getDataModel().setDefaultActivity(position);
                    }
                } else {
                    final Intent launchIntent;
                    // When the adapter hides the default activity, getItem reads model position +
                    // 1, so the same shift is applied here: row 0 launches model activity 1.
                    if (!chooser.adapter.isShowingDefaultActivity()) {
                        launchIntent = chooser.adapter.getDataModel().chooseActivity(position + 1);
                    } else {
                        launchIntent = chooser.adapter.getDataModel().chooseActivity(position);
                    }
                    if (launchIntent != null) {
                        chooser.context.startActivity(launchIntent);
                    }
                }
                break;
            // View type 1 is the footer row, which reopens the popup with no limit on the number
            // of listed activities.
            case 1:
                ActivityChooserView.showPopup(chooser, Integer.MAX_VALUE);
                break;
            default:
                throw new IllegalArgumentException();
        }
    }

    @Override
    public boolean onLongClick(View view) {
        final boolean result;
        if (view == chooser.defaultActivityButton) {
            if (chooser.adapter.getCount() > 0) {
                chooser.isSelectingDefaultActivity = true;
                ActivityChooserView.showPopup(chooser, chooser.initialActivityCount);
            }
            result = true;
        } else {
            throw new IllegalArgumentException();
        }
        return result;
    }
}
