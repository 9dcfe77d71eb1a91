/*
 * Fills an index grid with square thumbnails for the file names in a string-array resource. Each
 * cell's ImageView is sized from the activity's thumbnailSize and loaded through a BitmapLoader.
 * The bitmap arrives either at once or later through an ImageViewLoadListener.
 */
package com.mivorio.dev42433.app201485;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

public final class Gallery11213IndexAdapter extends BaseAdapter
{
    private Context context;
    /**
     * Supplies thumbnailSize, which sets the square size of each new cell.
     */
    final Gallery11213_Index indexActivity;
    
    private BitmapLoader imageLoader = null;
    private final LayoutInflater inflater;
    /**
     * Resource id of the file-name list. It is read once in the constructor, so changing it
     * afterwards has no effect.
     */
    int fileArrayId = R.array.Gallery11213_photo_index_files;
    
    String[] files;
    Resources resources;
    
    public Gallery11213IndexAdapter(Gallery11213_Index indexActivity, Context context)
    {
        super();
        this.indexActivity = indexActivity;
        resources = indexActivity.getResources();
        // The count is fixed at construction from this array's length.
        files = resources.getStringArray(fileArrayId);
        this.context = context;
        inflater = LayoutInflater.from(context);
        // One loader per adapter, built from the passed context rather than the activity.
        imageLoader = BitmapLoader.create(context);
    }
    
    @Override
    public int getCount()
    {
        return files.length;
    }
    
    @Override
    public Object getItem(int position)
    {
        // Items carry no data object. Callers go by position, which getItemId returns as the id.
        return null;
    }
    
    @Override
    public long getItemId(int position)
    {
        return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View view = null;
        
        // A negative position returns a null view.
        if (position >= 0)
        {
            // Only newly inflated cells get their size and holder. A recycled view keeps the ones
            // it got when it was first made.
            if (convertView == null)
            {
                if (inflater != null)
                {
                    view = inflater.inflate(R.layout.index_grid_entry, parent, false);
                    if (view != null)
                    {
                        Gallery11213IndexViewHolder holder = new Gallery11213IndexViewHolder();
                        holder.thumbnail = (ImageView)view.findViewById(R.id.thumbnail);
                        holder.thumbnail.setLayoutParams(new LinearLayout.LayoutParams(indexActivity.thumbnailSize, indexActivity.thumbnailSize));
                        view.setTag(holder);
                    }
                }
            }
            else
                view = convertView;
            if (view != null)
            {
                // A recycled view may still show its previous image until the new load finishes.
                final Gallery11213IndexViewHolder holder = (Gallery11213IndexViewHolder)view.getTag();
                if (holder != null && holder.thumbnail != null)
                {
                    // The file name is appended to a fixed asset folder, so "a.jpg" becomes
                    // "Gallery11213/gallery_201485_42433_11213/a.jpg", the key used for the loader
                    // and its cache.
                    final String physicalFile = "Gallery11213/gallery_201485_42433_11213/" + files[position];
                    ImageViewLoadListener callback = new ImageViewLoadListener(holder.thumbnail, physicalFile);
                    // The tag holds the path while a load is pending. It is cleared to null when
                    // the loader returns a drawable at once, so a non-null tag marks a cell still
                    // waiting for an asynchronous result.
                    holder.thumbnail.setTag(physicalFile);
                    BitmapDrawable drawable = imageLoader.loadBitmap(physicalFile, callback);
                    if (drawable != null)
                    {
                        holder.thumbnail.setImageDrawable(drawable);
                        holder.thumbnail.setTag(null);
                    }
                }
            }
        }
        
        return view;
    }
}
