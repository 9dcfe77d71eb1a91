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
	public final synchronized boolean containsDrawable(int index)
	{
		return drawables.containsKey(index);
	}

	@Override
	public final synchronized Drawable getDrawable(int index)
	{
		// Throws NullPointerException for an index never put; check containsDrawable first.
		return (Drawable)((SoftReference)drawables.get(index)).get();
	}

	@Override
	public final synchronized void putDrawable(int index, Drawable drawable)
	{
		drawables.put(index, new SoftReference(drawable));
	}

	private final HashMap drawables;
}
