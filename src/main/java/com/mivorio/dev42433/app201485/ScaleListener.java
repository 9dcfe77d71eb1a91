package com.mivorio.dev42433.app201485;

/**
* {@code ScaleListener} receives notifications from a {@link MultiTouchDetector}.
*/
public interface ScaleListener {

   /**
    * Called with the detector reporting the event.
    *
    * @param detector The detector reporting the event &ndash; use this to
    *            retrieve extended info about event state.
    * @return Whether or not the detector should consider this event and
    *         consume it.
    */
   public boolean onScale(MultiTouchDetector detector);

}
