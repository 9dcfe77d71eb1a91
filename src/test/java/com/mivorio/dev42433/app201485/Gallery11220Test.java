/*
 * Checks gallery 11220's index screen: thumbnails load, a tap opens the viewer at the tapped photo
 * and the dashboard opens the index. The long-press menu shares the photo or sets it as wallpaper.
 * The wallpaper bytes are captured by WallpaperShadow and compared with the asset.
 */
package com.mivorio.dev42433.app201485;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.ContextMenu;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.android.internal.view.menu.ContextMenuBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = WallpaperShadow.class)
public class Gallery11220Test
{
    @Test
    public void indexShowsThumbnailsAndATapOpensTheViewerAtThatPhoto()
    {
        Gallery11220_Index index = Robolectric.setupActivity(Gallery11220_Index.class);
        TestUtil.idle();
        GridView grid = (GridView) index.findViewById(R.id.gridview);
        // The index file array sets how many thumbnails the grid must show.
        String[] files = index.getResources().getStringArray(R.array.Gallery11220_photo_index_files);
        assertEquals(files.length, grid.getChildCount());
        for (int i = 0; i < files.length; i++)
        {
            final ImageView thumbnail = (ImageView) grid.getChildAt(i).findViewById(R.id.thumbnail);
            TestUtil.await(() -> thumbnail.getTag() == null);
            assertNotNull(thumbnail.getDrawable());
        }
        grid.performItemClick(null, 2, 2);
        Intent started = shadowOf(index).getNextStartedActivity();
        assertEquals(Gallery11220.class.getName(), started.getComponent().getClassName());
        // The tapped position travels to the viewer as the index_position extra, with -1 meaning
        // it was absent.
        assertEquals(2, started.getIntExtra("index_position", -1));
    }

    @Test
    public void aDashboardTapOpensTheIndex()
    {
        MivorioDashboardActivity dashboard = Robolectric.setupActivity(MivorioDashboardActivity.class);
        TestUtil.idle();
        GridView grid = (GridView) dashboard.findViewById(R.id.gridview);
        // Dashboard position 8 is gallery 11220, the ninth entry of the GALLERIES list in
        // GalleriesTest.
        grid.performItemClick(null, 8, 8);
        assertEquals(Gallery11220_Index.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void longPressSharesThatPhotoAndSetsItAsWallpaperWithOneToast() throws Exception
    {
        Gallery11220_Index index = Robolectric.setupActivity(Gallery11220_Index.class);
        TestUtil.idle();
        GridView grid = (GridView) index.findViewById(R.id.gridview);
        // A ContextMenuBuilder is built directly so onCreateContextMenu can fill it without a real
        // long-press.
        ContextMenu menu = new ContextMenuBuilder(index);
        // The menu info names position 1, the second photo, so both actions below act on
        // ring_2.jpg.
        index.onCreateContextMenu(menu, grid, new AdapterView.AdapterContextMenuInfo(grid.getChildAt(1), 1, 1));
        // Item 0 sets the wallpaper and item 1 shares, as the selections below use them.
        assertEquals(2, menu.size());

        assertTrue(index.onContextItemSelected(menu.getItem(1)));
        Intent chooser = shadowOf(index).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = (Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/jpeg", share.getType());
        // Position 1 maps to ring_2.jpg, as the file names count from 1.
        assertEquals(Uri.parse("content://com.mivorio.dev42433.app201485.provider.FileAssetProvider/Gallery11220/gallery_201485_42433_11220/ring_2.jpg"),
            share.getParcelableExtra(Intent.EXTRA_STREAM));

        assertTrue(index.onContextItemSelected(menu.getItem(0)));
        assertArrayEquals(index.getAssets().open("Gallery11220/gallery_201485_42433_11220/ring_2.jpg").readAllBytes(), WallpaperShadow.wallpaper);
        Gallery11220ViewerTest.wallpaperChanged(index);
        // The second broadcast must not add a toast, so the count stays at 1.
        Gallery11220ViewerTest.wallpaperChanged(index);
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("Wallpaper set.", ShadowToast.getTextOfLatestToast());
    }
}
