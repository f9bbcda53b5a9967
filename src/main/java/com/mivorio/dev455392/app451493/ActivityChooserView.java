/*
 * Builds the share item's action view from a layout holding two buttons, and creates on first use
 * a modal list popup anchored to itself and filled by a ChooserListAdapter. The adapter holds the
 * ActivityDataModel. While the view is attached it watches the model through modelDataSetObserver;
 * detaching stops that and dismisses the popup. showPopup sets the adapter's row limit and footer
 * before showing the list, and updateAppearance refreshes both buttons after the data changes.
 * eventListener takes clicks, long clicks, row picks and dismissals, and layoutListener takes
 * layout passes while the popup is up.
 */
package com.mivorio.dev455392.app451493;

import android.content.Context;
import android.content.pm.ResolveInfo;
import android.database.DataSetObserver;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListPopupWindow;
import android.widget.PopupWindow;

import com.actionbarsherlock.view.ActionProvider;

/**
 * The share item's action view: a button for the default activity and an overflow button that
 * opens a list popup of every activity in the data model.
 */
final class ActivityChooserView extends FrameLayout {
    /**
     * True from API level 11 (Honeycomb) on, where views have an activated state.
     */
    static final boolean supportsActivatedState = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;

    final Context context;
    final ChooserListAdapter adapter;
    final View defaultActivityButton;
    final View expandActivityOverflowButton;
    final DataSetObserver modelDataSetObserver = new ChooserDataObserver(this);
    final int initialActivityCount = 4;
    /**
     * Read by showPopup: while set, the adapter's first flag is set even when the default button
     * is visible.
     */
    boolean isSelectingDefaultActivity = false;
    PopupWindow.OnDismissListener onDismissListener;
    /**
     * Set by ShareActionProvider.onCreateActionView; while it is null, showPopup skips the sub-UI
     * visibility call.
     */
    ActionProvider actionProvider;

    private final ChooserEventListener eventListener = new ChooserEventListener(this, (byte) 0);
    private final ChooserLayoutListener layoutListener = new ChooserLayoutListener(this);
    private final ImageView defaultActivityButtonImage;
    /**
     * Null until getListPopupWindow first needs it.
     */
    private ListPopupWindow listPopupWindow;

    ActivityChooserView(final Context context) {
        super(context);
        this.context = context;
        // attachToRoot is true, so the layout's views become children of this FrameLayout; the
        // findViewById calls below depend on that.
        LayoutInflater.from(context).inflate(R.layout.abs__activity_chooser_view, this, true);

        defaultActivityButton = findViewById(R.id.abs__default_activity_button);
        defaultActivityButton.setOnClickListener(eventListener);
        defaultActivityButton.setOnLongClickListener(eventListener);
        defaultActivityButtonImage = (ImageView) defaultActivityButton.findViewById(R.id.abs__image);

        expandActivityOverflowButton = findViewById(R.id.abs__expand_activities_button);
        expandActivityOverflowButton.setOnClickListener(eventListener);
        ((ImageView) expandActivityOverflowButton.findViewById(R.id.abs__image)).setImageResource(R.drawable.abs__ic_menu_share_holo_light);

        adapter = new ChooserListAdapter(this, (byte) 0);
        adapter.registerDataSetObserver(new ChooserDataChangeObserver(this));
    }

