/*
 * Receives the bitmap for a load that BitmapLoader queued.
 */
package com.mivorio.dev42433.app201485;

import android.graphics.drawable.BitmapDrawable;

public interface BitmapCallback
{

	public abstract void onBitmapLoaded(BitmapDrawable bitmapdrawable);
}
