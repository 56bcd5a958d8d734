package com.cymelix.kika.view;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;

import androidx.annotation.NonNull;

/**
 * A clickable link in text, drawn in a colour of its own, underlined or not.
 */
public abstract class ColoredLinkSpan extends ClickableSpan {
    private final int color;
    private final boolean underline;

    public ColoredLinkSpan(Context context, int color, boolean underline) {
        this.color = color;
        this.underline = underline;
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setColor(color);
        ds.setUnderlineText(underline);
    }
}
