package com.mivorio.dev42433.app201485;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Fills the dashboard grid from parallel resource arrays (titles, subtitles, icons), all indexed
 * by the same position.
 */
public class DashboardGridAdapter extends BaseAdapter{
    private Context context;
    private static final ConcurrentHashMap<String, Bitmap> thumbnailCache = new ConcurrentHashMap<String,Bitmap>(15);

    private ActivityIconLoader imageLoader = null;
    private Bitmap placeholder = null;
    private String[] titles;
    private String[] subtitles;
    private TypedArray icons;
    private int fallbackColor;
    private int columnWidth = 0;
    
    /** Our LayoutInflater */
    protected final LayoutInflater inflater;
    
    /** The id of the layout to use when inflating grid rows */
    protected int rowLayoutId;

    /** The resource id of the row view's thumbnail image component */
    protected int thumbnailId;

    /** The resource id of the row view's title component */
    protected int titleId;

    /** The resource id of the row view's subtitle component */
    protected int subtitleId;

    /**
     * If getResources() returns null, only fallbackColor is set; the arrays and imageLoader stay
     * null.
     */
    public DashboardGridAdapter(Context context)
    {
        // Init
        this.context = context;
        inflater = LayoutInflater.from(context);
        rowLayoutId = R.layout.mivorio_dashboard_gallery_row;
        thumbnailId = R.id.dashboard_thumbnail;
        titleId = R.id.dashboard_title;
        subtitleId = R.id.dashboard_subtitle;

        // Get metadata
        Resources res = context.getResources();
        if (res != null)
        {
            icons = res.obtainTypedArray(R.array.activity_icons);
            titles = res.getStringArray(R.array.activity_titles);
            subtitles = res.getStringArray(R.array.activity_subtitles);
            
            imageLoader = ActivityIconLoader.create(context);
            
            try {
                fallbackColor = res.getColor(R.color.secondary_color);
                // Returning here skips the hard-coded color, which applies only when resources are
                // null or secondary_color is missing.
                return;
            } catch (Resources.NotFoundException e) {
            }
        }
        fallbackColor = 0xff0084c1;
    }

    /**
     * Creates a new view to hold one row. Subclasses may override this method to layout the view
     * in a different manner.
     * 
     * @return the new grid row view
     */
    public View newView(ViewGroup parent)
    {
        // attachToRoot is false so the grid attaches the row itself, while parent still supplies
        // the layout params.
        View view = inflater.inflate(rowLayoutId, parent, false);
        if (view != null)
        {
            // Store references to the views we care about
            DashboardViewHolder holder = new DashboardViewHolder();
            holder.titleView = (TextView) view.findViewById(titleId);
            holder.subtitleView = (TextView) view.findViewById(subtitleId);
            holder.thumbnailView = (ImageView) view.findViewById(thumbnailId);
            // Keeping the holder as the tag lets getView rebind recycled rows without repeated
            // findViewById calls.
            view.setTag(holder);
        }

        return view;
    }
    
    /**
     * Makes each cell's thumbnail a square one column wide; GridLayoutListener calls this once the
     * grid has its width.
     */
    public void setColumnWidth(int columnWidth)
    {
        this.columnWidth = columnWidth;
        notifyDataSetChanged();
    }

    public int getCount()
    {
        // titles sets the count, so subtitles and icons must have at least as many entries, since
        // getView indexes all three by position.
        return titles.length;
    }

    /**
     * We don't actually return anything here. Subclasses may feel free to change it as needed.
     * @return null
     */
    @Override
    public Object getItem(int position)
    {
        return null;
    }

    /**
     * We always return the position here.
     * @return position
     */
    @Override
    public long getItemId(int position)
    {
        // Ids equal positions, which stay stable only because the arrays are fixed resources.
        return position;
    }

    /**
     * We always return a stable IDs here.
     * @return true
     */
    @Override
    public boolean hasStableIds()
    {
        return true;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View view = convertView;
        
        // First off, inflate the row layout if we weren't passed one (or something went horribly wrong)
        if (view == null)
        {
            view = newView(parent);
        }
        
        if (view != null)
        {
            // Get the ViewHolder
            final DashboardViewHolder holder = (DashboardViewHolder) view.getTag();
            if (holder != null)
            {
                // The convert view is usually previously created, so we need to rebind the thumbnail.
                final ImageViewCallback callback;
                
                if (holder.thumbnailView != null)
                {
                    if (columnWidth > 0)
                        holder.thumbnailView.setLayoutParams(new LinearLayout.LayoutParams(columnWidth, columnWidth));
                    // The static icon goes in first, so a recycled row never shows the previous
                    // item's image while a load is pending.
                    holder.thumbnailView.setImageDrawable(icons.getDrawable(position));
                    callback = new ImageViewCallback(holder.thumbnailView, position);
                    // The tag records the position this view is now bound to while a load may
                    // still be pending.
                    holder.thumbnailView.setTag(position);
                    Drawable drawable = imageLoader.loadIcon(position, callback);
                    if (drawable != null)
                    {
                        holder.thumbnailView.setImageDrawable(drawable);
                        // An icon returned at once needs no later delivery, so the
                        // pending-position tag is cleared.
                        holder.thumbnailView.setTag(null);
                    }
                }

                if (holder.subtitleView != null)
                {
                    String subtitle = subtitles[position];
                    holder.subtitleView.setText(subtitle);
                    holder.subtitleView.setVisibility(View.GONE);
                }
                
                if (holder.titleView != null)
                {
                    holder.titleView.setText(titles[position]);
                }
            }
        }

        return view;
    }
}
