/*
 * Loads images into ImageView targets through a request manager from GlideHelper, and skips the
 * request when the context is an Activity that is finishing or destroyed. Each public loader runs
 * that check first. It then builds one Glide chain: a source, optional request options for a
 * placeholder and a circle or rounded-corner transform, an optional 300 ms cross-fade, and the
 * target view. The class holds no state, so calls can come in any order.
 */
package app.image;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

import app.support.DisplayUtils;
import app.support.GlideHelper;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;

public class ImageLoader {

    public static void loadResource(Context context,
                                    @DrawableRes int resId,
                                    @NonNull ImageView imageView) {
        // Returning here avoids starting a load for an Activity that is going away; a context that
        // is not an Activity always passes.
        if (isActivityDead(context)) return;
        // A drawable resource loads with no placeholder or transition, so the view switches to it
        // directly.
        GlideHelper.getRequestManager(context)
                .load(resId)
                .into(imageView);
    }

    public static void loadWithPlaceholder(Context context,
                                           String url,
                                           @DrawableRes int placeholder,
                                           @NonNull ImageView imageView) {
        if (isActivityDead(context)) return;

        // With cross-fade enabled, the placeholder fades out while the loaded image fades in over
        // 300 ms, instead of the image being drawn on top of it.
        DrawableCrossFadeFactory crossFadeFactory = new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build();

        // The placeholder shows while the URL loads, and the cross-fade runs when the loaded image
        // replaces it.
        GlideHelper.getRequestManager(context)
                .load(url)
                .apply(new RequestOptions().placeholder(placeholder))
                .transition(DrawableTransitionOptions.withCrossFade(crossFadeFactory))
                .into(imageView);
    }

    public static void loadImage(Context context,
                                 String url,
                                 @NonNull ImageView imageView) {
        if (isActivityDead(context)) return;

        // Same chain as loadWithPlaceholder, but with no placeholder options.
        DrawableCrossFadeFactory crossFadeFactory = new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build();
        GlideHelper.getRequestManager(context)
                .load(url)
                .transition(DrawableTransitionOptions.withCrossFade(crossFadeFactory))
                .into(imageView);
    }

    public static void loadCircleImage(Context context,
                                       String url,
                                       @DrawableRes int placeholder,
                                       @NonNull ImageView imageView) {
        if (isActivityDead(context)) return;

        // The placeholder is added to these same options further down, so one options object
        // carries both the circle crop and the placeholder.
        BaseRequestOptions options = new RequestOptions().transform(new CircleCrop());
        DrawableCrossFadeFactory crossFadeFactory = new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build();
        GlideHelper.getRequestManager(context)
                .load(url)
                .apply(options.placeholder(placeholder))
                .transition(DrawableTransitionOptions.withCrossFade(crossFadeFactory))
                .into(imageView);
    }

    public static void loadRoundedCorners(Context context,
                                          String url,
                                          @DrawableRes int placeholder,
                                          int size,
                                          RoundedCornersTransformation.CornerType type,
                                          @NonNull ImageView imageView) {
        if (isActivityDead(context)) return;

        // The size argument goes through DisplayUtils.dpToPx before it becomes the corner radius;
        // the margin is 0, and type picks which corners are rounded.
        BaseRequestOptions options = new RequestOptions()
                .transform(new RoundedCornersTransformation(DisplayUtils.dpToPx(size),
                        0,
                        type));

        DrawableCrossFadeFactory crossFadeFactory = new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build();
        GlideHelper.getRequestManager(context)
                .load(url)
                .apply(options.placeholder(placeholder))
                .transition(DrawableTransitionOptions.withCrossFade(crossFadeFactory))
                .into(imageView);
    }

    /**
     * True only for an Activity whose isFinishing() or isDestroyed() reports true; any other
     * context gives false.
     */
    private static boolean isActivityDead(Context context) {
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing() || ((Activity) context).isDestroyed()) {
                return true;
            }
        }
        return false;
    }

}
