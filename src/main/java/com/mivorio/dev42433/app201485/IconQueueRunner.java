/*
 * Worker body for ActivityIconLoader. It drains the shared request queue, serves each request from
 * the cache or from the icon TypedArray, and posts the result to the loader's handler. Several
 * worker threads can share this runner, and its lock lets only one of them drain at a time.
 */
package com.mivorio.dev42433.app201485;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

final class IconQueueRunner
	implements Runnable
{

	// Loads queued icons and delivers them on the main thread.
	@Override
	public final void run()
	{
		// Holding the runner's lock for the whole drain keeps two workers from draining at once.
		synchronized(this)
		{
			while(loader.queue.size() > 0)
			{
				// Taking from the front serves requests in the order they were queued.
				IconRequest iconrequest = (IconRequest)loader.queue.remove(0);
				if(iconrequest != null)
				{
					if(loader.cache.containsDrawable(iconrequest.iconIndex) && loader.cache.getDrawable(iconrequest.iconIndex) != null)
						loader.mainHandler.post(new IconCallbackRunnable(this, iconrequest));
					else
					{
						Context context = null;
						if(loader.contextRef != null)
							context = (Context)loader.contextRef.get();
						TypedArray typedarray = loader.icons;
						// A collected context, a missing array, or an index outside 0 to length - 1,
						// drops the request silently.
						if(context != null && typedarray != null && iconrequest.iconIndex >= 0 && iconrequest.iconIndex < typedarray.length())
						{
							Drawable drawable = typedarray.getDrawable(iconrequest.iconIndex);
							if(drawable != null)
							{
								// The cache is filled before the post, so a load call made before
								// delivery already gets the drawable back directly.
								loader.cache.putDrawable(iconrequest.iconIndex, drawable);
								loader.mainHandler.post(new IconDeliveryRunnable(this, iconrequest, drawable));
							}
						}
					}
				}
			}
		}
	}

	final ActivityIconLoader loader;

	IconQueueRunner(ActivityIconLoader activityiconloader)
	{
		loader = activityiconloader;
	}
}
