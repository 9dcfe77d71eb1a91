/*
 * Grid index of the same photo set: cells start at a third of the shorter screen side, then the
 * width is split evenly across the resulting column count. A long press opens a context menu whose
 * item ids carry the grid position. The chosen photo is then shared as a content URI or streamed
 * to WallpaperManager. As in the viewer, a flag raised before setting the wallpaper lets the
 * receiver registered in onCreate show a success toast only for changes started here. The action
 * bar style is looked up once in onCreate and reapplied on every start.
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

public class Gallery11220_Index extends SherlockActivity
{
    // #region UI state
    ThumbnailAdapter11220 galleryAdapter;
    /**
     * -1 means the style has not been looked up yet. onCreate fills it in once, and onStart
     * reapplies it each time the screen becomes visible.
     */
    int actionBarStyle = -1;
    // #endregion
    
    // #region Behavior State
    private int selectedPosition = -1;
    private boolean wallpaperEnabled = true; 
    private boolean shareEnabled = true; 
    
    private Toast toast = null;
    
    /**
     * True between the start of a wallpaper change made here and either the resulting broadcast or
     * an IOException.
     */
    boolean settingWallpaper = false;
    
    private final BroadcastReceiver wallpaperReceiver = new IndexWallpaperReceiver11220();
    // #endregion
    
    // #region Layout state
    int galleryItemSize = 0;
    /**
     * Set in onCreate from the display width; see the sizing steps there.
     */
    private int numColumns = 0;
    // #endregion
    
    private final class IndexWallpaperReceiver11220 extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent) 
        {
           // Any wallpaper change triggers this receiver. Only a change started from this screen's
           // context menu leaves the flag set, so only that one shows the success toast.
           if(settingWallpaper)
           {
                showToast("Wallpaper set.");
           }
               
           settingWallpaper = false;   
        }
    }
    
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
    
    // #region Photo handling
    private String getPhotoAssetPath(int index_position)
    {
        // The caller must pass a position inside the photo file array. The result is the asset
        // directory plus the file name, or an empty string when the entry is empty.
        String photoPath = "Gallery11220/gallery_201485_42433_11220/";
        String fileName = "";
        String[] photoFiles = getResources().getStringArray(R.array.Gallery11220_photo_files);
        fileName = photoFiles[index_position];
        if(fileName != "")
        {
            photoPath = photoPath + fileName;
            return photoPath;
        }
        return "";
    }
    
    /**
     * One Toast is created lazily and reused, so a newer message replaces the current one. Null or
     * empty messages are ignored.
     */
    void showToast(String message)
    {
        if(message != null && message.length() > 0)
        {
            if(toast == null)
            {
                toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
            }
            
            if(toast != null)
            {
                toast.setText(message);
                toast.show();
            }
        }  
    }
    // #endregion
    
    // #region Context menu handling
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
    {
        super.onCreateContextMenu(menu, v, menuInfo);
        String header = getString(R.string.photo_context_menu_title);
        menu.setHeaderTitle(header);
        // The cast holds because onCreate registers only the grid for context menus, and adapter
        // views supply AdapterContextMenuInfo.
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo)menuInfo;

        if(wallpaperEnabled)
        {
            String photoContextMenuWallpaper = getString(R.string.photo_context_menu_wallpaper);
            // The grid position is stored as the item id; onContextItemSelected reads it back to
            // know which photo was pressed.
            menu.add(1, info.position, 0, photoContextMenuWallpaper);
        }
    
        if(shareEnabled)
        {
            String photoContextMenuShare = getString(R.string.photo_context_menu_share);
            menu.add(3, info.position, 0, photoContextMenuShare);
        }

    }
    
    /**
     * Group 1 sets the wallpaper and group 3 shares, matching onCreateContextMenu. Group 2 is
     * consumed without action, and other groups go to the superclass. The photo comes from the
     * item id, not from any selection state.
     */
    public boolean onContextItemSelected(android.view.MenuItem item)
    {
        boolean optionHandled = false;
        // The item id holds the grid position of the photo.
        final int menuIndex = item.getItemId(); 
        
        int index_position = menuIndex;
        
        if(index_position != -1)
        {
            switch(item.getGroupId())
            {
                case 3:
                {
                    if(shareEnabled)
                    {
                        Intent shareChooser = null;
                        
                        if(shareEnabled)
                        {
                            Intent shareIntent = new Intent(Intent.ACTION_SEND);
                            shareIntent.setType("image/jpeg");
                    
                            String assetPath = getPhotoAssetPath(index_position);
                            if(assetPath != "")
                            {
                                // The URI names the FileAssetProvider authority followed by the
                                // asset path, and the chooser is titled with the share_using
                                // string.
                                Uri uri = Uri.parse("content://com.mivorio.dev42433.app201485.provider.FileAssetProvider/" + assetPath);
                                
                                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                                String title = getString(R.string.share_using);
                                shareChooser = Intent.createChooser(shareIntent, title);
                            }
                        }
                        
                        if(shareChooser != null)
                        {
                            startActivity(shareChooser);
                        }
                    }
                    optionHandled = true;
                }
                break;
                
                case 1:
                {
                    if(wallpaperEnabled)
                    {
                        String assetPath = getPhotoAssetPath(index_position);
                        if(assetPath != "")
                        {
                            try
                            {
                                // The flag must be set before setStream so the wallpaper-changed
                                // broadcast finds it. The IOException path clears it again and
                                // shows a failure toast.
                                settingWallpaper = true;
                                try(InputStream is = getResources().getAssets().open(assetPath))
                                {
                                    WallpaperManager.getInstance(this).setStream(is);
                                }
                            }
                            catch(IOException e)
                            {
                                settingWallpaper = false;
                                showToast("Failed to set wallpaper.");
                            }
                        }    
                    }
                    
                    optionHandled = true;
                }
                break;
                
                case 2:
                {
                    optionHandled = true;
                }
                break;
            }
        }
        
        if(!optionHandled)
        {
            optionHandled = super.onContextItemSelected(item);
        }
        
        return optionHandled;
    }
    
    protected Dialog onCreateDialog(int id) 
    {
        Dialog dialog;
        switch(id) 
        {
        case 0:
            dialog = DialogHelper.createAboutDialog(this);
            break;
        default:
            dialog = super.onCreateDialog(id);
            break;
        }
        return dialog;
    }

    protected void onPrepareDialog(int id, Dialog dialog) 
    {
        super.onPrepareDialog(id, dialog);
        switch(id) 
        {
        case 0:
            DialogHelper.prepareAboutDialog(dialog);
            break;
        }
    }
    // #endregion
    
    // #region Activity lifecycle
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.photo_index_gallery11220);
        
        Analytics.initialize(this);
        
        IntentFilter wallpaperFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        registerReceiver(wallpaperReceiver, wallpaperFilter);
        
        // The style is computed only when still unset.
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
            // Cells start at a third of the shorter side. For a 1000x1500 display: min(333, 500) =
            // 333; 1000 / 333 = 3.003, so the column count rounds up to 4; then 1000 / 4 - 4 = 246
            // pixels per cell. For 1080x1920 the division is exact: 3 columns of 1080 / 3 - 4 =
            // 356 pixels.
            final Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    
            int min = Math.min(display.getWidth() / 3, display.getHeight() / 3);
            galleryItemSize = min;
            
            // Round the column count up when the width is not an exact multiple.
            final double columns = (double) display.getWidth() / galleryItemSize;
            numColumns = (int)columns;
        
            if(numColumns < columns)
            {
                numColumns++;
            }
            
            // Subtracting this from each cell leaves room for the spacing between columns.
            final int interitemSpacing = 4;
            galleryItemSize = display.getWidth() / numColumns - interitemSpacing;
        
            this.galleryAdapter = new ThumbnailAdapter11220(this, this);
            gallery.setNumColumns(numColumns);
            gallery.setAdapter(this.galleryAdapter);
            gallery.setOnItemClickListener(new IndexItemClickListener11220(this));
            
            // The context menu is registered only if it would have at least one item.
            if(wallpaperEnabled || shareEnabled) {
                registerForContextMenu(gallery);
            }
        }

        AdManager.initIndexAds();
    }
    
    // Clears the flag once the top-level IndexWallpaperReceiver11220 has reported the change.
    void onWallpaperSet()
    {
        settingWallpaper = false;
    }
    
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        unregisterReceiver(wallpaperReceiver);
    }

    @Override
    public boolean onCreateOptionsMenu(com.actionbarsherlock.view.Menu menu)
    {
        MenuInflater inflater = getSupportMenuInflater();
        if(inflater != null)
        {
            ActionBarHelper.addCommonMenuItems(inflater, menu);
        }
        
        return super.onCreateOptionsMenu(menu);
    }

    public boolean onOptionsItemSelected(MenuItem menuItem)
    {
        // The superclass is consulted only when ActionBarHelper does not handle the item.
        return ActionBarHelper.handleMenuItem(this, menuItem) ||
            super.onOptionsItemSelected(menuItem);
    }
    // #endregion
}
