/*
 * A clickable span that paints its text in the colour given at construction and turns the
 * underline on or off. The class is abstract, so each use makes a subclass; the context argument
 * is not kept.
 */
package com.cymelix.kika.view;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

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

    /** Subclasses open the link and call this: the text is redrawn so the pressed link loses its highlight. */
    @Override
    public void onClick(@NonNull View widget) {
        widget.invalidate();
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // The superclass is not called, so this colour and underline setting take the place of the
        // link colour and underline a ClickableSpan would otherwise apply.
        ds.setColor(color);
        ds.setUnderlineText(underline);
    }
}
