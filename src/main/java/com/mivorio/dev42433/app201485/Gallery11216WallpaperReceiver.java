/*
 * Confirms a finished wallpaper change to the gallery activity by showing a success toast, then
 * handing off to its onWallpaperSet.
 */
package com.mivorio.dev42433.app201485;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Class that receives broadcast messages when the Wallpaper is set
 */
final class Gallery11216WallpaperReceiver extends BroadcastReceiver {
    final Gallery11216 gallery;

    Gallery11216WallpaperReceiver(Gallery11216 gallery) {
        this.gallery = gallery;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Broadcasts received while the activity is not setting a wallpaper are ignored.
        if (gallery.settingWallpaper) {
            gallery.showToast("Wallpaper set successfully.");
            gallery.onWallpaperSet();
        }
    }
}
