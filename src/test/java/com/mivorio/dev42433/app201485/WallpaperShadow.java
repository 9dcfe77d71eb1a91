/*
 * Stands in for WallpaperManager.setStream in Robolectric tests: a test sets the static fields
 * first, then the shadow either throws or copies the whole stream into wallpaper for the test to
 * inspect.
 */
package com.mivorio.dev42433.app201485;

import android.app.WallpaperManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric's own WallpaperManager shadow needs a class that SDK 35 lacks, so the tests take
 * this one: it keeps the bytes of the last wallpaper set, or fails as an unreadable stream does.
 */
@Implements(WallpaperManager.class)
public class WallpaperShadow
{
    /**
     * Null until a setStream call succeeds.
     */
    static byte[] wallpaper;
    static boolean unreadable;

    @Implementation
    protected int setStream(InputStream data) throws IOException
    {
        // Checked before reading, so a failing call leaves the stream unread and wallpaper
        // unchanged.
        if (unreadable)
            throw new IOException("unreadable");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        data.transferTo(bytes);
        wallpaper = bytes.toByteArray();
        // Always returns 1 as the wallpaper id.
        return 1;
    }
}
