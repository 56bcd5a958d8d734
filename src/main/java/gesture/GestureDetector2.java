package gesture;

import android.view.MotionEvent;

/**
 * Generic interface for a Gesture Detector.
 */
public interface GestureDetector2 {
    /**
     * Manually pass a MotionEvent to the Gesture Detector.
     *
     * @param ev - MotionEvent to pass.
     */
    boolean onTouchEvent(final MotionEvent ev);

    /**
     * Set a new listener to this Detector.
     *
     * @param listener - Listener to set.
     */
    void setListener(final GestureListener listener);

    /**
     * @return true if currently scaling, false otherwise.
     */
    boolean isScaling();

    /**
     * @return true if currently dragging, false otherwise.
     */
    boolean isDragging();
}
