/*
 * Runs through the loader's mainHandler to hand a cached bitmap to a request's callback, wrapped
 * in a new BitmapDrawable.
 */
package com.mivorio.dev42433.app201485;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

final class CachedBitmapDelivery implements Runnable
{
	final BitmapRequest request;
	final AssetImageLoader loader;

	CachedBitmapDelivery(AssetImageLoader loader, BitmapRequest request)
	{
		this.loader = loader;
		this.request = request;
	}

	@Override
	public final void run()
	{
		if (request.callback != null)
		{
			// The cache is read again when this runs, not when it was posted. If the entry is gone
			// or null by then, the callback is not called.
			Bitmap bitmap = loader.loader.cache.getBitmap(request.key);
			if (bitmap != null)
				request.callback.onBitmapLoaded(new BitmapDrawable(bitmap));
		}
	}
}
