package com.mivorio.dev42433.app201485;

import android.view.View;

/**
 * Listener to handle when the buttons are clicked
 */
final class About15339ClickListener implements View.OnClickListener {
    final About15339 about;
    final String path;

    /**
     * There is one listener per path. A click passes the path fixed here to about.openPath.
     */
    About15339ClickListener(About15339 about, String path) {
        this.about = about;
        this.path = path;
    }

    /*
     * (non-Javadoc)
     *
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     * Called when Button is clicked
     */
    @Override
    public final void onClick(View v) {
        about.openPath(path);
    }
}
