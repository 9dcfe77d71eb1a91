/*
 * Keeps two matrices: fitMatrix, recomputed whenever the drawable or the size changes, and
 * gestureStart, taken when a second pointer goes down. Every touch event goes to the detector,
 * whose onScale rebuilds the image matrix from gestureStart. When the detector reports the gesture
 * over, easeBackIfSmall compares scales and posts a Runnable that steps the matrix towards
 * fitMatrix, and resetZoom cancels any ease still pending.
 */
package com.mivorio.dev42433.app201485;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * The viewer's photo, fitted to the view. Two pointers pinch-zoom it about their focus through a
 * MultiTouchDetector; a photo left smaller than its fitted size eases back to it.
 */
public class PhotoView extends ImageView
{
    /**
     * Milliseconds; a float, so the easing math below stays in float.
     */
    private static final float EASE_DURATION = 300;

    private final Matrix fitMatrix = new Matrix();
    private final Matrix gestureStart = new Matrix();
    private final MultiTouchDetector detector;
    /**
     * Kept so removeCallbacks can cancel the ease that is running.
     */
    private Runnable easing;

    public PhotoView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // MATRIX scale type is needed for setImageMatrix to take effect.
        setScaleType(ScaleType.MATRIX);
        detector = new MultiTouchDetector(context, new DefaultScaleListener() {
            @Override
            public boolean onScale(MultiTouchDetector detector)
            {
                // The previous span is the one at the gesture's start, so the scale applies to the
                // matrix of that moment.
                float scale = detector.getCurrentSpan() / detector.getPreviousSpan();
                Matrix matrix = new Matrix(gestureStart);
                matrix.postScale(scale, scale, detector.focusX, detector.focusY);
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable)
    {
        super.setImageDrawable(drawable);
        // A new drawable changes the fit, so the zoom is reset.
        resetZoom();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new size changes the fit as well.
        resetZoom();
    }

    /** Shows the whole photo, fitted and centred. */
    void resetZoom()
    {
        Drawable drawable = getDrawable();
        // Before layout the width is 0; onSizeChanged calls this again once a size exists.
        if (drawable == null || getWidth() == 0)
            return;
        removeCallbacks(easing);
        // CENTER keeps the aspect ratio: a 1000x500 photo in a 500x500 view gets scale 0.5 and
        // moves down 125px.
        fitMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
            new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        setImageMatrix(fitMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        int action = event.getActionMasked();
        // The base is taken only when a gesture starts, so a third pointer does not reset it.
        if (action == MotionEvent.ACTION_POINTER_DOWN && !detector.inProgress)
        {
            removeCallbacks(easing);
            gestureStart.set(getImageMatrix());
        }
        boolean wasInProgress = detector.inProgress;
        // An event the detector does not consume, after a gesture was running, counts as the
        // gesture's end.
        if (!detector.onTouchEvent(event) && wasInProgress)
            easeBackIfSmall();
        // The parent still gets each event, so clicks and the long-press context menu keep
        // working; returning true keeps the event stream coming.
        super.onTouchEvent(event);
        return true;
    }

    private void easeBackIfSmall()
    {
        final float[] from = new float[9];
        final float[] to = new float[9];
        getImageMatrix().getValues(from);
        fitMatrix.getValues(to);
        // Only the x scale is compared, since pinching scales both axes alike; for example, fitted
        // 0.5 and pinched to 0.3 eases back, while 0.8 stays.
        if (from[Matrix.MSCALE_X] >= to[Matrix.MSCALE_X])
            return;
        final long start = SystemClock.uptimeMillis();
        easing = new Runnable() {
            @Override
            public void run()
            {
                // Time is clamped at EASE_DURATION, so the last frame is computed at 300ms.
                float time = Math.min(EASE_DURATION, SystemClock.uptimeMillis() - start);
                float[] now = new float[9];
                for (int i = 0; i < 9; i++)
                    now[i] = from[i] + Easing.easeOutCubic(time, to[i] - from[i], EASE_DURATION);
                Matrix matrix = new Matrix();
                matrix.setValues(now);
                setImageMatrix(matrix);
                if (time < EASE_DURATION)
                    postDelayed(this, 16);
            }
        };
        post(easing);
    }
}
