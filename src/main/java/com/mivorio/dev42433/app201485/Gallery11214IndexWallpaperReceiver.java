package com.mivorio.dev42433.app201485;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Class that receives broadcast messages when the Wallpaper is set
 */
final class Gallery11214IndexWallpaperReceiver extends BroadcastReceiver {
    final Gallery11214_Index index;

    private Gallery11214IndexWallpaperReceiver(Gallery11214_Index index) {
        this.index = index;
    }

    Gallery11214IndexWallpaperReceiver(Gallery11214_Index index, byte ignored) {
        this(index);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Only reacts while the index has settingWallpaper set, so wallpaper broadcasts at other
        // times are ignored.
        if (index.settingWallpaper) {
            Gallery11214_Index.access$2400(index, "Wallpaper set successfully.");
            Gallery11214_Index.access$2600(index);
        }
    }
}
