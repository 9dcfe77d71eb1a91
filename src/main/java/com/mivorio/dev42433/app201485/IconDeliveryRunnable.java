/*
 * Posted to the loader's handler with a freshly loaded drawable, so the callback runs on the
 * handler's thread.
 */
package com.mivorio.dev42433.app201485;

import android.graphics.drawable.Drawable;

final class IconDeliveryRunnable
	implements Runnable
{

	IconDeliveryRunnable(IconQueueRunner iconqueuerunner, IconRequest iconrequest, Drawable drawable)
	{
		runner = iconqueuerunner;
		request = iconrequest;
		// Held directly, so clearing the soft cache entry cannot stop this delivery.
		this.drawable = drawable;
	}

	@Override
	public final void run()
	{
		if(request.callback != null)
			request.callback.onDrawableLoaded(drawable);
	}

	final IconQueueRunner runner;
	final IconRequest request;
	final Drawable drawable;
}
