/*
 * Drives Robolectric's paused main looper from tests: idle runs whatever has been posted to it,
 * await repeats sleep-then-idle until a condition holds, and contextMenu collects the items a view
 * adds to its context menu.
 */
package com.mivorio.dev42433.app201485;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ContextMenu;
import android.view.View;

import com.android.internal.view.menu.ContextMenuBuilder;

import java.util.function.BooleanSupplier;

/** Runs the main looper while the loaders' worker threads post their results to it. */
final class TestUtil
{
    static void idle()
    {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void await(BooleanSupplier condition)
    {
        // Gives up after 200 rounds of 10 ms, about two seconds, and the final assert then fails
        // the test.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++)
        {
            try { Thread.sleep(10); } catch (InterruptedException e) {}
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The context menu that a long press on the view opens. */
    static ContextMenu contextMenu(View view)
    {
        ContextMenuBuilder menu = new ContextMenuBuilder(view.getContext());
        view.createContextMenu(menu);
        return menu;
    }
}
