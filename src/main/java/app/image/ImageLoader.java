package app.image;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import app.support.DisplayUtils;
import app.support.GlideHelper;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;
import transform.CircleTransformation;

public class ImageLoader {

    public static void loadResource(Context context,
                                    @DrawableRes int resId,
                                    @NonNull ImageView imageView) {
        if (isActivityDead(context)) return;
        GlideHelper.getRequestManager(context)
                .B(resId)
                .u0(imageView);
    }

    public static void loadWithPlaceholder(Context context,
                                           String url,
                                           @DrawableRes int placeholder,
                                           @NonNull ImageView imageView) {
        if (isActivityDead(context)) return;

        h0.a_2 options = new h0.a_2.a_3(300).b(true).a();

        GlideHelper.getRequestManager(context)
                .p(url)
                .a(new RequestOptions().R(placeholder))
                .D0(a0.h_2.e(options))
                .u0(imageView);
    }

    public static void loadImage(Context context,
                                 String url,
                                 @NonNull ImageView imageView) {
        if (isActivityDead(context)) return;

        h0.a_2 options = new h0.a_2.a_3(300).b(true).a();
        GlideHelper.getRequestManager(context)
                .p(url)
                .D0(a0.h_2.e(options))
                .u0(imageView);
    }

    public static void loadCircleImage(Context context,
                                       String url,
                                       @DrawableRes int placeholder,
                                       @NonNull ImageView imageView) {
        if (isActivityDead(context)) return;

        BaseRequestOptions options = new RequestOptions().e0(new CircleTransformation());
        h0.a_2 transitionOptions = new h0.a_2.a_3(300).b(true).a();
        GlideHelper.getRequestManager(context)
                .p(url)
                .a(options.R(placeholder))
                .D0(a0.h_2.e(transitionOptions))
                .u0(imageView);
    }

    public static void loadRoundedCorners(Context context,
                                          String url,
                                          @DrawableRes int placeholder,
                                          int size,
                                          RoundedCornersTransformation.CornerType type,
                                          @NonNull ImageView imageView) {
        if (isActivityDead(context)) return;

        BaseRequestOptions options = new RequestOptions()
                .e0(new RoundedCornersTransformation(DisplayUtils.dpToPx(size),
                        0,
                        type));

        h0.a_2 transitionOptions = new h0.a_2.a_3(300).b(true).a();
        GlideHelper.getRequestManager(context)
                .p(url)
                .a(options.R(placeholder))
                .D0(a0.h_2.e(transitionOptions))
                .u0(imageView);
    }

    private static boolean isActivityDead(Context context) {
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing() || ((Activity) context).isDestroyed()) {
                return true;
            }
        }
        return false;
    }

}
