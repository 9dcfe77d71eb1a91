/*
 * Checks the gallery 11220 viewer: pages, caption toggling across recreation, the share intent,
 * the wallpaper flow, the provider's bytes and the menu. open(), shared(), shareProviderIntent()
 * and wallpaperChanged() are static so GalleriesTest, Gallery11220Test and PinchZoomTest reuse
 * them. WallpaperShadow stands in for the wallpaper manager, and its static unreadable flag makes
 * the write fail.
 */
package com.mivorio.dev42433.app201485;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = WallpaperShadow.class)
public class Gallery11220ViewerTest
{
    /**
     * Builds the viewer with index_position set and idles so fragments and photo loads posted
     * during setup have run.
     */
    static ActivityController<Gallery11220> open(int position)
    {
        Intent intent = new Intent().putExtra("index_position", position);
        ActivityController<Gallery11220> controller = Robolectric.buildActivity(Gallery11220.class, intent).setup();
        TestUtil.idle();
        return controller;
    }

    @Test
    public void opensAtTheIndexPositionWithEachPagesPhotoTitleAndCaption()
    {
        Gallery11220 gallery = open(1).get();
        assertEquals(1, gallery.pager.getCurrentItem());
        String[] titles = gallery.getResources().getStringArray(R.array.Gallery11220_photo_titles);
        String[] captions = gallery.getResources().getStringArray(R.array.Gallery11220_photo_captions);
        for (int i = 0; i < titles.length; i++)
        {
            // Each page's fragment is read from the adapter's cache, so every page must already
            // have been created.
            View page = gallery.pagerAdapter.getCachedFragment(i).getView();
            assertEquals(titles[i], ((TextView) page.findViewById(R.id.photo_title)).getText().toString());
            assertEquals(captions[i], ((TextView) page.findViewById(R.id.photo_caption)).getText().toString());
            assertEquals(View.VISIBLE, page.findViewById(R.id.caption_panel).getVisibility());
            final ImageView photo = (ImageView) page.findViewById(R.id.photo);
            // A photo's tag is cleared once its image arrives, so the loop waits for each load
            // before checking the drawable.
            TestUtil.await(() -> photo.getTag() == null);
            assertNotNull(photo.getDrawable());
        }
    }

    static int captionVisibility(Gallery11220 gallery, int page)
    {
        return gallery.pagerAdapter.getCachedFragment(page).getView().findViewById(R.id.caption_panel).getVisibility();
    }

    @Test
    public void captionsMenuHidesAndShowsEveryPageAndTheStateSurvivesRecreation()
    {
        ActivityController<Gallery11220> controller = open(1);
        Gallery11220 gallery = controller.get();
        assertTrue(shadowOf(gallery).clickMenuItem(R.id.captions));
        TestUtil.idle();
        for (int i = 0; i < 3; i++)
            assertEquals(View.GONE, captionVisibility(gallery, i));

        // Recreation goes through saved state, so a false captionVisible here shows the hidden
        // state was saved and restored.
        gallery = controller.recreate().get();
        TestUtil.idle();
        assertFalse(gallery.captionVisible);
        assertEquals(View.GONE, captionVisibility(gallery, gallery.pager.getCurrentItem()));

        // Toggling again after recreation shows the panels on all three pages.
        assertTrue(shadowOf(gallery).clickMenuItem(R.id.captions));
        for (int i = 0; i < 3; i++)
            assertEquals(View.VISIBLE, captionVisibility(gallery, i));
    }

    static Uri shared(Intent intent)
    {
        return (Uri) intent.getParcelableExtra(Intent.EXTRA_STREAM);
    }

    static Intent shareProviderIntent(Context context) throws Exception
    {
        // ActivityChooserModel.get is reached by reflection with the share history file name to
        // fetch the model the share action provider uses. getIntent then returns the intent that
        // provider currently holds.
        java.lang.reflect.Method get = Class.forName("com.actionbarsherlock.widget.ActivityChooserModel")
            .getMethod("get", Context.class, String.class);
        // setAccessible lets the reflective call go through even if the class or method is not
        // public.
        get.setAccessible(true);
        Object model = get.invoke(null, context, "share_history.xml");
        java.lang.reflect.Method intent = model.getClass().getMethod("getIntent");
        intent.setAccessible(true);
        return (Intent) intent.invoke(model);
    }

