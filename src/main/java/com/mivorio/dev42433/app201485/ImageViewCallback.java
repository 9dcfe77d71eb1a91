/*
 * Sets a loaded drawable on an ImageView, held by soft reference, only while the view's tag still
 * equals the Integer given at construction; a view reused for another request has a different tag
 * and is left unchanged.
 */
package com.mivorio.dev42433.app201485;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

public final class ImageViewCallback
	implements DrawableCallback
{

	public ImageViewCallback(ImageView imageview, int requestTag)
	{
		viewRef = new SoftReference(imageview);
		this.requestTag = requestTag;
	}

	// Sets the drawable only if the view is still waiting for this request.
	@Override
	public final void onDrawableLoaded(Drawable drawable)
	{
		ImageView imageview = (ImageView)viewRef.get();
		if(imageview != null)
		{
			Object tag = imageview.getTag();
			if(tag != null && (tag instanceof Integer) && ((Integer)tag).intValue() == requestTag)
			{
				imageview.setImageDrawable(drawable);
				// Clearing the tag makes any later delivery for the same request do nothing.
				imageview.setTag(null);
			}
		}
	}

	private final int requestTag;
	private final SoftReference viewRef;
}
