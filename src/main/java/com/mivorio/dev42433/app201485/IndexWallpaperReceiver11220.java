/*
 * On any broadcast it receives, tells the index activity the wallpaper was set, with a toast and
 * then onWallpaperSet, but only while that activity's settingWallpaper flag is true.
 */
package com.mivorio.dev42433.app201485;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class IndexWallpaperReceiver11220 extends BroadcastReceiver {
    final Gallery11220_Index index;

    IndexWallpaperReceiver11220(Gallery11220_Index index) {
        this.index = index;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (index.settingWallpaper) {
            index.showToast("Wallpaper set successfully.");
            index.onWallpaperSet();
        }
    }
}
