/*
 * Delivers an icon that was already cached when the worker took its request, and runs on the
 * loader's handler.
 */
package com.mivorio.dev42433.app201485;

import android.graphics.drawable.Drawable;

final class IconCallbackRunnable
	implements Runnable
{

	IconCallbackRunnable(IconQueueRunner iconqueuerunner, IconRequest iconrequest)
	{
		runner = iconqueuerunner;
		request = iconrequest;
	}

	@Override
	public final void run()
	{
		if(request.callback != null)
		{
			// Reads the cache again when run; if the soft reference was cleared in the meantime,
			// the callback is skipped.
			Drawable drawable = runner.loader.cache.getDrawable(request.iconIndex);
			if(drawable != null)
				request.callback.onDrawableLoaded(drawable);
		}
	}

	final IconQueueRunner runner;
	final IconRequest request;
}
