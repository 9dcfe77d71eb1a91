/*
 * Receives an icon that ActivityIconLoader delivers through its handler.
 */
package com.mivorio.dev42433.app201485;

import android.graphics.drawable.Drawable;

public interface DrawableCallback
{

	public abstract void onDrawableLoaded(Drawable drawable);
}
