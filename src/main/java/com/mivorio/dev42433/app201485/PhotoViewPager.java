/*
 * ViewPager whose onPageChanged, called from the gallery's onPageSelected, resets the zoom on
 * every attached page that holds a photo.
 */
package com.mivorio.dev42433.app201485;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The viewer's pager; the gallery tells it when another page is selected.
 */
public class PhotoViewPager extends ViewPager
{
	public PhotoViewPager(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	// Shows every page's photo unzoomed again.
	void onPageChanged()
	{
		for (int i = 0; i < getChildCount(); i++)
		{
			// Each child is a page's root view; a page without R.id.photo is skipped, and the view
			// found must be a PhotoView.
			PhotoView photo = (PhotoView) getChildAt(i).findViewById(R.id.photo);
			if (photo != null)
				photo.resetZoom();
		}
	}
}
