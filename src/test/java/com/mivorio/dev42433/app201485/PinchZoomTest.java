/*
 * Checks pinch-zoom on a gallery photo by feeding synthetic two-finger MotionEvents to
 * PhotoView.onTouchEvent and reading its image matrix. Both fingers stay on y = 200, so only their
 * x spread changes. The scale then follows the ratio of the new gap to the old one, and the focus
 * is the midpoint of the two fingers. The main looper is advanced by fixed times to watch the
 * ease-back animation.
 */
package com.mivorio.dev42433.app201485;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Matrix;
import android.os.Looper;
import android.view.MotionEvent;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PinchZoomTest
{
    private static PhotoView photo(Gallery11220 gallery, int page)
    {
        // The view is found through the cached fragment, and the wait makes sure the photo is
        // loaded before the fitted matrix is read.
        final PhotoView photo = (PhotoView) gallery.pagerAdapter.getCachedFragment(page).getView().findViewById(R.id.photo);
        TestUtil.await(() -> photo.getDrawable() != null);
        return photo;
    }

    private static void touch(PhotoView photo, int action, float x0, float x1)
    {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
        for (int i = 0; i < 2; i++)
        {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = i == 0 ? x0 : x1;
            coords[i].y = 200;
            coords[i].pressure = 1;
        }
        // The event has two pointers, downTime and eventTime of 0, unit precision and no meta
        // state, buttons or flags.
        photo.onTouchEvent(MotionEvent.obtain(0, 0, action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    /** A second pointer goes down at x0 and x1, moves to x2 and x3, then one is lifted. */
    private static void pinch(PhotoView photo, float x0, float x1, float x2, float x3)
    {
        // The pointer index goes into the action's index bits, so this ACTION_POINTER_DOWN is for
        // pointer 1.
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        touch(photo, MotionEvent.ACTION_POINTER_DOWN | second, x0, x1);
        touch(photo, MotionEvent.ACTION_MOVE, x2, x3);
    }

    private static float[] values(Matrix matrix)
    {
        float[] values = new float[9];
        matrix.getValues(values);
        return values;
    }

    @Test
    public void aSpreadEnlargesThePhotoAboutTheFocus()
    {
        PhotoView photo = photo(Gallery11220ViewerTest.open(0).get(), 0);
        Matrix fitted = new Matrix(photo.getImageMatrix());
        pinch(photo, 100, 140, 80, 160);

        // The gap grows from 40 (100 to 140) to 80 (80 to 160), a ratio of 2, so the scale
        // doubles.
        assertEquals(2 * values(fitted)[Matrix.MSCALE_X], values(photo.getImageMatrix())[Matrix.MSCALE_X], 1e-3);
        // The point of the photo under the focus (120, 200) stays under it.
        float[] before = { 120, 200 };
        float[] after = { 120, 200 };
        Matrix inverse = new Matrix();
        fitted.invert(inverse);
        inverse.mapPoints(before);
        photo.getImageMatrix().invert(inverse);
        inverse.mapPoints(after);
        assertArrayEquals(before, after, 1e-3f);
    }

    @Test
    public void aPinchBelowTheFittedSizeEasesBackToIt()
    {
        PhotoView photo = photo(Gallery11220ViewerTest.open(0).get(), 0);
        float[] fitted = values(photo.getImageMatrix());
        // The gap shrinks from 120 (60 to 180) to 40 (100 to 140), a ratio of 1/3, taking the
        // photo below its fitted size.
        pinch(photo, 60, 180, 100, 140);
        assertEquals(fitted[Matrix.MSCALE_X] / 3, values(photo.getImageMatrix())[Matrix.MSCALE_X], 1e-3);

        // Lifting pointer 1 ends the gesture and starts the ease back to the fitted size.
        touch(photo, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 140);
        // After 100 ms the scale is still between values, showing the return is animated; 300 ms
        // more lets it finish at the fitted matrix.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        float halfway = values(photo.getImageMatrix())[Matrix.MSCALE_X];
        assertNotEquals(fitted[Matrix.MSCALE_X], halfway, 1e-3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertArrayEquals(fitted, values(photo.getImageMatrix()), 1e-3f);
    }

    @Test
    public void selectingAnotherPageResetsAZoomedPhoto()
    {
        Gallery11220 gallery = Gallery11220ViewerTest.open(1).get();
        PhotoView photo = photo(gallery, 1);
        float[] fitted = values(photo.getImageMatrix());
        pinch(photo, 100, 140, 80, 160);
        // Leaving the zoomed page puts that photo back to its fitted matrix, even though its view
        // is still cached.
        gallery.pager.setCurrentItem(2);
        TestUtil.idle();
        assertArrayEquals(fitted, values(photo.getImageMatrix()), 1e-3f);
    }
}
