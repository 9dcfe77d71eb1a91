/*
 * Shows the app's sections as a grid and opens the one tapped. onCreate gives the grid a
 * GridLayoutListener, which takes over sizing and setting the adapter after layout, and makes this
 * activity the click listener. The positions in activity_titles and activity_classes must line up,
 * since a tap uses its position as an index into activity_classes. The options menu holds only the
 * common items, and dialog id 0 is the about dialog.
 */
package com.mivorio.dev42433.app201485;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

/**
 * Launcher grid with one cell per activity_titles entry. GridLayoutListener sizes the grid and
 * sets gridAdapter once the grid has a width; a tap opens the class named at that position of
 * activity_classes.
 */
public class MivorioDashboardActivity extends SherlockActivity implements AdapterView.OnItemClickListener
{
    DashboardGridAdapter gridAdapter;
    /**
     * Both start at 0; nothing in this class sets them.
     */
    int columnWidth = 0;
    int numColumns = 0;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mivorio_dashboard);

        Analytics.initialize(this);

        gridAdapter = new DashboardGridAdapter(this);
        GridView gridview = (GridView) findViewById(R.id.gridview);
        // The listener runs after layout, once the grid's width is known.
        gridview.getViewTreeObserver().addOnGlobalLayoutListener(new GridLayoutListener(this));
        gridview.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Entries must be fully qualified class names in the same order as activity_titles; for
        // example a tap on position 2 opens the class named in classes[2].
        String[] classes = getResources().getStringArray(R.array.activity_classes);
        try {
            // Resolved by name like the index click listeners; a missing class does nothing.
            startActivity(new Intent(this, Class.forName(classes[position])));
        } catch (ClassNotFoundException e) {}
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        Analytics.beginActivity(this, "Dashboard");
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        Analytics.endActivity(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // This screen has no menu items of its own.
        ActionBarHelper.addCommonMenuItems(getSupportMenuInflater(), menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem)
    {
        return ActionBarHelper.handleMenuItem(this, menuItem) || super.onOptionsItemSelected(menuItem);
    }

    @Override
    protected Dialog onCreateDialog(int id)
    {
        // Id 0 is the about dialog, as in the photo viewer.
        return id == 0 ? DialogHelper.createAboutDialog(this) : super.onCreateDialog(id);
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog)
    {
        super.onPrepareDialog(id, dialog);
        if (id == 0)
            DialogHelper.prepareAboutDialog(dialog);
    }
}
