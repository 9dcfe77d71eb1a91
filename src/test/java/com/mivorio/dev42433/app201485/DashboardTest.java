/*
 * Checks the dashboard grid, its icon loader, cell taps and the shared options menu. start() idles
 * the main looper after setup so posted work, such as the layout listener that sizes the grid, has
 * run. The loader tests build an ActivityIconLoader directly and drive it through loadIcon and its
 * queue. ImageViewCallback delivers an icon only to a view whose tag still names that icon, and
 * the view's tag is cleared on delivery.
 */
package com.mivorio.dev42433.app201485;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.ref.WeakReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest
{
    private MivorioDashboardActivity start()
    {
        MivorioDashboardActivity activity = Robolectric.setupActivity(MivorioDashboardActivity.class);
        TestUtil.idle();
        return activity;
    }

    @Test
    public void showsEveryCellWithItsIconInAGridSizedByTheLayoutListener()
    {
        MivorioDashboardActivity activity = start();
        GridView grid = (GridView) activity.findViewById(R.id.gridview);
        String[] titles = activity.getResources().getStringArray(R.array.activity_titles);

        assertEquals(titles.length, grid.getAdapter().getCount());
        // numColumns and columnWidth are set by the layout listener, so 0 columns would mean it
        // never ran.
        assertTrue(activity.numColumns > 0);
        assertEquals(activity.numColumns, grid.getNumColumns());
        // Column width is the grid width split evenly with integer division; a 720 px grid in 3
        // columns gives 240.
        assertEquals(grid.getWidth() / activity.numColumns, activity.columnWidth);
        // Only cells that have child views are checked, since the grid may create fewer children
        // than the adapter has items.
        for (int i = 0; i < grid.getChildCount(); i++)
        {
            assertEquals(titles[i], ((TextView) grid.getChildAt(i).findViewById(R.id.dashboard_title)).getText().toString());
            ImageView icon = (ImageView) grid.getChildAt(i).findViewById(R.id.dashboard_thumbnail);
            assertNotNull(icon.getDrawable());
            assertEquals(activity.columnWidth, icon.getLayoutParams().width);
        }
    }

    @Test
    public void iconLoaderDeliversToTheViewStillWaitingForThatIconThenAnswersFromItsCache()
    {
        Context context = RuntimeEnvironment.getApplication();
        ActivityIconLoader loader = ActivityIconLoader.create(context);
        final ImageView waiting = new ImageView(context);
        ImageView retagged = new ImageView(context);
        // The waiting view keeps tag 2, the icon it asks for. The other view has moved on to tag
        // 5, so a delivery for icon 2 must skip it.
        waiting.setTag(2);
        retagged.setTag(5);
        // Queued before the worker starts, so the worker can't answer it from the cache first.
        IconRequest retaggedRequest = new IconRequest(loader);
        retaggedRequest.iconIndex = 2;
        retaggedRequest.callback = new ImageViewCallback(retagged, 2);
        // The request is put on the queue before the first loadIcon call starts the worker, so the
        // worker must load icon 2 rather than answer from its cache.
        loader.queue.add(retaggedRequest);
        // A null result means icon 2 was not yet cached and the request was queued.
        assertNull(loader.loadIcon(2, new ImageViewCallback(waiting, 2)));
        TestUtil.await(() -> waiting.getTag() == null);
        assertNotNull(waiting.getDrawable());
        assertNull(retagged.getDrawable());
        // The stale callback left the re-tagged view untouched: no drawable and still tag 5.
        assertEquals(5, retagged.getTag());
        // The same icon now comes straight from the cache, so no callback is needed.
        assertNotNull(loader.loadIcon(2, null));
    }

    @Test
    public void iconLoaderStillLoadsAfterAGarbageCollection()
    {
        Context context = RuntimeEnvironment.getApplication();
        ActivityIconLoader loader = ActivityIconLoader.create(context);
        // A WeakReference to an unreferenced object is cleared only after a collection, so the
        // loop ends once at least one GC has run. The loader must still deliver afterwards.
        WeakReference<Object> collected = new WeakReference<>(new Object());
        while (collected.get() != null)
            System.gc();
        final ImageView view = new ImageView(context);
        view.setTag(3);
        assertNull(loader.loadIcon(3, new ImageViewCallback(view, 3)));
        TestUtil.await(() -> view.getDrawable() != null);
    }

    @Test
    public void aTapOpensTheClassNamedAtThatPosition()
    {
        MivorioDashboardActivity activity = start();
        GridView grid = (GridView) activity.findViewById(R.id.gridview);
        // The About cell is the adapter's last position.
        int about = grid.getAdapter().getCount() - 1;
        grid.performItemClick(null, about, about);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(About15339.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void commonMenuShowsAboutAndOpensSettings()
    {
        MivorioDashboardActivity activity = start();
        // About shows a dialog rather than starting an activity, while Settings starts the
        // preference activity.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.about));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(shadowOf(activity).clickMenuItem(R.id.settings));
        assertEquals(MivorioPreferenceActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
