/*
 * Lets other apps open a bundled asset through a content Uri by mapping the Uri path onto the
 * asset tree. Only reads are supported: openAssetFile and getType answer, while query, insert,
 * delete and update do nothing.
 */
package com.mivorio.dev42433.app201485.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Serves the photo asset named by the Uri's path, so that other apps can read a shared photo.
 */
public class FileAssetProvider extends ContentProvider
{
    @Override
    public boolean onCreate()
    {
        // Returning true marks the provider ready, since it keeps no state to set up.
        return true;
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException
    {
        try {
            // The Uri path starts with a slash that asset paths lack, so it is cut off;
            // /Gallery11220/gallery_201485_42433_11220/ring_2.jpg opens the asset
            // Gallery11220/gallery_201485_42433_11220/ring_2.jpg.
            return getContext().getAssets().openFd(uri.getPath().substring(1));
        } catch (IOException e) {
            // An asset that can't be opened becomes FileNotFoundException, the one checked
            // exception this method may throw, and carries the full Uri.
            throw new FileNotFoundException(uri.toString());
        }
    }

    @Override
    public String getType(Uri uri)
    {
        // Every Uri gets the same type whatever its path, so the share intents' image/jpeg type
        // matches.
        return "image/jpeg";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
    {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values)
    {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs)
    {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
    {
        return 0;
    }
}
