/*
 * Runs through the loader's mainHandler to pass a freshly decoded drawable to the request's
 * callback. With a null callback it does nothing. The loader reference is stored but not read
 * here.
 */
package com.mivorio.dev42433.app201485;

import android.graphics.drawable.BitmapDrawable;

final class DrawableDelivery implements Runnable
{
	final BitmapDrawable drawable;
    final BitmapRequest request;
	final AssetImageLoader loader;
    
    DrawableDelivery(AssetImageLoader loader, BitmapRequest request, BitmapDrawable drawable)
    {
    	this.loader = loader;
        this.request = request;
        // This is the same drawable object whose bitmap was just put in the cache.
        this.drawable = drawable;
    }
    
    @Override
    public final void run()
    {
        if (request.callback != null)
            request.callback.onBitmapLoaded(drawable);
    }
}
