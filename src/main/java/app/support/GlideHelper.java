/*
 * Casts Glide's request manager for the context to GlideRequestManager; the cast throws
 * ClassCastException unless Glide is set up to create that subclass.
 */
package app.support;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

public final class GlideHelper {
    @NonNull
    public static GlideRequestManager getRequestManager(@NonNull Context context) {
        return (GlideRequestManager) Glide.with(context);
    }
}
