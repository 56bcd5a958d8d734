/*
 * Adds nothing to Banner: both constructors only pass their arguments on, and the two-argument one
 * allows inflation from XML.
 */
package com.cymelix.kika.view;

import android.content.Context;
import android.util.AttributeSet;

import com.to.aboomy.pager2banner.Banner;

/**
 * The banner of recommended books at the end of a book's last chapter.
 */
public class HLastChapterBanner extends Banner {

    public HLastChapterBanner(Context context) {
        super(context);
    }

    public HLastChapterBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
