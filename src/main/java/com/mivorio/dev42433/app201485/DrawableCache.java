package com.mivorio.dev42433.app201485;

import android.graphics.drawable.Drawable;

/**
 * Keyed by icon index; getDrawable may return null for an index that containsDrawable reports.
 */
public interface DrawableCache
{

	public abstract boolean containsDrawable(int i);

	public abstract Drawable getDrawable(int i);

	public abstract void putDrawable(int i, Drawable drawable);
}
