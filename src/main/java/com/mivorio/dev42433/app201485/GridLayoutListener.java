package com.mivorio.dev42433.app201485;

import android.content.Context;
import android.content.res.Configuration;
import android.view.Display;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.GridView;

/**
 * One-shot layout listener that sizes the grid of MivorioDashboardActivity once the grid has a
 * width.
 */
final class GridLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	GridLayoutListener(MivorioDashboardActivity dashboardActivity)
    {
        activity = dashboardActivity;
    }

	// Sizes the dashboard grid once its width is known.
	@Override
	public final void onGlobalLayout() {
		GridView gridview = (GridView)activity.findViewById(R.id.gridview);
		if(gridview != null)
		{
			// 3 dp rounded to whole pixels, doubled for both sides; at density 2.0, (6.0 + 0.5)
			// truncates to 6, giving 12 px.
			int margins = (int)(activity.getResources().getDisplayMetrics().density * 3 + 0.5F) * 2;
			int width = gridview.getWidth() - margins;
			// In landscape a column is also capped at a third of the screen height.
			if(activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
			{
				WindowManager windowmanager = (WindowManager)activity.getSystemService(Context.WINDOW_SERVICE);
				Display display = windowmanager.getDefaultDisplay();
				activity.columnWidth = Math.min(width / 3, (display.getHeight() - margins) / 3);
			} else
			{
				activity.columnWidth = width / 3;
			}
			activity.numColumns = width / activity.columnWidth;
			// Adds a column only when more than half a column is left; width 1268 and column 236
			// give 5.37, so 5 columns stay.
			if(activity.numColumns + 0.5D < (double)width / activity.columnWidth)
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
