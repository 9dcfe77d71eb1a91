/*
 * Keeps a grid cell's thumbnail ImageView, stored in the cell's tag for reuse.
 */
package com.mivorio.dev42433.app201485;

import android.widget.ImageView;

final class ThumbnailHolder11218 {
	 ImageView imageView=null;
}
