package com.mivorio.dev455392.app451493;

import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * List adapter over an ActivityDataModel. Activity rows are view type 0, and an optional last
 * footer row is type 1.
 */
final class ChooserListAdapter extends BaseAdapter {

    final ActivityChooserView chooser;

    private ChooserListAdapter(final ActivityChooserView inst) {
        chooser = inst;
    }

    /**
     * The byte argument is ignored; it only gives a second constructor signature.
     */
    ChooserListAdapter(final ActivityChooserView inst, final byte unused) {
        this(inst);
    }

    /**
     * Caps the number of activity rows; the footer row is added on top of this cap.
     */
    private int maxActivityCount = 4;

    private ActivityDataModel model;

    /**
     * <code>true</code> if the activity list is to show the default activity.
     */
    private boolean showDefaultActivity = true;

    /**
     * <code>true</code> if the activity list is to highlight the default activity.
     */
    private boolean highlightDefault = false;

    /**
     * <code>true</code> if the activity list is to show the expand activities
     * option.
     */
    private boolean showFooter;

    /**
     * @return The content view optimal width controlled by the adapter.
     */
    public int measureContentWidth() {
        // Measure all activities, not only the ones currently allowed to be shown.
        final int oldMaxActivityCount = maxActivityCount;
        // Changed without notifyDataSetChanged(), so observers never see the temporary value.
        // getCount() still adds the footer when it is shown, so the footer is measured too.
        maxActivityCount = Integer.MAX_VALUE;

        int contentWidth = 0;
        // UNSPECIFIED specs let each row report its natural width. The result is the widest row,
        // or 0 for an empty list.
        final int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        final int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        final int itemCount = getCount();
        View itemView = null;
        for (int i = 0; i < itemCount; i++) {
            // The previous row is passed back as convertView; getView() inflates again when its id
            // does not match the row type.
            itemView = getView(i, itemView, null);
            itemView.measure(widthMeasureSpec, heightMeasureSpec);
            contentWidth = Math.max(contentWidth, itemView.getMeasuredWidth());
        }

        // Restore the max count.
        maxActivityCount = oldMaxActivityCount;

        return contentWidth;
    }

    /**
     * Sets the maximum number of activities to display.
     *
     * @param maxActivityCount
     *            The maximum number of activities.
     */
    public void setMaxActivityCount(final int maxActivityCount) {
        // Notifies observers only when the value actually changes.
        if (this.maxActivityCount != maxActivityCount) {
            this.maxActivityCount = maxActivityCount;

            notifyDataSetChanged();
        }
    }

    /**
     * Sets the {@link ActivityDataModel} backing this adapter.
     *
     *  @param dataModel the {@link ActivityDataModel} backing this adapter.
     */
    public void setDataModel(final ActivityDataModel dataModel) {
        final ActivityDataModel oldDataModel = chooser.adapter.model;
        // The observer is moved between models only while the chooser is shown.
        if (oldDataModel != null && chooser.isShown()) {
            try {
                oldDataModel.unregisterObserver(chooser.modelDataSetObserver);
            }
            // Ignored if the observer was not registered.
            catch (final IllegalStateException ignore) {
            }
        }

        model = dataModel;
        if (dataModel != null && chooser.isShown()) {
            dataModel.registerObserver(chooser.modelDataSetObserver);
        }
        // Always notifies, even when the same model is set again.
        notifyDataSetChanged();
    }

    /**
     * Sets whether the footer item should be displayed.
     *
     * @param showFooter
     */
    public void setShowFooter(final boolean showFooter) {
        if (this.showFooter != showFooter) {
            this.showFooter = showFooter;
            notifyDataSetChanged();
        }
    }

