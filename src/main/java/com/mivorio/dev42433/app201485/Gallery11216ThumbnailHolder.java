package com.mivorio.dev42433.app201485;

import android.widget.ImageView;

/**
 * Holds the images used for a thumbnail grid
 */
final class Gallery11216ThumbnailHolder {
    /**
     * The cell's image view, found once and kept in the cell's tag for reuse.
     */
    ImageView thumbnail;

    Gallery11216ThumbnailHolder() {
        thumbnail = null;
    }
}
