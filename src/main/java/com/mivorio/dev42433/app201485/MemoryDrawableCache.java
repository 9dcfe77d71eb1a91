package com.mivorio.dev42433.app201485;

import android.graphics.drawable.Drawable;

import java.lang.ref.SoftReference;
import java.util.HashMap;

/**
 * Values are SoftReferences: the GC may clear a drawable while its key stays.
 * Synchronized, because the loader's worker thread puts while the main thread reads.
 */
public final class MemoryDrawableCache
	implements DrawableCache
{

	public MemoryDrawableCache()
	{
		drawables = new HashMap();
	}

	@Override
	public final synchronized boolean containsDrawable(int i)
	{
		return drawables.containsKey(i);
	}

	@Override
	public final synchronized Drawable getDrawable(int i)
	{
		// Throws NullPointerException for an index never put; check containsDrawable first.
		return (Drawable)((SoftReference)drawables.get(i)).get();
	}

	@Override
	public final synchronized void putDrawable(int i, Drawable drawable)
	{
		drawables.put(i, new SoftReference(drawable));
	}

	private final HashMap drawables;
}
