/*
 * On any broadcast it receives, tells the gallery activity the wallpaper was set, with a toast and
 * then onWallpaperSet, but only while the gallery's settingWallpaper flag is true.
 */
package com.mivorio.dev42433.app201485;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class WallpaperReceiver11221 extends BroadcastReceiver {
    final Gallery11221 gallery;

    WallpaperReceiver11221(Gallery11221 gallery) {
        this.gallery = gallery;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (gallery.settingWallpaper) {
            gallery.showToast("Wallpaper set successfully.");
            gallery.onWallpaperSet();
        }
    }
}
