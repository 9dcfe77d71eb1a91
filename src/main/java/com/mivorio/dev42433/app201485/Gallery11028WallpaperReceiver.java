/*
 * Shows a success toast and asks the gallery to unregister it on any broadcast that arrives while
 * the gallery's waitingForWallpaper is true.
 */
package com.mivorio.dev42433.app201485;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class Gallery11028WallpaperReceiver extends BroadcastReceiver
{
	final Gallery11028 gallery;
	
	Gallery11028WallpaperReceiver(Gallery11028 gallery)
	{
		super();
		this.gallery = gallery;
	}
	
	@Override
	public final void onReceive(Context context, Intent intent)
	{
		// When the flag is false nothing happens, and the receiver stays registered.
		if (gallery.waitingForWallpaper)
		{
			gallery.showToast("Wallpaper set successfully.");
			gallery.unregisterReceiver();
		}
	}
}
