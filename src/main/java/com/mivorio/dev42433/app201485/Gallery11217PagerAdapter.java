package com.mivorio.dev42433.app201485;

import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Supports paging images
 */
public final class Gallery11217PagerAdapter extends FragmentStatePagerAdapter {
    final Gallery11217 gallery;
    // Map of fragments
    private Map fragmentRefs = new HashMap();

    // Simple constructor
    public Gallery11217PagerAdapter(Gallery11217 gallery, FragmentManager fm) {
        super(fm);

        this.gallery = gallery;
    }

    // Get the image fragment for the position
    public final Fragment getCachedFragment(int pos) {
        WeakReference ref = (WeakReference) this.fragmentRefs.get(pos);

        // Null when nothing was recorded for pos, or when the fragment was destroyed or collected.
        return ref != null ? (Fragment) ref.get() : null;
    }

    // When the item is being removed
    public final void destroyItem(ViewGroup container, int position, Object obj) {
        super.destroyItem(container, position, obj);

        WeakReference ref = (WeakReference) this.fragmentRefs.get(position);
        if (ref != null) {
            // The entry stays in the map but is cleared, so getCachedFragment returns null for
            // this position.
            ref.clear();
        }
    }

    // Get the count of items
    public final int getCount() {
        final String[] photos = this.gallery.getResources().getStringArray(R.array.Gallery11217_photo_files);

        // The titles and captions arrays must be at least this long, or getItem throws.
        return photos.length;
    }

    // Get the specific item
    public final Fragment getItem(int position) {
        Fragment fragment = null;
        Resources res = this.gallery.getResources();
        if (res != null) {
            String[] photos = res.getStringArray(R.array.Gallery11217_photo_files);
            String[] titles = res.getStringArray(R.array.Gallery11217_photo_titles);
            String[] captions = res.getStringArray(R.array.Gallery11217_photo_captions);

            if (photos != null && titles != null && captions != null) {
                String image = photos[position];
                String title = titles[position];
                String caption = captions[position];
                // For the entry "b.jpg" the path is
                // "Gallery11217/gallery_201485_42433_11217/b.jpg". The overlay state and bitmap
                // loader are fixed when the page is created.
                fragment = PhotoViewerFragment.newInstance("Gallery11217/gallery_201485_42433_11217/" + image, title, caption, this.gallery.overlayVisible, this.gallery.bitmapLoader);
            }
        }

        return fragment;
    }

    // Called when an item is created for a position
    public final Object instantiateItem(ViewGroup container, int position) {
        // The superclass either returns a fragment it already holds or calls getItem, so recording
        // here covers both cases.
        Object fragment = super.instantiateItem(container, position);

        if (fragment != null) {
            PhotoViewerFragment photoFragment = (PhotoViewerFragment) fragment;
            WeakReference ref = (WeakReference) this.fragmentRefs.get(position);
            if (ref != null) {
                ref.clear();
            }

            this.fragmentRefs.put(position, new WeakReference(photoFragment));
        }

        return fragment;
    }
}
