package com.mivorio.dev42433.app201485;

/**
 * A collection of animation easing functions.
 */
public final class Easing {

    /**
     * easeOutCubic.
     *
     * @param time    total elapsed time
     * @param change  desired change in value
     * @param duration total duration
     * @return delta value at current time
     */
    public static float easeOutCubic(float time, float change, float duration)
    {
        // t runs from -1 at time 0 to 0 at time == duration; halfway gives t = -0.5, so 0.875 of
        // change.
        float t = time / duration - 1;
        return (t * (t * t) + 1) * change + 0;
    }

}// class
