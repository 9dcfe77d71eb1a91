/*
 * Confirms a finished wallpaper change to the index activity by showing a success toast, then
 * handing off to its onWallpaperSet.
 */
package com.mivorio.dev42433.app201485;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Class that receives broadcast messages when the Wallpaper is set
 */
final class Gallery11216IndexWallpaperReceiver extends BroadcastReceiver {
    final Gallery11216_Index index;

    Gallery11216IndexWallpaperReceiver(Gallery11216_Index index) {
        this.index = index;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Broadcasts received while the activity is not setting a wallpaper are ignored.
        if (index.settingWallpaper) {
            index.showToast("Wallpaper set successfully.");
            index.onWallpaperSet();
        }
    }
}
