/*
 * Icon drawables keyed by their index in the icon array; with MemoryDrawableCache,
 * containsDrawable can be true while getDrawable returns null.
 */
package com.mivorio.dev42433.app201485;

import android.graphics.drawable.Drawable;

public interface DrawableCache
{

	public abstract boolean containsDrawable(int index);

	public abstract Drawable getDrawable(int index);

	public abstract void putDrawable(int index, Drawable drawable);
}
