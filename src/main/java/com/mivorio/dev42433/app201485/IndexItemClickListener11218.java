/*
 * Opens the full gallery screen at the tapped thumbnail: each grid click starts Gallery11218 from
 * the index activity and passes the clicked position as the "index_position" extra.
 */
package com.mivorio.dev42433.app201485;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class IndexItemClickListener11218 implements AdapterView.OnItemClickListener {
	final Gallery11218_Index index;
	
	IndexItemClickListener11218(Gallery11218_Index index){
		this.index=index;
	}
	
	@Override
	public final void onItemClick(AdapterView adapterview, View view, int position, long id) {
		try {
			Class galleryclass = Class.forName("com.mivorio.dev42433.app201485.Gallery11218");
			Intent intent = new Intent(index, galleryclass);
			// If a gallery instance already runs in the task, the activities above it are cleared
			// instead of stacking another copy.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("index_position", position);
			index.startActivity(intent);
		} 
		catch(ClassNotFoundException classnotfoundexception){}
	}
}
