/*
 * Reacts to a broadcast only while the index activity reports waitingForWallpaper. It then shows a
 * success toast and asks the activity to unregister it.
 */
package com.mivorio.dev42433.app201485;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class Gallery11213IndexWallpaperReceiver extends BroadcastReceiver
{
	final Gallery11213_Index indexActivity;
	
	Gallery11213IndexWallpaperReceiver(Gallery11213_Index indexActivity)
	{
		super();
		this.indexActivity = indexActivity;
	}
	
	@Override
	public final void onReceive(Context context, Intent intent)
	{
		// Broadcasts that arrive while the flag is false are ignored, and the receiver stays
		// registered.
		if (indexActivity.waitingForWallpaper)
		{
			indexActivity.showToast("Wallpaper set successfully.");
			indexActivity.unregisterReceiver();
		}
	}
}
