/*
 * Scales each page evenly in both axes by its distance from the centre, as computed by scaleAt.
 */
package com.cymelix.kika.view;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Pages beside the current one shrink, down to the given scale one page away.
 */
public class ScalePageTransformer implements ViewPager2.PageTransformer {
    private final float minScale;

    public ScalePageTransformer(float minScale) {
        this.minScale = minScale;
    }

    /**
     * Linear in the distance and capped at one page: position 0 gives 1, ±0.5 with minScale 0.8
     * gives 0.9, and ±1 or more gives 0.8.
     */
    static float scaleAt(float position, float minScale) {
        float distance = Math.min(1f, Math.abs(position));
        return minScale + (1f - minScale) * (1f - distance);
    }

    @Override
    public void transformPage(@NonNull View page, float position) {
        float scale = scaleAt(position, minScale);
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
