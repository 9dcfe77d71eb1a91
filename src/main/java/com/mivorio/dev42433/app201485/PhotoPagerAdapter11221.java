/*
 * Supplies the swipeable photo pages of Gallery11221: each position becomes a PhotoViewerFragment
 * built from the same index of three string arrays (files, titles, captions). instantiateItem
 * stores each live fragment by position as a weak reference, destroyItem clears that reference,
 * and getCachedFragment reads it back.
 */
package com.mivorio.dev42433.app201485;

import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public final class PhotoPagerAdapter11221 extends FragmentStatePagerAdapter {
	final Gallery11221 gallery;
	/**
	 * Keys are autoboxed positions, and the weak values let fragments the pager drops still be
	 * garbage-collected.
	 */
	private Map fragmentCache = new HashMap();

	public PhotoPagerAdapter11221(Gallery11221 gallery, FragmentManager fragmentmanager) {
		super(fragmentmanager);
		this.gallery = gallery;
	}

	public final Fragment getCachedFragment(int position) {
        WeakReference reference = (WeakReference) fragmentCache.get(position);
        return reference != null ? (Fragment) reference.get() : null;
    }

	@Override
	public final void destroyItem(ViewGroup container, int position, Object object) {
        // The map entry stays, but its cleared reference makes getCachedFragment return null for
        // this position.
        super.destroyItem(container, position, object);
        WeakReference reference = (WeakReference)fragmentCache.get(position);
        if (reference != null) {
            reference.clear();
        }
    }

	@Override
	public final int getCount() {
		// Only the files array sets the page count, so titles and captions need at least as many
		// entries or getItem indexes past their end.
		return gallery.getResources().getStringArray(R.array.Gallery11221_photo_files).length;
	}

	@Override
	public final Fragment getItem(int position) {
		Resources resources= gallery.getResources();
		if(resources!=null){
			String photos[]=resources.getStringArray(R.array.Gallery11221_photo_files);
			String titles[]=resources.getStringArray(R.array.Gallery11221_photo_titles);
			String captions[]=resources.getStringArray(R.array.Gallery11221_photo_captions);
			if(photos!=null && titles!=null && captions!=null){
				// If photos[position] is a.jpg, the path becomes
				// Gallery11221/gallery_201485_42433_11221/a.jpg.
				PhotoViewerFragment fragment=PhotoViewerFragment.newInstance("Gallery11221"+'/'+"gallery_201485_42433_11221"+'/'+photos[position],
			                titles[position],
			                captions[position],
			                gallery.captionVisible,
			                gallery.bitmapLoader
				);
				return fragment;
			}
		}
		return null;
	}

	@Override
    public final Object instantiateItem(ViewGroup container, int position) {
        Object obj = super.instantiateItem(container, position);
        if (obj != null) {
            PhotoViewerFragment fragment = (PhotoViewerFragment) obj;
            WeakReference reference = (WeakReference)fragmentCache.get(position);
            if (reference != null) {
                reference.clear();
            }
            fragmentCache.put(position, new WeakReference(fragment));
        }
		 
        return obj;
    }
}
