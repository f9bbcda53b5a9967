/*
 * Feeds a grid with one row per entry of the titles string array, filling in each row's title,
 * optional subtitle and icon. Icons come from IconLoader. A cached drawable is shown at once;
 * otherwise a LoadRequest is queued and the loader's worker thread is started if needed. Each
 * thumbnail is tagged with its position and paired with an ImageTagCallback, so an icon that
 * arrives after the row was recycled for another position is dropped.
 */
package com.mivorio.dev455392.app451493;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public final class ButtonGridAdapter extends BaseAdapter
{
    private final Context context;
    private IconLoader iconLoader = null;
    private Bitmap          placeholder = null;

    private TypedArray typedIcons;
    protected final LayoutInflater inflater;

    private String[] titles;
    private String[] subtitles;

    private       int defaultColor;
    private final boolean showSubtitle;

    protected int rowLayoutId;
    protected int thumbnailId;
    protected int titleId;
    protected int subtitleId;

    public ButtonGridAdapter(final Context context)
    {
        this.context  = context;
        this.inflater = LayoutInflater.from(context);

        this.rowLayoutId = R.layout.mivorio_dashboard_buttongrid_row;
        this.thumbnailId = R.id.dashboard_thumbnail;
        this.titleId     = R.id.dashboard_title;
        this.subtitleId  = R.id.dashboard_subtitle;
        this.showSubtitle = true;

        // Without resources, titles and iconLoader stay null.
        final Resources res = context.getResources();
        if (res != null) {
            // getView indexes both arrays by the same position, so subtitles must have at least as
            // many entries as titles.
            this.titles    = res.getStringArray(R.array.activity_000_titles);
            this.subtitles = res.getStringArray(R.array.activity_000_subtitles);

            // The icon loader and its LRU cache are shared by all rows of this adapter.
            this.iconLoader = new IconLoader(new LruDrawableCache(context), context);
            // If the color resource is missing, a fixed ARGB constant is used instead.
            try {this.defaultColor = res.getColor(R.color.secondary_color);}
            catch (Resources.NotFoundException ex) {this.defaultColor = 0xFF0084C1;}
        } else this.defaultColor = 0xFF0084C1;
    }

    @SuppressWarnings("unused")
    public final void release()
    {
        // Recycles the adapter's own TypedArray and the loader's icon array. Each is null-checked,
        // so this runs safely when either was never set.
        if  (this.typedIcons != null) this.typedIcons.recycle ();
        if  (this.iconLoader  != null) this.iconLoader.recycleIcons();
    }

    public final void refreshResources(final Context activity)
    {
        // A null context is ignored. Otherwise the loader recycles its icon array and obtains it
        // again from this context's resources.
        if  (activity == null) return;

        if  (this.iconLoader != null) {
            final Resources res = activity.getResources();
            if (res != null)
                this.iconLoader.reloadIcons(res);
        }
    }

    @Override
    public final int getCount()
    {
        // The row count is the length of the titles array; subtitles and icons are looked up by
        // the same index.
        return this.titles.length;
    }

    @Override
    public final Object getItem(int position)
    {
        return null;
    }

    @Override
    public final long getItemId(int position)
    {
        // The position doubles as the row id, which is why hasStableIds can return true.
        return position;
    }

    @Override
    public final boolean hasStableIds()
    {
        return true;
    }

    @Override
    public final View getView(final int position, final View convertView, final ViewGroup parent) {
        View row = convertView;

        BaseHolder holder = null;
        // A fresh row is inflated only when there is no view to recycle. Its child views are found
        // once and kept in a BaseHolder stored on the row's tag.
        if (row == null) {
            row = this.inflater.inflate(this.rowLayoutId, parent, false);
            if (row != null) {
                holder = new BaseHolder();
                holder.title     = (TextView) row.findViewById(this.titleId);
                holder.subtitle  = (TextView) row.findViewById(this.subtitleId);
                holder.thumbnail = (ImageView) row.findViewById(this.thumbnailId);
                row.setTag(holder);
            }
        }

        if (row != null) {
            holder = (BaseHolder) row.getTag();
            if (holder != null) {
                if (holder.thumbnail != null) {
                    final ImageTagCallback callback = new ImageTagCallback(holder.thumbnail, position);
                    // The position tag lets ImageTagCallback check whether this thumbnail still
                    // shows the row it was queued for.
                    holder.thumbnail.setTag(position);

                    final IconLoader loader = this.iconLoader;
                    Drawable drawable = null;
                    // contains is checked first, but getDrawable can still return null; that case
                    // falls through to a load request.
                    if (loader.cache.contains(position)) drawable = loader.cache.getDrawable(position);
                    if (drawable == null) {
                        // queue the icon for the background loader and make sure its thread is running
                        final LoadRequest request = new LoadRequest(loader, (byte) 0);
                        request.iconIndex = position;
                        request.callback  = callback;
                        loader.queue.add(request);
                        // A Thread cannot be started twice. A NEW thread is started, a TERMINATED
                        // one is replaced by a new thread on the same worker, and a thread that is
                        // still running is left to drain the queue.
                        if (loader.thread.getState() == Thread.State.NEW) {
                            loader.thread.start();
                        } else if (loader.thread.getState() == Thread.State.TERMINATED) {
                            loader.thread = new Thread(loader.worker);
                            loader.thread.start();
                        }
                    }

                    // show the cached icon now, otherwise clear it until the loader delivers it.
                    if (drawable != null) {
                        // A cached icon is shown right away; without one, the else branch clears
                        // whatever image the recycled row still held.
                        holder.thumbnail.setImageDrawable(drawable);
                        // Clearing the tag makes any callback still pending for this thumbnail
                        // ignore its drawable.
                        holder.thumbnail.setTag(null);
                    } else holder.thumbnail.setImageBitmap(null);
                }

                if (holder.subtitle != null) {
                    String subtitle = this.subtitles[position];
                    holder.subtitle.setText(subtitle);
                    // The subtitle shows only when showSubtitle is set and the text is non-empty.
                    // An empty entry hides the view with GONE, so it takes no space.
                    if (this.showSubtitle && !subtitle.equals("")) {
                        holder.subtitle.setVisibility(View.VISIBLE);
                    } else holder.subtitle.setVisibility(View.GONE);
                }

                if (holder.title != null) holder.title.setText(this.titles[position]);
            }
        }

        return row;
    }
}
