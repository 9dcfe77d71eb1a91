package com.mivorio.dev42433.app201485;

/**
 * A convenience class to extend when you only want to override
 * some of the {@code ScaleListener} callbacks.
 *
 * @see ScaleListener
 */
public class DefaultScaleListener implements ScaleListener {

    /**
     * Default method returns "true".
     */
    @Override
    public boolean onScale(MultiTouchDetector detector) {
        // Returning true tells the detector to consume every event by default.
        return true;
    }

}
