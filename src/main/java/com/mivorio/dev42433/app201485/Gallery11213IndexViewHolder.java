/*
 * Holds a cell's thumbnail view, stored in the cell's tag.
 */
package com.mivorio.dev42433.app201485;

import android.widget.ImageView;

final class Gallery11213IndexViewHolder
{
    ImageView thumbnail = null;
}
