/*
 * Keyed store for bitmaps; with MemoryBitmapCache, an entry can be cleared while its key stays.
 */
package com.mivorio.dev42433.app201485;

import android.graphics.Bitmap;

public interface BitmapCache
{

	public abstract boolean containsBitmap(String key);

	public abstract Bitmap getBitmap(String key);

	public abstract void putBitmap(String key, Bitmap bitmap);
}
