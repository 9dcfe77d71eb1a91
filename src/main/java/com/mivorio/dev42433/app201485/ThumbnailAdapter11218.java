/*
 * Feeds the index grid of Gallery11218 with one square thumbnail for each entry of the index-files
 * array. getView inflates or reuses a cell, keeps its ImageView in a ThumbnailHolder11218 tag,
 * sizes it to the index activity's galleryItemSize, and asks a BitmapLoader for the image. The
 * loader either returns the image at once or finishes later through an ImageViewLoadListener.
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

public final class ThumbnailAdapter11218 extends BaseAdapter {
	 private final LayoutInflater inflater;
	 String[] fileNames;
	 private Context context;
	 final Gallery11218_Index index;
	 
	 private BitmapLoader imageLoader = null;
	 Resources resources;
	 int indexFilesResId = R.array.Gallery11218_photo_index_files;
	
	 public ThumbnailAdapter11218(Gallery11218_Index index, Context context){
		this.index=index;
		resources = index.getResources();
		// getCount and every thumbnail path use this one array, read once here.
		fileNames = resources.getStringArray(indexFilesResId);
		this.context = context;
		inflater = LayoutInflater.from(context);
		imageLoader = BitmapLoader.create(context);
	 }
	
	 public final int getCount() {
		 return fileNames.length;
	 }

	 public final Object getItem(int position) {
		 // No model object is exposed; callers identify an entry by its position, which getItemId
		 // also returns.
		 return null;
	 }

	 public final long getItemId(int position) {
		return position;
	 }

	 public final View getView(int position, View convertView, ViewGroup parent) {
		 View view = convertView;
		 // A negative position gets no view at all.
		 if(position<0) return null;
		 // A reused view already carries its holder and sized ImageView, so only a fresh inflation
		 // builds them.
		 if(convertView==null){
			 if (inflater != null) {
				  view=inflater.inflate(R.layout.index_grid_entry, parent, false);
				  if(view!=null){
					  ThumbnailHolder11218 holder=new ThumbnailHolder11218();
			          LinearLayout.LayoutParams layoutParams = null;
			          holder.imageView=(ImageView) view.findViewById(R.id.thumbnail);
			          layoutParams = new LinearLayout.LayoutParams(index.galleryItemSize, index.galleryItemSize);
			          holder.imageView.setLayoutParams(layoutParams);
	                  view.setTag(holder);
				  }
			 }
			 else view=null;
		 }
		 if(view!=null){
			 ThumbnailHolder11218 holder=(ThumbnailHolder11218)view.getTag();
			 if(holder!=null && holder.imageView!=null){
				 // If fileNames[position] is b.jpg, the path is
				 // Gallery11218/gallery_201485_42433_11218/b.jpg, which also serves as the pending
				 // tag.
				 String imagePath="Gallery11218"+'/'+"gallery_201485_42433_11218"+'/'+fileNames[position];
				 ImageViewLoadListener callback = new ImageViewLoadListener(holder.imageView, imagePath);
				 // The tag marks the path still pending for this view; cleared once the image is set.
				 holder.imageView.setTag(imagePath);
				 // A drawable returned here is shown at once and the pending tag dropped. On null
				 // the tag stays for callback to finish.
				 BitmapDrawable bitmapdrawable= imageLoader.loadBitmap(imagePath, callback);
				 if(bitmapdrawable!=null){
					 holder.imageView.setImageDrawable(bitmapdrawable);
                     holder.imageView.setTag(null);
				 }
			}
		}
	    return view;
	 }
}
