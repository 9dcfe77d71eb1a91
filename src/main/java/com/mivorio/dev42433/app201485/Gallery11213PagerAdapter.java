/*
 * Supplies one PhotoViewerFragment per photo listed in resource string arrays. It also keeps weak
 * references by position so callers can reach a page that is already instantiated. Each fragment
 * gets the asset path, title and caption at its index, plus the gallery's detailsVisible flag and
 * shared bitmapLoader.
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

/**
 * Keeps references to added fragments.
 */

public final class Gallery11213PagerAdapter extends FragmentStatePagerAdapter
{
    /**
     * Weak references let these fragments be collected once the manager lets them go. Entries are
     * never removed, only cleared.
     */
    private Map<Integer, WeakReference<Fragment>> fragmentRefs;
    final Gallery11213 gallery;
	
	public Gallery11213PagerAdapter(Gallery11213 gallery, FragmentManager fm)
    {
        super(fm);
        this.gallery = gallery;
        this.fragmentRefs = new HashMap<Integer, WeakReference<Fragment>>();
    }
	
	/**
	 * Returns null if the page was never instantiated, was destroyed, or has been collected.
	 */
	public final Fragment getExistingFragment(int position)
    {
        WeakReference<Fragment> ref = fragmentRefs.get(position);
        Fragment frag = ref != null ? ref.get() : null;
        
		return frag;
    }
	
	@Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        
        // The ref is cleared but left in the map, so later lookups for this position return null.
        WeakReference<Fragment> ref = fragmentRefs.get(position);
        if (ref != null)
            ref.clear();
    }
	
	@Override
	public final int getCount()
	{
		// The resources are read on every call. The page count always equals the length of the
		// files array.
		return gallery.getResources().getStringArray(R.array.Gallery11213_photo_files).length;
	}
	
	@Override
	public final Fragment getItem(int position)
    {
		PhotoViewerFragment viewer = null;
		String[] files;
		String[] titles;
		String[] captions;
		
		Resources res = gallery.getResources();
		if (res != null)
		{
			// Titles and captions are indexed by the same position, so each array must be at least
			// as long as files.
			files = res.getStringArray(R.array.Gallery11213_photo_files);
            titles = res.getStringArray(R.array.Gallery11213_photo_titles);
            captions = res.getStringArray(R.array.Gallery11213_photo_captions);
			
			if (files != null &&
				titles != null &&
				captions != null)
            {				
				// Pages reflect detailsVisible as it is when each fragment is made. Pages created
				// earlier keep their value.
				viewer = PhotoViewerFragment.newInstance("Gallery11213/gallery_201485_42433_11213/" + files[position], titles[position], captions[position], gallery.detailsVisible, gallery.bitmapLoader);
            }
        }
        
        return viewer;
    }
	
	@Override
    public final Object instantiateItem(ViewGroup container, int position)
    {
		// The superclass may return a fragment the FragmentManager already holds, or one newly
		// made by getItem. The cast assumes it is a PhotoViewerFragment.
		Object obj = super.instantiateItem(container, position);
        if (obj != null)
		{
            PhotoViewerFragment frag = (PhotoViewerFragment)obj;
            
            // Any older reference for this position is cleared before it is replaced.
            WeakReference<Fragment> ref = fragmentRefs.get(position);
            if (ref != null)
                ref.clear();
            fragmentRefs.put(position, new WeakReference<Fragment>(frag));
        }
        
        return obj;
	}
}
