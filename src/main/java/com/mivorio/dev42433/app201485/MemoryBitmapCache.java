package com.mivorio.dev42433.app201485;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.HashMap;

/**
 * Values are SoftReferences: the GC may clear a bitmap while its key stays.
 * Synchronized, because the loader's worker thread puts while the main thread reads.
 */
public final class MemoryBitmapCache
	implements BitmapCache
{

	public MemoryBitmapCache()
	{
		bitmaps = new HashMap();
	}

	@Override
	public final synchronized boolean containsBitmap(String key)
	{
		return bitmaps.containsKey(key);
	}

	@Override
	public final synchronized Bitmap getBitmap(String key)
	{
		// Throws NullPointerException for a key never put; check containsBitmap first.
		return (Bitmap)((SoftReference)bitmaps.get(key)).get();
	}

	@Override
	public final synchronized void putBitmap(String key, Bitmap bitmap)
	{
		bitmaps.put(key, new SoftReference(bitmap));
	}

	private final HashMap bitmaps;
}
