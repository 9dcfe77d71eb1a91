/*
 * Shows the gallery's photos as a grid of thumbnails. onCreate works out the cell size and column
 * count from the screen, then hands clicks to Gallery11215IndexClickListener. A long press on a
 * cell builds a context menu whose item ids carry the grid position, and onContextItemSelected
 * reads that id back to share the photo or set it as wallpaper. settingWallpaper is raised around
 * the wallpaper write and cleared through onWallpaperSet by the receiver that onCreate registers
 * and onDestroy unregisters.
 */
package com.mivorio.dev42433.app201485;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import java.io.IOException;
import java.io.InputStream;

/**
 * Thumbnail grid of gallery 11215, as Gallery11220_Index is for its gallery. Long-pressing a cell
 * offers wallpaper and share for that photo.
 */
public class Gallery11215_Index extends SherlockActivity
{
    Gallery11215IndexAdapter galleryAdapter;
    // -1 means not yet resolved; onStart reapplies it on every start.
    int actionBarStyle = -1;
    
    /**
     * These switches gate both the context menu items and their actions; with both off, onCreate
     * never registers the grid for a context menu.
     */
    private boolean wallpaperEnabled = true; 
    private boolean shareEnabled = true; 
    
    private Toast toast = null;
    
    /**
     * The flag is true from just before setStream until onWallpaperSet runs, or until the write
     * fails.
     */
    boolean settingWallpaper = false;
    
    private final BroadcastReceiver wallpaperReceiver = new Gallery11215IndexWallpaperReceiver(this);
    
    /**
     * This is the pixel side of a grid cell, set in onCreate; it stays 0 if the layout has no
     * gridview.
     */
    int thumbnailSize = 0;
    private int numColumns = 0;
    
    @Override
    protected void onPause() {
        super.onPause();
        AdManager.onActivityPause();
    }

    @Override
    protected void onStart() 
    {
        super.onStart();
        AdManager.onActivityStart();
        // The style resolved once in onCreate is applied again on every start.
        ActionBarHelper.refreshActionBarStyle(getSupportActionBar(), actionBarStyle);
        Analytics.beginActivity(this, "Photo Index");
    }

    @Override
    protected void onStop() 
    {
        super.onStop();
        AdManager.onActivityStop();
        Analytics.endActivity(this);
    }
    
    // index_position must lie inside the photo array; grid positions from the adapter do.
    private String getPhotoAssetPath(int index_position)
    {
        // The array is indexed directly, so a position outside it throws
        // ArrayIndexOutOfBoundsException instead of returning a fallback.
        String fileName = getResources().getStringArray(R.array.Gallery11215_photo_files)[index_position];
        return fileName != "" ? "Gallery11215/gallery_201485_42433_11215/" + fileName : "";
    }
    
