/*
 * Delivers a loaded bitmap to one ImageView only if the view still exists and its tag still names
 * the same asset path, so a view now waiting for another photo is left alone.
 */
package com.mivorio.dev42433.app201485;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

/**
 * BitmapCallback for an ImageView tagged with the asset path it waits for. A SoftReference keeps a
 * pending load from holding the view.
 */
public final class ImageViewLoadListener
	implements BitmapCallback
{

	public ImageViewLoadListener(ImageView imageview, String path)
	{
		// The view may be cleared under memory pressure, and a bitmap that arrives then is
		// dropped.
		viewRef = new SoftReference(imageview);
		this.path = path;
	}

	// Sets the drawable only if the view is still waiting for this path, then clears the tag.
	@Override
	public final void onBitmapLoaded(BitmapDrawable bitmapdrawable)
	{
		ImageView imageview = (ImageView)viewRef.get();
		if(imageview != null && path.equals(imageview.getTag()))
		{
			imageview.setImageDrawable(bitmapdrawable);
			// A null tag marks the view as loaded.
			imageview.setTag(null);
		}
	}

	private final String path;
	private final SoftReference viewRef;
}
