/*
 * Ties one link to an About15339 screen, so that a click anywhere on the listened view opens it
 * through that screen's openLink.
 */
package com.mivorio.dev42433.app201485;

import android.view.View;

final class MoreAppsClickListener implements android.view.View.OnClickListener {
    final About15339 about;
    final String link;

    MoreAppsClickListener(About15339 about, String link) {
        this.about=about;
        this.link = link;
    }

    /**
     * Opens the link fixed at construction, whatever view was clicked.
     */
    @Override
    public final void onClick(View view) {
    	about.openLink(link);
    }
}
