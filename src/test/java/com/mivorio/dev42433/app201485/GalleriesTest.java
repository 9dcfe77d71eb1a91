/*
 * Walks each gallery from its dashboard cell through its index grid to its photo viewer. The
 * viewer's share intent, caption toggle and set-as-wallpaper action are checked on every gallery.
 * WallpaperShadow captures the bytes handed to the wallpaper manager so they can be compared with
 * the asset. The helpers from Gallery11220ViewerTest read the share intent and send the
 * wallpaper-changed broadcast.
 */
package com.mivorio.dev42433.app201485;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = WallpaperShadow.class)
public class GalleriesTest
{
    /**
     * The order matches the dashboard positions 0 to 9, since entry g is opened by clicking cell
     * g.
     */
    private static final String[] GALLERIES = { "11028", "11213", "11214", "11215", "11216", "11217", "11218", "11219", "11220", "11221" };

    /**
     * Gallery classes are found by name so one loop covers all ten without naming each class.
     */
    private static Class<? extends Activity> activity(String name) throws Exception
    {
        return Class.forName("com.mivorio.dev42433.app201485." + name).asSubclass(Activity.class);
    }

    /**
     * Counts registered receivers for the wallpaper broadcast, to see when a viewer registers and
     * unregisters its own.
     */
    private static int wallpaperReceivers()
    {
        return shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent(Intent.ACTION_WALLPAPER_CHANGED)).size();
    }

    @Test
    public void everyGalleryOpensFromTheDashboardAndItsIndexAndViewerWork() throws Exception
    {
        MivorioDashboardActivity dashboard = Robolectric.setupActivity(MivorioDashboardActivity.class);
        TestUtil.idle();
        GridView cells = (GridView) dashboard.findViewById(R.id.gridview);
        for (int g = 0; g < GALLERIES.length; g++)
        {
            String n = GALLERIES[g];
            // Gallery 11221 has no index screen, so its cell opens the viewer directly.
            boolean hasIndex = !n.equals("11221");
            cells.performItemClick(null, g, g);
            assertEquals(activity("Gallery" + n + (hasIndex ? "_Index" : "")).getName(),
                shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());

            // Without an index the viewer gets this hand-made intent at position 1, the same
            // position the index tap below asks for.
            Intent toViewer = new Intent().putExtra("index_position", 1);
            if (hasIndex)
            {
                Activity index = Robolectric.setupActivity(activity("Gallery" + n + "_Index"));
                TestUtil.idle();
                GridView grid = (GridView) index.findViewById(R.id.gridview);
                // Each gallery's index is expected to show three thumbnails.
                assertEquals(n, 3, grid.getChildCount());
                for (int i = 0; i < 3; i++)
                {
                    final ImageView thumbnail = (ImageView) grid.getChildAt(i).findViewById(R.id.thumbnail);
                    // A thumbnail's tag is cleared when its image is delivered, so waiting for a
                    // null tag waits for the load.
                    TestUtil.await(() -> thumbnail.getTag() == null);
                    assertNotNull(thumbnail.getDrawable());
                }
                grid.performItemClick(null, 1, 1);
                toViewer = shadowOf(index).getNextStartedActivity();
                assertEquals(activity("Gallery" + n).getName(), toViewer.getComponent().getClassName());
            }

            Activity viewer = Robolectric.buildActivity(activity("Gallery" + n), toViewer).setup().get();
            TestUtil.idle();
            PhotoViewPager pager = (PhotoViewPager) viewer.findViewById(R.id.pager);
            assertEquals(n, 1, pager.getCurrentItem());
            String photos = "content://com.mivorio.dev42433.app201485.provider.FileAssetProvider/Gallery" + n + "/gallery_201485_42433_" + n + "/";
            // The photo file array is looked up by name because each gallery has its own resource.
            String[] files = viewer.getResources().getStringArray(viewer.getResources().getIdentifier("Gallery" + n + "_photo_files", "array", viewer.getPackageName()));
            pager.setCurrentItem(2);
            TestUtil.idle();
            // After moving to page 2 the share intent must name files[2], so the share target
            // follows the selected page.
            assertEquals(Uri.parse(photos + files[2]), Gallery11220ViewerTest.shared(Gallery11220ViewerTest.shareProviderIntent(viewer)));

            // A single captions toggle hides the caption panel on every page the pager holds, not
            // only the current one.
            assertTrue(shadowOf(viewer).clickMenuItem(R.id.captions));
            for (int i = 0; i < pager.getChildCount(); i++)
                assertEquals(n, View.GONE, pager.getChildAt(i).findViewById(R.id.caption_panel).getVisibility());

            ShadowToast.reset();
            // Counts are taken before and after the menu action so the receiver's registration can
            // be checked below.
            int before = wallpaperReceivers();
            assertTrue(shadowOf(viewer).clickMenuItem(R.id.set_as_wallpaper));
            int listening = wallpaperReceivers();
            assertArrayEquals(viewer.getAssets().open("Gallery" + n + "/gallery_201485_42433_" + n + "/" + files[2]).readAllBytes(), WallpaperShadow.wallpaper);
            // Two broadcasts arrive but only one toast is shown, so the viewer reacts to the first
            // one only.
            Gallery11220ViewerTest.wallpaperChanged(viewer);
            Gallery11220ViewerTest.wallpaperChanged(viewer);
            assertEquals(n, 1, ShadowToast.shownToastCount());
            // 11028 and 11213 listen only from the wallpaper's setting to its broadcast.
            if (n.equals("11028") || n.equals("11213"))
            {
                // For these two galleries a receiver is added when the wallpaper is set and
                // removed once the broadcast arrives.
                assertEquals(n, before + 1, listening);
                assertEquals(n, before, wallpaperReceivers());
            }
        }
    }
}
