/*
 * Builds a photoview FroyoGestureDetector for the given context and attaches the listener before
 * returning it, so callers get a detector already wired to report gestures.
 */
package gesture;

import android.content.Context;

import uk.co.senab.photoview.gestures.FroyoGestureDetector;
import uk.co.senab.photoview.gestures.GestureDetector;
import uk.co.senab.photoview.gestures.OnGestureListener;

public final class GestureDetectors {

    public static GestureDetector create(final Context context,
                                             final OnGestureListener listener) {
        GestureDetector detector = new FroyoGestureDetector(context);

        detector.setOnGestureListener(listener);

        return detector;
    }
}
