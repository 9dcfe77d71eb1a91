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

/**
 * Adapter for the index grid to dynamically display full-size image thumbnails
 */
public final class Gallery11214IndexAdapter extends BaseAdapter {
    final Gallery11214_Index index;
    // Array of photo index files
    String[] photoFiles;
    // Context to be used
    private Context context;
    // Loader for the thumbnail bitmaps
    private BitmapLoader imageLoader = null;
    // Inflater used to create contents in the adapter
    private final LayoutInflater inflater;
    int indexArrayId = R.array.Gallery11214_photo_index_files;
    Resources resources;

    /**
     * Reads the file-name array once, so getCount and getView see it as it was at construction.
     */
    public Gallery11214IndexAdapter(Gallery11214_Index index, Context context) {
        this.index = index;
        this.resources = index.getResources();
        this.photoFiles = resources.getStringArray(indexArrayId);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.imageLoader = BitmapLoader.create(context);
    }

    // Get the number of photos
    @Override
    public final int getCount() {
        // One grid cell per entry in the index file array; an empty array gives an empty grid.
        return photoFiles.length;
    }

    // No item object is provided
    @Override
    public final Object getItem(int position) {
        return null;
    }

    // Use the position as the ID
    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View newView = null;
        // A negative position returns null instead of a view.
        if (position >= 0) {
            // If there was no view existing
            if (convertView == null) {
                // If there is a layout inflater
                if (inflater != null) {
                    // Make the contents of the view from the resource file
                    newView = inflater.inflate(R.layout.index_grid_entry, parent, false);
                    // If the view was created
                    if (newView != null) {
                        // Built only for freshly inflated views and kept in the view's tag, so
                        // recycled views skip the lookup.
                        final Gallery11214ThumbnailHolder holder = new Gallery11214ThumbnailHolder();
                        holder.thumbnail = (ImageView) newView.findViewById(R.id.thumbnail);
                        // Set the size of the image from the one
                        // in the activity
                        holder.thumbnail.setLayoutParams(new LinearLayout.LayoutParams(index.thumbnailSize, index.thumbnailSize));
                        newView.setTag(holder);
                    }
                }
            } else {
                // A recycled view must carry a Gallery11214ThumbnailHolder as its tag, or the cast
                // below fails.
                newView = convertView;
            }
            if (newView != null) {
                // Get the thumbnail holder
                final Gallery11214ThumbnailHolder holder = (Gallery11214ThumbnailHolder) newView.getTag();
                if (holder != null) {
                    if (holder.thumbnail != null) {
                        final BitmapDrawable bitmapDrawable;
                        // Position must be below photoFiles.length. For the entry "a.jpg" the path
                        // is "Gallery11214/gallery_201485_42433_11214/a.jpg".
                        final String imageFile = "Gallery11214/gallery_201485_42433_11214/" + photoFiles[position];
                        // Try to load the bitmap image
                        final ImageViewLoadListener callback = new ImageViewLoadListener(holder.thumbnail, imageFile);
                        // Set before loading, so while a load is pending the tag names the file
                        // this view expects.
                        holder.thumbnail.setTag(imageFile);
                        bitmapDrawable = imageLoader.loadBitmap(imageFile, callback);
                        // If the image was available immediately
                        if (bitmapDrawable != null) {
                            holder.thumbnail.setImageDrawable(bitmapDrawable);
                            // Cleared once the image is shown directly, leaving no pending file on
                            // the view.
                            holder.thumbnail.setTag(null);
                        }
                    }
                }
            }
        }
        return newView;
    }
}