    void showToast(String message)
    {
        if(message != null && message.length() > 0)
        {
            if(toast == null)
            {
                // The toast is created once; later messages only change its text, so each one
                // replaces the last instead of queueing.
                toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
            }
            toast.setText(message);
            toast.show();
        }  
    }
    
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
    {
        super.onCreateContextMenu(menu, v, menuInfo);
        menu.setHeaderTitle(getString(R.string.photo_context_menu_title));
        // Only the GridView is registered, and the grid position is kept as the item id.
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo)menuInfo;
        if(wallpaperEnabled)
        {
            // The grid position rides in the item id, which is how onContextItemSelected learns
            // which cell was pressed.
            menu.add(1, info.position, 0, getString(R.string.photo_context_menu_wallpaper));
        }
        if(shareEnabled)
        {
            menu.add(3, info.position, 0, getString(R.string.photo_context_menu_share));
        }
    }
    
    public boolean onContextItemSelected(android.view.MenuItem item)
    {
        // This reads back the grid position stored as the item id in onCreateContextMenu.
        int index_position = item.getItemId(); 
        String assetPath = getPhotoAssetPath(index_position);
        switch(item.getGroupId())
        {
            case 3:
                if(shareEnabled && assetPath != "")
                {
                    // The intent is an image/jpeg ACTION_SEND whose stream URI is the provider
                    // authority plus the same asset path used for wallpaper, wrapped in a chooser.
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("image/jpeg");
                    shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.mivorio.dev42433.app201485.provider.FileAssetProvider/" + assetPath));
                    startActivity(Intent.createChooser(shareIntent, getString(R.string.share_using)));
                }
                return true;
                
            case 1:
                if(wallpaperEnabled && assetPath != "")
                {
                    try
                    {
                        // Raised before setStream, so that the broadcast it causes is known as ours.
                        settingWallpaper = true;
                        // try-with-resources closes the asset stream whether setStream returns or
                        // throws.
                        try(InputStream is = getResources().getAssets().open(assetPath))
                        {
                            WallpaperManager.getInstance(this).setStream(is);
                        }
                    }
                    catch(IOException e)
                    {
                        // After a failure, no change follows to clear the flag through
                        // onWallpaperSet, so it is cleared here.
                        settingWallpaper = false;
                        showToast("Failed to set wallpaper.");
                    }
                }
                return true;
                
            case 2:
                return true;
        }
        return super.onContextItemSelected(item);
    }
    
    protected Dialog onCreateDialog(int id) 
    {
        // Dialog id 0 is the about dialog; other ids go to the framework.
        return id == 0 ? DialogHelper.createAboutDialog(this) : super.onCreateDialog(id);
    }

    protected void onPrepareDialog(int id, Dialog dialog) 
    {
        super.onPrepareDialog(id, dialog);
        if(id == 0)
        {
            DialogHelper.prepareAboutDialog(dialog);
        }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.photo_index_gallery11215);
        
        Analytics.initialize(this);

        // Paired with unregisterReceiver in onDestroy.
        registerReceiver(wallpaperReceiver, new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED));

        // The style is resolved only while still -1, so a value already set is kept.
        if(actionBarStyle == -1)
        {
            actionBarStyle = ActionBarHelper.getActionBarStyle(this);
        }
        
        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null)
        {
            ActionBarHelper.setHomeAsUp(actionBar, false);
            ActionBarHelper.applyActionBarStyle(actionBar, actionBarStyle);
        }
        
        GridView gallery = (GridView) findViewById(R.id.gridview);
        if (gallery != null)
        {
            final Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    
            // A third of the shorter screen side, then as many columns as that needs to fill the
            // width, each cell resized to fill its column less 4 pixels of spacing.
            thumbnailSize = Math.min(display.getWidth() / 3, display.getHeight() / 3);
            // Worked example: a 1080x1920 screen gives min(360, 640) = 360, then 1080/360 = 3.0
            // columns of 1080/3-4 = 356 px. A 1920x1080 screen gives 360, then 5.33, which rounds
            // up to 6 columns of 1920/6-4 = 316 px.
            final double columns = (double) display.getWidth() / thumbnailSize;
            numColumns = (int)columns;
            // The column count is rounded up, so the cells together always span the full width and
            // shrink to fit.
            if(numColumns < columns)
            {
                numColumns++;
            }
            thumbnailSize = display.getWidth() / numColumns - 4;
            
            this.galleryAdapter = new Gallery11215IndexAdapter(this, this);
            gallery.setNumColumns(numColumns);
            gallery.setAdapter(this.galleryAdapter);
            gallery.setOnItemClickListener(new Gallery11215IndexClickListener(this));
            
            if(wallpaperEnabled || shareEnabled) {
                // The context menu is only worth registering when at least one of its items would
                // be added.
                registerForContextMenu(gallery);
            }
        }

        AdManager.initIndexAds();
    }
    
    // Called by the receiver once it has reported the change.
    void onWallpaperSet()
    {
        settingWallpaper = false;
    }
    
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // This undoes the registerReceiver call in onCreate.
        unregisterReceiver(wallpaperReceiver);
    }

    @Override
    public boolean onCreateOptionsMenu(com.actionbarsherlock.view.Menu menu)
    {
        // Only the helper's common items are added here, so no gallery-specific options exist on
        // the index.
        ActionBarHelper.addCommonMenuItems(getSupportMenuInflater(), menu);
        return super.onCreateOptionsMenu(menu);
    }

    public boolean onOptionsItemSelected(MenuItem menuItem)
    {
        // The helper gets the item first; the framework sees it only if the helper returns false.
        return ActionBarHelper.handleMenuItem(this, menuItem) ||
            super.onOptionsItemSelected(menuItem);
    }
}
