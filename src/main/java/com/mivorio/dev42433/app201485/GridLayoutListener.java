package com.mivorio.dev42433.app201485;

import android.view.Display;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.GridView;

/**
 * One-shot layout listener that sizes the grid of MivorioDashboardActivity once the grid has a
 * width.
 */
final class GridLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	GridLayoutListener(MivorioDashboardActivity andromodashboardactivity)
    {
        activity = andromodashboardactivity;
    }

	// Sizes the dashboard grid once its width is known.
	@Override
	public final void onGlobalLayout() {
		GridView gridview = (GridView)activity.findViewById(R.id.gridview);
		if(gridview != null)
		{
			byte byte0 = 3;
			// 3 dp rounded to whole pixels, doubled for both sides; at density 2.0, (6.0 + 0.5)
			// truncates to 6, giving 12 px.
			int i = (int)(activity.getResources().getDisplayMetrics().density * (float)byte0 + 0.5F) * 2;
			int j = gridview.getWidth() - i;
			// 2 is Configuration.ORIENTATION_LANDSCAPE; there a column is also capped at a third
			// of the screen height.
			if(activity.getResources().getConfiguration().orientation == 2)
			{
				WindowManager windowmanager = (WindowManager)activity.getSystemService("window");
				Display display = windowmanager.getDefaultDisplay();
				activity.columnWidth = Math.min(j / 3, (display.getHeight() - i) / 3);
			} else
			{
				activity.columnWidth = Math.min(j / 3, j / 3);
			}
			activity.numColumns = j / activity.columnWidth;
			// Adds a column only when more than half a column is left; j 1268 and width 236 give
			// 5.37, so 5 columns stay.
			if((double)activity.numColumns + 0.5D < (double)j / (double)activity.columnWidth)
				activity.numColumns = activity.numColumns + 1;
			// Final width spreads the full grid width evenly, margin included; 1280 / 5 gives 256.
			activity.columnWidth = gridview.getWidth() / activity.numColumns;
			if(activity.gridAdapter != null)
				activity.gridAdapter.setColumnWidth(activity.columnWidth);
			// Removed before setAdapter so later layouts, including the one the adapter causes, do
			// not size the grid again.
			gridview.getViewTreeObserver().removeGlobalOnLayoutListener(this);
			gridview.setNumColumns(activity.numColumns);
			gridview.setAdapter(activity.gridAdapter);
		}
	}

	final MivorioDashboardActivity activity;
}
