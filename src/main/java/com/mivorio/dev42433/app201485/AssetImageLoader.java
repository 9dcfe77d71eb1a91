/*
 * Drains a BitmapLoader's request queue, decoding each asset into the loader's cache and posting
 * the result through its mainHandler. A request already cached gets a CachedBitmapDelivery and a
 * fresh decode gets a DrawableDelivery. A request is dropped with no callback when the context is
 * gone or the asset can't be opened.
 */
package com.mivorio.dev42433.app201485;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;

import java.io.IOException;
import java.io.InputStream;

final class AssetImageLoader implements Runnable
{
    final BitmapLoader loader;
    
    AssetImageLoader(BitmapLoader loader)
    {
        this.loader = loader;
    }
    
    @Override
    public final void run()
    {
        // Locking this instance stops two threads from running the same drain loop at once. It
        // does not lock the queue, which other code may still change.
        synchronized (this) {
            while (loader.queue.size() > 0)
            {
                // Get an asset path/callback tuple
                final BitmapRequest request = (BitmapRequest)loader.queue.remove(0);
                
                // Call immediately if already cached
                if (loader.cache.containsBitmap(request.key) &&
                    loader.cache.getBitmap(request.key) != null)
                {
                    // Both checks must pass. A key that is present but maps to a null bitmap falls
                    // through and is decoded again.
                    loader.mainHandler.post(new CachedBitmapDelivery(this, request));
                    continue;
                }
                
                // Skip the request if the context has been GC'd
                Context ctx = null;
                // A null contextRef, or a reference that returns null, leaves ctx null, and the
                // request is skipped.
                if (loader.contextRef != null)
                    ctx = (Context)loader.contextRef.get();
                if (ctx == null)
                {
                    continue;
                }
                
                try {
                    InputStream is = ctx.getResources().getAssets().open(request.key);
                    BitmapDrawable bd = new BitmapDrawable(ctx.getResources(), is);
                    is.close();
                    // The bitmap is cached before the post, so a later request for the same key
                    // takes the cached path.
                    loader.cache.putBitmap(request.key, bd.getBitmap());
                    loader.mainHandler.post(new DrawableDelivery(this, request, bd));
                } catch (IOException e) {
                    // A missing or unreadable asset drops only this request, and the loop goes on
                    // to the next one.
                    continue;
                }
                
            }
        }
    }
}
