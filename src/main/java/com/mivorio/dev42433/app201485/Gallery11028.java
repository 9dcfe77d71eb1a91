/*
 * Shows gallery 11028's photos one per page in a PhotoViewPager, opening at the index_position
 * extra when one is passed in. The page listener keeps the captions of every visible fragment
 * matching detailsVisible, which the captions menu item toggles and which survives recreation
 * under the CaptionState key. Sharing and wallpaper both start from getPhotoAssetPath, which maps
 * a pager position to an asset under this gallery's folder. Sharing points a content URI at that
 * asset, while wallpaper streams it into WallpaperManager with a receiver listening for the change
 * broadcast, registered only while waitingForWallpaper is true.
 */
package com.mivorio.dev42433.app201485;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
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

/**
 * Full-screen photo pager of gallery 11028, as Gallery11220 is for its gallery. Captions, sharing and
 * wallpaper are each gated by a flag, and the menus drop whichever ones are off.
 */
public class Gallery11028 extends SherlockFragmentActivity 
    implements ViewPager.OnPageChangeListener
{
    /**
     * Set in onCreate; the caption and share methods use it for the page count, the fragments and
     * the current page, so they depend on onCreate having run.
     */
    Gallery11028PagerAdapter pagerAdapter;
    PhotoViewPager pager;
    
    /**
     * The three feature flags are only set here; they decide both which menu items exist and
     * whether each action does anything.
     */
    private boolean wallpaperEnabled = true;
    private boolean shareEnabled = true;
    private boolean captionsEnabled = true;
    
    /**
     * One receiver object for the activity's whole life, so the instance that is unregistered is
     * the one that was registered.
     */
    private final BroadcastReceiver wallpaperReceiver = new Gallery11028WallpaperReceiver(this);
    private Toast toast = null;
    /**
     * Set only when the options menu holds a share item; onPageSelected then points it at each
     * newly selected photo.
     */
    private ShareActionProvider shareProvider = null;
    
    /**
     * True exactly while wallpaperReceiver is registered; every register and unregister checks and
     * flips it.
     */
    boolean waitingForWallpaper = false;
    // Declared below captionsEnabled, so that it sees its value.
    boolean detailsVisible = captionsEnabled;
    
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
            ActionBarHelper.setTitle(actionBar, "Flowers");
        }
        
        // A recreated activity keeps the user's caption toggle.
        if(savedInstanceState != null)
        {
            // Defaults to true when the bundle has no CaptionState key.
            detailsVisible = savedInstanceState.getBoolean("CaptionState", true);
        }
        
        bitmapLoader = BitmapLoader.create(this);

        pagerAdapter = new Gallery11028PagerAdapter(this, getSupportFragmentManager());

        pager = (PhotoViewPager) findViewById(R.id.pager);
        // 20dip between pages.
        pager.setPageMargin((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics()));
        // The adapter is set before setCurrentItem below, because ViewPager ignores a current-item
        // change while it has no adapter.
        pager.setAdapter(pagerAdapter);
        pager.setOnPageChangeListener(this);
        
        // Open the photo that was picked in the index, if any.
        Bundle extras = getIntent().getExtras();
        // getInt returns -1 when the extra is missing, so without one the pager stays on its first
        // page.
        if (extras != null && extras.getInt("index_position", -1) != -1) 
        {
            pager.setCurrentItem(extras.getInt("index_position", -1));
        }

        AdManager.initPhotoAds();
    }

    protected Dialog onCreateDialog(int id) 
    {
        // Only id 0, the About dialog requested by showDialog(0), is built here; every other id
        // goes to the superclass.
        return id == 0 ? DialogHelper.createAboutDialog(this) : super.onCreateDialog(id);
    }

    protected void onPrepareDialog(int id, Dialog dialog) 
    {
        super.onPrepareDialog(id, dialog);
        // Each showing of the About dialog is adjusted again, not just the first.
        if(id == 0)
        {
            DialogHelper.prepareAboutDialog(dialog);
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

    @Override
    public final void onPageScrollStateChanged(int state) 
    {
    }

    // Positions outside [0, count) are ignored.
    private void setFragmentCaptions(int captionPosition, boolean captionVisible, boolean showAnimation)
    {
        if(captionPosition >= 0 && captionPosition < pagerAdapter.getCount())
        {
            // The cast assumes every page the adapter supplies is a PhotoViewerFragment.
            PhotoViewerFragment fragment = (PhotoViewerFragment)pagerAdapter.instantiateItem(pager, captionPosition);
            if(fragment != null)
            {
                fragment.setCaptionVisible(captionVisible, showAnimation);
            }
        }
    }
    
    // While dragging, the page at newPosition and the one after it are both on screen.
    @Override
    public final void onPageScrolled(int newPosition, float offset, int offsetPixels) 
    {
        // Example: dragging from page 2 toward page 3 reports newPosition 2, so pages 2 and 3 both
        // get the current caption state; on the last page newPosition+1 equals the count and the
        // bounds check drops it.
        setFragmentCaptions(newPosition, detailsVisible, false);
        setFragmentCaptions(newPosition+1, detailsVisible, false);
    }

    @Override
    public final void onPageSelected(int position) 
    {
        pager.onPageChanged();
        
        setFragmentCaptions(position, detailsVisible, false);
        
        // Keeps the share action pointed at the newly selected photo.
        if(shareProvider != null)
        {
            shareProvider.setShareIntent(createShareIntent(pager.getCurrentItem()));
        }
    }
    
    // Reuses a single Toast; null or empty messages are dropped.
    void showToast(String message)
    {
        if(message != null && message.length() > 0)
        {
            if(toast == null)
            {
                // Made once with empty text; later calls only replace its text and show it again.
                toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
            }
            toast.setText(message);
            toast.show();
        }   
    }
    
    // Null when sharing is off or the position has no photo.
    private Intent createShareIntent(int index_position)
    {
        Intent shareIntent = null;
        String assetPath = getPhotoAssetPath(index_position);
        if(shareEnabled && assetPath != "")
        {
            shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/jpeg");
            // The stream is a content URI made of the FileAssetProvider authority followed by the
            // asset path, so the receiving app reads the photo through that provider.
            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.mivorio.dev42433.app201485.provider.FileAssetProvider/" + assetPath));
        }
        return shareIntent;
    }
    
    private Intent createShareChooser(int index_position)
    {
        Intent shareIntent = createShareIntent(index_position);
        // Wraps the intent in a chooser titled by R.string.share_using; a null intent gives a null
        // chooser so callers can skip starting it.
        return shareIntent != null ? Intent.createChooser(shareIntent, getString(R.string.share_using)) : null;
    }
    
    // "" for a position outside the photo array.
    private String getPhotoAssetPath(int index_position)
    {
        // The array is read from resources on each call, and its length bounds the valid
        // positions.
        String[] photoFiles = getResources().getStringArray(R.array.Gallery11028_photo_files);
        if(index_position >= 0 && index_position < photoFiles.length && photoFiles[index_position] != "")
        {
            // Example: a position whose entry is x.jpg gives
            // Gallery11028/gallery_201485_42433_11028/x.jpg.
            return "Gallery11028/gallery_201485_42433_11028/" + photoFiles[index_position];
        }
        return "";
    }

    private void setAsWallpaper(int index_position)
    {
        String assetPath = getPhotoAssetPath(index_position);
        if(wallpaperEnabled && assetPath != "")
        {
            try
            {
                // The receiver listens only while a wallpaper set here is awaited.
                if(!waitingForWallpaper)
                {
                    waitingForWallpaper = true;
                    // Registered before the wallpaper is written, so the change broadcast cannot
                    // come before anything listens.
                    registerReceiver(wallpaperReceiver, new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED));
                }
                // try-with-resources closes the asset stream whether setStream succeeds or throws.
                try(InputStream is = getResources().getAssets().open(assetPath))
                {
                    WallpaperManager.getInstance(this).setStream(is);
                }
                // Reached only when opening the asset and setStream both returned without an
                // IOException.
                Analytics.trackEventWithLabel("Photo", "Set as wallpaper", assetPath);
                Analytics.trackEvent("Photo", "Set as wallpaper");
            }
            catch(IOException e)
            {
                // On failure the receiver is unregistered and the flag cleared, so the next
                // attempt registers afresh, and the user sees a toast.
                unregisterReceiver();
                showToast("Failed to set wallpaper.");
            }
        }
    }
    
    // Group 1 is wallpaper and 3 is share, for the pager's current page.
    public boolean onContextItemSelected(android.view.MenuItem item)
    {
        // The context menu items carry no position, so both actions always use the page on screen.
        int index_position = pager.getCurrentItem();
        switch(item.getGroupId())
        {
            case 3:
                Intent shareChooser = createShareChooser(index_position);
                if(shareChooser != null)
                {
                    startActivity(shareChooser);
                }
                return true;
            case 1:
                setAsWallpaper(index_position);
                return true;
            case 2:
                return true;
        }
        return super.onContextItemSelected(item);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) 
    {
        super.onCreateContextMenu(menu, v, menuInfo);
        menu.setHeaderTitle(getString(R.string.photo_context_menu_title));
        if(wallpaperEnabled)
        {
            // The group ids 1 and 3 are what onContextItemSelected switches on; the item id is
            // always 0 here.
            menu.add(1, 0, 0, getString(R.string.photo_context_menu_wallpaper));
        }
        if(shareEnabled)
        {
            menu.add(3, 0, 0, getString(R.string.photo_context_menu_share));
        }
    }
    
    public boolean onCreateOptionsMenu(com.actionbarsherlock.view.Menu menu)
    {
        MenuInflater inflater = getSupportMenuInflater();
        inflater.inflate(R.menu.photo_viewer_options_menu, menu);
        
        // The inflated menu holds every item, so disabled features are removed.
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
        // The shared items are added after the removals, so only the viewer's own items are
        // filtered.
        ActionBarHelper.addCommonMenuItems(inflater, menu);     
        
        MenuItem shareMenuItem = menu.findItem(R.id.share);
        if(shareMenuItem != null)
        {
            // Present only if the share item survived the removals above; otherwise shareProvider
            // stays null and onPageSelected skips it.
            shareProvider = (ShareActionProvider)shareMenuItem.getActionProvider();
            shareProvider.setShareHistoryFileName("share_history.xml");
            // The intent is set now for the page already on screen; onPageSelected keeps it
            // current afterwards.
            shareProvider.setShareIntent(createShareIntent(pager.getCurrentItem()));
        }
        
        return super.onCreateOptionsMenu(menu);
    }
    
    public boolean onOptionsItemSelected(MenuItem menuItem)
    {
        switch(menuItem.getItemId())
        {
            case R.id.set_as_wallpaper:
                setAsWallpaper(pager.getCurrentItem());
                return true;
            
            case R.id.share:
                // The share item exists only when sharing is enabled, since onCreateOptionsMenu
                // removes it otherwise.
                startActivity(createShareChooser(pager.getCurrentItem()));
                return true;
            
            case R.id.captions:
                // Only the page on screen animates the change.
                detailsVisible = !detailsVisible;
                int currentPosition = pager.getCurrentItem();
                setFragmentCaptions(currentPosition, detailsVisible, true);
                // Every other page with an existing fragment is updated without animation;
                // positions without one are skipped.
                for(int i = 0; i < pagerAdapter.getCount(); ++i)
                {
                    PhotoViewerFragment fragment = (PhotoViewerFragment)pagerAdapter.getExistingFragment(i);
                    if(i != currentPosition && fragment != null)
                    {
                        fragment.setCaptionVisible(detailsVisible, false);
                    }
                }
                return true;
            
            case R.id.about:
                // Handled here before the shared handler, which would also show dialog 0.
                showDialog(0);
                return true;
        }
        // Home and Settings fall through to the shared handler, and anything it does not claim
        // goes to the superclass.
        return ActionBarHelper.handleMenuItem(this, menuItem) || super.onOptionsItemSelected(menuItem);
    }
    
    // Stops listening for the wallpaper change; the receiver calls it once it has reported one.
    void unregisterReceiver()
    {
        // The flag guard turns repeat calls into no-ops, since unregistering a receiver that is
        // not registered throws IllegalArgumentException.
        if(waitingForWallpaper)
        {
            waitingForWallpaper = false;
            unregisterReceiver(wallpaperReceiver);
        }
    }
    
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Drops a receiver still waiting for a change broadcast when the activity goes away.
        unregisterReceiver();
    }
    
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Saved under the same CaptionState key that onCreate and onRestoreInstanceState read.
        outState.putBoolean("CaptionState", detailsVisible);
    }
    
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState)
    {
        // Read again from the same key, with true as the default when it is missing.
        detailsVisible = savedInstanceState.getBoolean("CaptionState", true);
        super.onRestoreInstanceState(savedInstanceState);
    }
    
    @Override
    protected void onPause() 
    {
        super.onPause();
        AdManager.onActivityPause();
    }
}
