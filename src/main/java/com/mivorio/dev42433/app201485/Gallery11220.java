/*
 * Full-screen photo viewer that pages through the photos listed in the Gallery11220_photo_files
 * string array, with each page a PhotoViewerFragment supplied by PhotoPagerAdapter11220.
 * Page-change callbacks keep caption visibility the same on every page and point the action-bar
 * share provider at the current photo. Share and wallpaper actions can be reached from the options
 * menu or the context menu; both turn the current page into an asset path, then either send it as
 * a content URI or stream it to WallpaperManager. A flag raised before setting the wallpaper lets
 * the wallpaper-changed receiver show a success toast only for changes this activity started.
 * Caption visibility survives recreation through the saved-state bundle.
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
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.View;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.widget.ShareActionProvider;

import java.io.IOException;
import java.io.InputStream;

public class Gallery11220 extends SherlockFragmentActivity 
    implements ViewPager.OnPageChangeListener
{
    PhotoPagerAdapter11220 pagerAdapter;
    PhotoViewPager pager;
    int startPosition = -1;
    /**
     * When true, onCreate opens the page named by the "index_position" intent extra instead of the
     * first page.
     */
    private boolean restoreIndexPosition = true;
    
    /**
     * Feature switches: when one is false, onCreateOptionsMenu removes its item,
     * onCreateContextMenu skips it, and the matching action does nothing.
     */
    private boolean wallpaperEnabled = true;
    private boolean shareEnabled = true;
    private boolean captionsEnabled = true;
    
    private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver11220();
    private Toast toast = null;
    private ShareActionProvider shareProvider = null;
    private BitmapCache unusedAssetCache = null;
    
    /**
     * Raised just before the wallpaper stream is handed to WallpaperManager. Cleared by the
     * receiver when the change broadcast arrives, or by the IOException path.
     */
    boolean settingWallpaper = false;
    /**
     * One caption state shared by all pages. onCreate overwrites this initial copy of
     * captionsEnabled with the saved value or the default.
     */
    boolean captionVisible = captionsEnabled;
    
    BitmapLoader bitmapLoader = null;
    
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.photo_viewer);
        
        Analytics.initialize(this);
        
        final ActionBar actionBar = getSupportActionBar();
        if(actionBar != null)
        {
            ActionBarHelper.setHomeAsUp(actionBar, true);
            ActionBarHelper.setTitle(actionBar, "Rings");
        }
        
        if(savedInstanceState != null)
        {
            // The key matches the one written in onSaveInstanceState. It defaults to true when the
            // key is absent.
            captionVisible = savedInstanceState.getBoolean("CaptionState", true);
        }
        else
        {
            captionVisible = captionsEnabled;
        }
        
        bitmapLoader = BitmapLoader.create(this);
        
        IntentFilter wallpaperFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        // Paired with unregisterReceiver in onDestroy. It must be in place before any wallpaper
        // action so the success toast can fire.
        registerReceiver(wallpaperReceiver, wallpaperFilter);

        pagerAdapter = new PhotoPagerAdapter11220(this, getSupportFragmentManager());

        pager = (PhotoViewPager) findViewById(R.id.pager);
            
        // Margin between pages, converted from dip to pixels.
        int pageMargin = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
        // For example, at a display density of 2.0, 20 dip becomes 40 pixels of gap between
        // neighbouring photos.
        pager.setPageMargin(pageMargin);
            
        pager.setAdapter(pagerAdapter);
        pager.setOnPageChangeListener(this);
        
        // Open the photo that was picked in the index, if any.
        if(restoreIndexPosition)
        {
            int index_position = -1;
            Bundle extras = getIntent().getExtras();
            if (extras != null) 
            {
                // -1 means no photo was picked, so the pager stays on its first page.
                index_position = extras.getInt("index_position", -1);
            }

            if(index_position != -1)
            {
                // This runs after setAdapter so the pager already has pages to move to.
                pager.setCurrentItem(index_position);
            }
       }

        AdManager.initPhotoAds();
    }

    protected Dialog onCreateDialog(int id) 
    {
        Dialog dialog;
        switch(id) 
        {
        // Id 0 is the about dialog, requested by showDialog(0) from the about menu item.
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
            // onPrepareDialog runs before every showing, while onCreateDialog runs only the first
            // time for an id, so the about dialog's contents are refreshed each time it opens.
            DialogHelper.prepareAboutDialog(dialog);
            break;
        }
    }

    @Override
    protected void onStart() 
    {
        super.onStart();
        AdManager.onActivityStart();
        
        Analytics.beginActivity(this, "Photo");
    }

    @Override
    protected void onStop() 
    {
        super.onStop();
        AdManager.onActivityStop();
        Analytics.endActivity(this);
    }

    // Called when the scroll state of the pager changes.
    @Override
    public final void onPageScrollStateChanged(int state) 
    {
        // Do nothing
    }

    /**
     * Positions outside 0..count-1 are ignored, so callers can pass a neighbour index at either
     * end without checking. The fragment is obtained through the adapter's instantiateItem for
     * that position.
     */
    private void setFragmentCaptions(int captionPosition, boolean captionVisible, boolean showAnimation)
    {
        if(captionPosition >= 0 && captionPosition < pagerAdapter.getCount())
        {
            PhotoViewerFragment fragment = (PhotoViewerFragment)pagerAdapter.instantiateItem(pager, captionPosition);
            if(fragment != null)
            {
                fragment.setCaptionVisible(captionVisible, showAnimation);
            }
        }
    }
    
    // Called while the pager is scrolled.
    @Override
    public final void onPageScrolled(int newPosition, float offset, int offsetPixels) 
    {
        // During a swipe, newPosition is the left page and newPosition+1 is the page sliding in.
        // Both get the current state without animation so the incoming page already matches. On
        // the last page, +1 falls out of range and is skipped.
        setFragmentCaptions(newPosition, captionVisible, false);
        setFragmentCaptions(newPosition+1, captionVisible, false);
    }

    // Called when a new page is selected.
    @Override
    public final void onPageSelected(int position) 
    {
        pager.onPageChanged();
        
        setFragmentCaptions(position, captionVisible, false);
        
        // shareProvider is null until onCreateOptionsMenu has run. After that, each page change
        // retargets the share action to the newly shown photo.
        if(shareProvider != null)
        {
            Intent shareIntent = createShareIntent(pager.getCurrentItem());
            shareProvider.setShareIntent(shareIntent);
        }
    }
    
    /**
     * A single Toast is created lazily and reused, so a new message replaces the one on screen
     * instead of queuing behind it. Null or empty messages show nothing.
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
    
    /**
     * Returns null when sharing is off or the position has no asset path. Otherwise it returns an
     * ACTION_SEND intent of type image/jpeg whose EXTRA_STREAM is a content URI made of the
     * FileAssetProvider authority followed by the asset path.
     */
    private Intent createShareIntent(int index_position)
    {
        Intent shareIntent = null;
        
        if(shareEnabled)
        {
            shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/jpeg");
            
            String assetPath = getPhotoAssetPath(index_position);
            if(assetPath != "")
            {
                Uri uri = Uri.parse("content://com.mivorio.dev42433.app201485.provider.FileAssetProvider/" + assetPath);
                
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            }
            else
            {
                shareIntent = null;
            }
        }
        
        return shareIntent;
    }
    
    /**
     * Wraps createShareIntent in a system chooser titled with the share_using string. It returns
     * null whenever the inner intent is null.
     */
    private Intent createShareChooser(int index_position)
    {
        Intent shareChooser = null;
        
        if(shareEnabled)
        {
            Intent shareIntent = createShareIntent(index_position);
            if(shareIntent != null)
            {
                String title = getString(R.string.share_using);
                shareChooser = Intent.createChooser(shareIntent, title);
            }
        }
        
        return shareChooser;
    }
    
    /**
     * Maps a pager position to a path inside the app assets. For example, if position 2 of the
     * photo array holds "c.jpg", the result is "Gallery11220/gallery_201485_42433_11220/c.jpg".
     * Out-of-range positions and empty entries yield an empty string.
     */
    private String getPhotoAssetPath(int index_position)
    {
        String result = "";
        
        String assetsPath = "Gallery11220/gallery_201485_42433_11220/";
        String fileName = "";
        String[] photoFiles = getResources().getStringArray(R.array.Gallery11220_photo_files);
        if(index_position >= 0 && index_position < photoFiles.length)
        {
            fileName = photoFiles[index_position];
            if(fileName != "")
            {
                assetsPath = assetsPath + fileName;
                result = assetsPath;
            }
        }
        
        return result;
    }

    private void setAsWallpaper(int index_position)
    {
        if(wallpaperEnabled)
        {
            String assetPath = getPhotoAssetPath(index_position);
            if(assetPath != "")
            {
                try
                {
                    // The flag is set before setStream because the wallpaper-changed broadcast
                    // that follows must find it true to show the success toast.
                    settingWallpaper = true;
                    // try-with-resources closes the asset stream whether setStream succeeds or
                    // throws.
                    try(InputStream is = getResources().getAssets().open(assetPath))
                    {
                        WallpaperManager.getInstance(this).setStream(is);
                    }
                    // Analytics are recorded only after setStream returns without an IOException:
                    // once with the asset path as label, once without.
                    Analytics.trackEventWithLabel("Photo", "Set as wallpaper", assetPath);
                    Analytics.trackEvent("Photo", "Set as wallpaper");
                }
                catch(IOException e)
                {
                    // On failure the flag is cleared so a later wallpaper change made elsewhere
                    // does not produce a success toast.
                    settingWallpaper = false;
                    showToast("Failed to set wallpaper.");
                }
            }    
        }
    }
    
    /**
     * Group ids match those added in onCreateContextMenu: 1 sets the wallpaper and 3 shares. Group
     * 2 is consumed without action, and any other group falls through to the superclass. The photo
     * is the pager's current page, not a value carried by the menu item.
     */
    public boolean onContextItemSelected(android.view.MenuItem item)
    {
        boolean optionHandled = false;
        
        int index_position = pager.getCurrentItem();
        
        if(index_position != -1)
        {
            switch(item.getGroupId())
            {
                case 3:
                {
                    if(shareEnabled)
                    {
                        Intent shareChooser = createShareChooser(index_position);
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
                        setAsWallpaper(index_position);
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

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) 
    {
        super.onCreateContextMenu(menu, v, menuInfo);
        String header = getString(R.string.photo_context_menu_title);
        menu.setHeaderTitle(header);

        if(wallpaperEnabled)
        {
            String photoContextMenuWallpaper = getString(R.string.photo_context_menu_wallpaper);
            // Unlike the index screen, the item id here is always 0, because onContextItemSelected
            // reads the photo from the pager.
            menu.add(1, 0, 0, photoContextMenuWallpaper);
        }

        if(shareEnabled)
        {
            String photoContextMenuShare = getString(R.string.photo_context_menu_share);
            menu.add(3, 0, 0, photoContextMenuShare);
        }
    }
    
    public boolean onCreateOptionsMenu(com.actionbarsherlock.view.Menu menu)
    {
        MenuInflater inflater = getSupportMenuInflater();
        inflater.inflate(R.menu.photo_viewer_options_menu, menu);
        
        if(menu != null)
        {
            // Disabled items are removed before the common helper items are added, so only this
            // screen's own items are affected.
            if(!captionsEnabled)
            {
                menu.removeItem(R.id.captions);
            }
            
            if(!shareEnabled)
            {
                menu.removeItem(R.id.share);
            }
            
            if(!wallpaperEnabled)
            {
                menu.removeItem(R.id.set_as_wallpaper);
            }
    
            ActionBarHelper.addCommonMenuItems(inflater, menu);     
        }
        
        MenuItem shareMenuItem = menu.findItem(R.id.share);
        if(shareMenuItem != null)
        {
            // The provider keeps its share history in share_history.xml and starts out targeting
            // the page that is current when the menu is built. onPageSelected keeps it in step
            // afterwards.
            shareProvider = (ShareActionProvider)shareMenuItem.getActionProvider();
            shareProvider.setShareHistoryFileName("share_history.xml");
            if(shareProvider != null)
            {
                Intent shareIntent = createShareIntent(pager.getCurrentItem());
                shareProvider.setShareIntent(shareIntent);
            }
        }
        
        return super.onCreateOptionsMenu(menu);
    }
    
    public boolean onOptionsItemSelected(MenuItem menuItem)
    {
        boolean optionHandled = false;
        
        // R.id.share opens a chooser for the current page, R.id.captions toggles captions, and
        // R.id.about shows dialog 0. Anything else is offered to ActionBarHelper first and reaches
        // the superclass only if the helper does not claim it.
        switch(menuItem.getItemId())
        {
            case R.id.set_as_wallpaper:
            {
                setAsWallpaper(pager.getCurrentItem());
                optionHandled = true;
            }
            break;
            
            case R.id.share:
            {
                Intent shareChooser = createShareChooser(pager.getCurrentItem());
                startActivity(shareChooser);
                optionHandled = true;
            }
            break;
            
            case R.id.captions:
            {
                // Flipping the shared field also governs pages not yet created, which pick it up
                // through onPageScrolled and onPageSelected when they come into view.
                captionVisible = !captionVisible;
                
                // This one is set via user interaction
                int currentPosition = pager.getCurrentItem();
                setFragmentCaptions(currentPosition, captionVisible, true);
                
                // Don't need to show animations for the rest
                for(int i = 0; i < pagerAdapter.getCount(); ++i)
                {
                    // Only fragments the adapter has already cached are updated here. Fragments
                    // built later get the state from the page callbacks.
                    PhotoViewerFragment fragment = (PhotoViewerFragment)pagerAdapter.getCachedFragment(i);
                    if(i != currentPosition && fragment != null)
                    {
                        
                        fragment.setCaptionVisible(captionVisible, false);
                    }
                }
                
                optionHandled = true;
            }
            break;
            
            case R.id.about:
            {
                showDialog(0);
                optionHandled = true;
            }
            break;
            
            default:
                if(!ActionBarHelper.handleMenuItem(this, menuItem))
                {
                    optionHandled = super.onOptionsItemSelected(menuItem);    
                }
                else
                {
                    optionHandled = true;
                }
            break;
        }
        return optionHandled;
    }
    
    /**
     * Fires for every wallpaper-changed broadcast, including changes made by other apps. The toast
     * appears only when settingWallpaper is true, and the flag is cleared either way.
     */
    private final class WallpaperReceiver11220 extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent) 
        {
           if(settingWallpaper)
               showToast("Wallpaper set.");
           
           settingWallpaper = false;   
        }
    }
    
    // Clears the flag once the top-level WallpaperReceiver11220 has reported the change.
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
    
    public void onSaveInstanceState(Bundle outState)
    {
        
        super.onSaveInstanceState(outState);
        if(outState != null)
        {
            // Read back under the same key in onCreate and onRestoreInstanceState.
            outState.putBoolean("CaptionState", captionVisible);
        }
    }
    
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState)
    {
        if(savedInstanceState != null)
        {
            // captionVisible is set before super restores the view hierarchy, using the same
            // default of true as onCreate.
            captionVisible = savedInstanceState.getBoolean("CaptionState", true);
        }
        
        super.onRestoreInstanceState(savedInstanceState);
    }
    
    @Override
    protected void onPause() 
    {
        super.onPause();
        AdManager.onActivityPause();
    }
}
