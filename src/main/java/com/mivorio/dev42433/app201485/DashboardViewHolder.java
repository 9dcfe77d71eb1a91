package com.mivorio.dev42433.app201485;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * A helper class to hold the row layout's child views.
 */
final class DashboardViewHolder {

	/**
	 * Each field stays null when the row layout lacks the matching id; callers check before use.
	 */
	TextView titleView = null;
	TextView subtitleView = null;
	ImageView thumbnailView = null;
	int position = 0;

}
