/*
 * Starts the photo viewer activity when a grid cell is tapped, sending the cell's position so the
 * viewer opens at that photo.
 */
package com.mivorio.dev42433.app201485;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Listener for click events to the grid
 */
final class Gallery11216IndexClickListener implements AdapterView.OnItemClickListener {
    final Gallery11216_Index index;

    Gallery11216IndexClickListener(Gallery11216_Index index) {
        this.index = index;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View v, int position, long id) {
            // Load the photo viewer with the selected photo position
        try {
            final Class<?> newGalleryActivity = Class.forName("com.mivorio.dev42433.app201485.Gallery11216");
            final Intent intent = new Intent(this.index, newGalleryActivity           );
            // Clear-top closes any activities above an existing viewer in the task instead of
            // stacking another viewer on top.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Position is the zero-based grid cell index.
            intent.putExtra("index_position", position);
            index.startActivity(intent);
        } catch (ClassNotFoundException e) {
        }
    }
}
