/*
 * OnFailureListener for Tasks that only writes a warning to logcat; it does not rethrow or change
 * the task's outcome.
 */
package auth;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;

/** Logs a failed task as a warning under the given tag, with the given message and the cause. */
public class FailureLogger implements OnFailureListener {
    private final String tag;
    private final String message;

    public FailureLogger(@NonNull String tag, @NonNull String message) {
        this.tag = tag;
        this.message = message;
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        // The exception is passed as the throwable, so its stack trace is logged too.
        Log.w(tag, message, e);
    }
}
