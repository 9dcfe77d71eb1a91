package com.mivorio.dev42433.app201485;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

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
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++)
        {
            try { Thread.sleep(10); } catch (InterruptedException e) {}
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
