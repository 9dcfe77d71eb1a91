/*
 * Runs whatever activity the manifest marks as the launcher, idles the main looper so its setup
 * work completes, then prints each grid cell's title. It also checks the cell count against the
 * activity_titles array.
 */
package com.mivorio.dev42433.app201485;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start: finds the manifest's MAIN/LAUNCHER activity, runs it under Robolectric and
 * prints the title of each dashboard cell.
 */
@RunWith(RobolectricTestRunner.class)
public class Start
{
    @Test
    public void start() throws Exception
    {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // The launch intent comes from the package manager, so the activity class is read from the
        // manifest and not named here.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        GridView grid = (GridView) activity.findViewById(R.id.gridview);
        int cells = grid.getAdapter().getCount();
        System.out.println(launcher.getSimpleName() + " shows " + cells + " cells:");
        for (int i = 0; i < cells; i++)
            System.out.println("  " + ((TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.dashboard_title)).getText());
        assertEquals(activity.getResources().getStringArray(R.array.activity_titles).length, cells);
    }
}