    /**
     * Only hands the model to the adapter. The observer is registered in onAttachedToWindow, so a
     * model set while the view is already attached is not observed until the next attach.
     */
    void setDataModel(final ActivityDataModel dataModel) {
        adapter.setDataModel(dataModel);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        final ActivityDataModel dataModel = adapter.getDataModel();
        if (dataModel != null) {
            // Paired with the unregister in onDetachedFromWindow, so the model stops notifying
            // this view once it leaves the window.
            dataModel.registerObserver(modelDataSetObserver);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        final ActivityDataModel dataModel = adapter.getDataModel();
        if (dataModel != null) {
            dataModel.unregisterObserver(modelDataSetObserver);
        }
        // Closes a popup that is still showing once its anchor leaves the window.
        dismissPopup();
    }

    /**
     * Builds the popup once and then reuses it. The same eventListener handles row clicks and
     * dismissal.
     */
    ListPopupWindow getListPopupWindow() {
        if (listPopupWindow == null) {
            listPopupWindow = new ListPopupWindow(context);
            listPopupWindow.setAdapter(adapter);
            listPopupWindow.setAnchorView(this);
            listPopupWindow.setModal(true);
            listPopupWindow.setOnItemClickListener(eventListener);
            listPopupWindow.setOnDismissListener(eventListener);
        }
        return listPopupWindow;
    }

    /**
     * Calling this creates the popup if it does not exist yet.
     */
    boolean isShowingPopup() {
        return getListPopupWindow().isShowing();
    }

    void dismissPopup() {
        if (isShowingPopup()) {
            getListPopupWindow().dismiss();
            // Removes the listener that showPopup added. This happens only when the popup was
            // showing.
            getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
        }
    }

    /**
     * Shows the list with at most maxActivityCount rows; past that the last row is the footer
     * that shows every activity.
     */
    static void showPopup(final ActivityChooserView view, final int maxActivityCount) {
        // Added on every call, even when the popup is already showing. dismissPopup removes it.
        view.getViewTreeObserver().addOnGlobalLayoutListener(view.layoutListener);
        final boolean defaultActivityButtonShown = view.defaultActivityButton.getVisibility() == VISIBLE;
        final int activityCount = view.adapter.getActivityCount();
        final int maxActivityCountOffset = defaultActivityButtonShown ? 1 : 0;
        // Integer.MAX_VALUE means no limit. With a limit of 4 and the default button visible
        // (offset 1), 6 activities exceed 5, so the footer shows and at most 3 activity rows come
        // before it. With 5 activities the limit stays 4 and there is no footer.
        if (maxActivityCount != Integer.MAX_VALUE && activityCount > maxActivityCount + maxActivityCountOffset) {
            view.adapter.setShowFooter(true);
            view.adapter.setMaxActivityCount(maxActivityCount - 1);
        } else {
            view.adapter.setShowFooter(false);
            view.adapter.setMaxActivityCount(maxActivityCount);
        }
        final ListPopupWindow popupWindow = view.getListPopupWindow();
        if (!popupWindow.isShowing()) {
            // When the default button is hidden, or a default is being chosen, the first flag is
            // true and the second repeats whether the button is visible. Otherwise both are false.
            if (view.isSelectingDefaultActivity || !defaultActivityButtonShown) {
                view.adapter.setShowDefaultAndHighlight(true, defaultActivityButtonShown);
            } else {
                view.adapter.setShowDefaultAndHighlight(false, false);
            }
            // Measured after the footer, limit and flags are set, because those decide which rows
            // the width covers.
            popupWindow.setContentWidth(view.adapter.measureContentWidth());
            popupWindow.show();
            if (view.actionProvider != null) {
                view.actionProvider.subUiVisibilityChanged(true);
            }
        }
    }

    /**
     * Follows a data change: the overflow button is enabled while the list has rows, and the
     * default button shows the default activity's icon, or hides when there is none.
     */
    static void updateAppearance(final ActivityChooserView view) {
        // Uses the adapter's row count, not the model's activity count.
        view.expandActivityOverflowButton.setEnabled(view.adapter.getCount() > 0);
        final ResolveInfo defaultActivity = view.adapter.getDefaultActivity();
        if (defaultActivity != null) {
            view.defaultActivityButton.setVisibility(VISIBLE);
            // The default activity's icon is loaded through the PackageManager each time the data
            // changes.
            view.defaultActivityButtonImage.setImageDrawable(defaultActivity.loadIcon(view.context.getPackageManager()));
        } else {
            view.defaultActivityButton.setVisibility(GONE);
        }
    }
}