    @Test
    public void shareFollowsTheSelectedPageAndThePhotosLongPressMenuSharesAndSetsTheWallpaper() throws Exception
    {
        Gallery11220 gallery = open(0).get();
        String base = "content://com.mivorio.dev42433.app201485.provider.FileAssetProvider/Gallery11220/gallery_201485_42433_11220/";
        // Page 0 shares ring_1.jpg, and moving to page 2 switches the intent to ring_3.jpg.
        assertEquals(Uri.parse(base + "ring_1.jpg"), shared(shareProviderIntent(gallery)));
        gallery.pager.setCurrentItem(2);
        TestUtil.idle();
        Intent share = shareProviderIntent(gallery);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/jpeg", share.getType());
        assertEquals(Uri.parse(base + "ring_3.jpg"), shared(share));

        View photo = gallery.pagerAdapter.getCachedFragment(2).getView().findViewById(R.id.photo);
        // TestUtil.contextMenu builds the long-press menu for the photo view so its items can be
        // selected directly.
        android.view.Menu menu = TestUtil.contextMenu(photo);
        assertTrue(gallery.onContextItemSelected(menu.getItem(1)));
        Intent chooser = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Uri.parse(base + "ring_3.jpg"), shared((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)));

        assertTrue(gallery.onContextItemSelected(menu.getItem(0)));
        // settingWallpaper stays true after the write, until the wallpaper broadcast arrives.
        assertTrue(gallery.settingWallpaper);
        // Only the byte count is compared here, using available() on the asset stream.
        assertEquals(gallery.getAssets().open("Gallery11220/gallery_201485_42433_11220/ring_3.jpg").available(), WallpaperShadow.wallpaper.length);
    }

    static void wallpaperChanged(Context context)
    {
        // Idling after the broadcast lets the registered receiver run before the caller checks
        // toasts.
        context.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        TestUtil.idle();
    }

    @Test
    public void wallpaperFromTheMenuToastsOnceOnTheBroadcastAndAnUnreadableOneOnlyFails()
    {
        Gallery11220 gallery = open(0).get();
        assertTrue(shadowOf(gallery).clickMenuItem(R.id.set_as_wallpaper));
        wallpaperChanged(gallery);
        wallpaperChanged(gallery);
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("Wallpaper set.", ShadowToast.getTextOfLatestToast());

        // The flag is static on the shadow, so it is reset in finally even if the click throws,
        // keeping it from leaking into later tests.
        WallpaperShadow.unreadable = true;
        try {
            assertTrue(shadowOf(gallery).clickMenuItem(R.id.set_as_wallpaper));
        } finally {
            WallpaperShadow.unreadable = false;
        }
        assertEquals("Failed to set wallpaper.", ShadowToast.getTextOfLatestToast());
        // A broadcast after a failed write shows no success toast, so the latest text stays the
        // failure and the count stays 2.
        wallpaperChanged(gallery);
        assertEquals("Failed to set wallpaper.", ShadowToast.getTextOfLatestToast());
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void theProviderServesTheSharedPhotosBytes() throws Exception
    {
        Gallery11220 gallery = open(0).get();
        Uri uri = shared(shareProviderIntent(gallery));
        assertEquals("image/jpeg", gallery.getContentResolver().getType(uri));
        byte[] served = gallery.getContentResolver().openInputStream(uri).readAllBytes();
        // The asset path is the Uri path without its leading slash, the same mapping the provider
        // uses, so both reads must yield identical non-empty bytes.
        byte[] asset = gallery.getAssets().open(uri.getPath().substring(1)).readAllBytes();
        assertTrue(asset.length > 0);
        assertArrayEquals(asset, served);
    }

    @Test
    public void upFinishesTheViewerAndAboutOpensTheDialog()
    {
        Gallery11220 gallery = open(0).get();
        assertTrue(shadowOf(gallery).clickMenuItem(R.id.about));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The Up button (android.R.id.home) finishes the viewer rather than starting another
        // activity.
        assertTrue(shadowOf(gallery).clickMenuItem(android.R.id.home));
        assertTrue(gallery.isFinishing());
    }
}