    /**
     * Sets whether to show the default activity and the highlight mode.
     */
    public void setShowDefaultAndHighlight(final boolean showDefaultActivity, final boolean highlight) {
        // A change to either flag triggers a single notification.
        if (this.showDefaultActivity != showDefaultActivity || highlightDefault != highlight) {
            this.showDefaultActivity = showDefaultActivity;
            highlightDefault = highlight;
            notifyDataSetChanged();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getCount() {
        final int count;

        // Requires a data model; with none set this throws NullPointerException.
        final int activityCount = model.getActivityCount();
        if (showDefaultActivity || model.getDefaultActivity() == null) {
            count = Math.min(activityCount, maxActivityCount);
        } else {
            // A hidden default is left out. For example, 6 activities with a cap of 4 give min(5,
            // 4) = 4 rows, or 5 with the footer.
            count = Math.min(activityCount - 1, maxActivityCount);
        }

        return showFooter ? count + 1 : count;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Object getItem(final int position) {
        final int itemViewType = getItemViewType(position);
        final Object item;

        switch (itemViewType) {
            case 0:
                // With the default hidden, rows are shifted by one to skip the first model entry.
                // List row 0 maps to model activity 1.
                final int modelPosition = showDefaultActivity || model.getDefaultActivity() == null ? position : position + 1;
                item = model.getActivity(modelPosition);
                break;
            case 1:
                // The footer has no data item.
                item = null;
                break;
            default:
                throw new IllegalArgumentException();
        }

        return item;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public long getItemId(final int position) {
        return position;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getItemViewType(final int position) {
        // The footer is always the last row; every other row is an activity row.
        return showFooter && position == getCount() - 1 ? 1 : 0;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        final int itemViewType = getItemViewType(position);
        final View result;

        switch (itemViewType) {
            case 0:
                // Only views carrying the activity row id are reused. The footer's view has id 1
                // and is never reused here.
                if (convertView == null || convertView.getId() != R.id.abs__list_item) {
                    convertView = LayoutInflater.from(chooser.getContext()).inflate(R.layout.abs__activity_chooser_view_list_item, parent, false);
                }
                final PackageManager packageManager = chooser.context.getPackageManager();
                // Set the icon
                final ImageView iconView = (ImageView) convertView.findViewById(R.id.abs__icon);
                final ResolveInfo activity = (ResolveInfo) getItem(position);
                final Drawable icon = activity.loadIcon(packageManager);
                iconView.setImageDrawable(icon);

                // Set the title.
                final TextView titleView = (TextView) convertView.findViewById(R.id.abs__title);
                final CharSequence title = activity.loadLabel(packageManager);
                titleView.setText(title);

                // Activated is set both ways because a recycled view may still hold the previous
                // row's state.
                if (ActivityChooserView.supportsActivatedState) {
                    // Only row 0 is highlighted, and only when the default is shown and
                    // highlighting is on.
                    if (showDefaultActivity && position == 0 && highlightDefault) {
                        convertView.setActivated(true);
                    } else {
                        convertView.setActivated(false);
                    }
                }

                result = convertView;
                break;
            case 1:
                // Id 1 marks the footer view for recycling. Its text is set only when the view is
                // first inflated.
                if (convertView == null || convertView.getId() != 1) {
                    convertView = LayoutInflater.from(chooser.getContext()).inflate(R.layout.abs__activity_chooser_view_list_item,
                            parent, false);
                    convertView.setId(1);

                    final TextView titleView2 = (TextView) convertView.findViewById(R.id.abs__title);
                    titleView2.setText(chooser.context.getString(R.string.activity_chooser_view_see_all));
                }
                result = convertView;
                break;
            default:
                throw new IllegalArgumentException();
        }

        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getViewTypeCount() {
        // Only types 0 and 1 are produced; this count must stay above the largest type returned.
        return 3;
    }

    /**
     * Returns the backing ActivityDataModel instance.
     */
    public ActivityDataModel getDataModel() {
        return model;
    }

    /**
     * Returns the maximum number of activities allowed to be shown by the
     * adapter.
     *
     * @return The maximum number of activities.
     */
    public int getMaxActivityCount() {
        return maxActivityCount;
    }

    /**
     * Returns the default activity.
     *
     * @return The default activity.
     */
    public ResolveInfo getDefaultActivity() {
        return model.getDefaultActivity();
    }

    /**
     * Returns the number of activities in the data model.
     *
     * @return The activities count.
     */
    public int getActivityCount() {
        return model.getActivityCount();
    }

    /**
     * Returns whether the default activity is shown in the list.
     *
     * @return <code>true</code> if the default activity is shown.
     */
    public boolean isShowingDefaultActivity() {
        return showDefaultActivity;
    }
}
