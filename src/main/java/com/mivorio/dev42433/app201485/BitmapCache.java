package com.mivorio.dev42433.app201485;

import android.graphics.Bitmap;

/**
 * Keyed by string; getBitmap may return null for a key that containsBitmap reports.
 */
public interface BitmapCache
{

	public abstract boolean containsBitmap(String s);

	public abstract Bitmap getBitmap(String s);

	public abstract void putBitmap(String s, Bitmap bitmap);
}
