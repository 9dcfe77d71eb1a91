/*
 * Opens the full-screen gallery activity for a tapped index cell, passing the tapped position.
 */
package com.mivorio.dev42433.app201485;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class Gallery11213IndexItemClickListener implements AdapterView.OnItemClickListener
{
	final Gallery11213_Index indexActivity;

    Gallery11213IndexItemClickListener(Gallery11213_Index indexActivity)
    {
        this.indexActivity = indexActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View v, int position, long id)
    {
        // The class is found by its fully qualified name. If it can't be found, the tap does
        // nothing.
        Class<?> activity = null;
		try {
			activity = Class.forName("com.mivorio.dev42433.app201485.Gallery11213");
			Intent intent = new Intent(indexActivity, activity);
			// FLAG_ACTIVITY_CLEAR_TOP finishes activities above an existing instance of the
			// gallery, so that instance is reused and not stacked.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// The adapter position goes under "index_position". The row id is not used.
			intent.putExtra("index_position", position);
			indexActivity.startActivity(intent);
		} catch (ClassNotFoundException e) {}
    }
}
