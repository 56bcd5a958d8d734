package gesture;

import android.content.Context;

import uk.co.senab.photoview.gestures.FroyoGestureDetector;

public final class GestureDetectors {

    public static GestureDetector2 create(final Context context,
                                             final GestureListener listener) {
        GestureDetector2 detector = new FroyoGestureDetector(context);

        detector.setListener(listener);

        return detector;
    }
}
