package gesture;

/**
 * Listener for callback methods on a Gesture Detector.
 */
public interface GestureListener {
    void onDrag(float dx, float dy);

    void onFling(float startX, float startY, float velocityX,
                     float velocityY);

    void onScale(float scaleFactor, float focusX, float focusY);
}
