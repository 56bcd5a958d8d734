/*
 * Estimates how many lines a TextView's current text will take at a given width without laying out
 * the view. It does this by building a StaticLayout from the view's text, paint, spacing and
 * padding settings. countLines uses the builder on API 23 and later and the older constructor
 * below it, then caps the count at the view's max lines.
 */
package app.support;

import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristics;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

public class TextLineCounter {
    private static StaticLayout createLayout(TextView textView, int width) {
        return new StaticLayout(
                textView.getText(), 0, textView.getText().length(),
                textView.getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                textView.getLineSpacingMultiplier(),
                textView.getLineSpacingExtra(), textView.getIncludeFontPadding(),
                textView.getEllipsize(), width);
    }

    @RequiresApi(Build.VERSION_CODES.M)
    private static StaticLayout createLayoutApi23(TextView textView, int width) {
        StaticLayout.Builder builder;
            builder = StaticLayout.Builder
                    .obtain(textView.getText(), 0, textView.getText().length(), textView.getPaint(), width)
                    .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                    .setTextDirection(TextDirectionHeuristics.FIRSTSTRONG_LTR)
                    .setLineSpacing(textView.getLineSpacingExtra(), textView.getLineSpacingMultiplier())
                    .setIncludePad(textView.getIncludeFontPadding())
                    .setBreakStrategy(textView.getBreakStrategy())
                    .setHyphenationFrequency(textView.getHyphenationFrequency())
                    .setMaxLines(textView.getMaxLines() == -1 ? Integer.MAX_VALUE : textView.getMaxLines());

        // Justification mode is only available from API 26.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setJustificationMode(textView.getJustificationMode());
        }
            
        // Ellipsizing is set only when the view has no key listener, that is, when it takes no key
        // input.
        if (textView.getEllipsize() != null && textView.getKeyListener() == null) {
            builder.setEllipsize(textView.getEllipsize()).setEllipsizedWidth(width);
        }
        return builder.build();
    }

    public static int countLines(TextView view,int width) {
        // Compound padding includes drawables as well as padding, so a width of 500 with 20 on
        // each side lays the text out in 460 pixels.
        int hPadding = view.getCompoundPaddingLeft() + view.getCompoundPaddingRight();
        StaticLayout layout;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            layout = createLayoutApi23(view, width - hPadding);
        } else {
            layout = createLayout(view, width - hPadding);
        }
        int lines = layout.getLineCount();
        int maxLines = view.getMaxLines();
        if(maxLines>lines)
            return lines;
        else return maxLines;
    }
}
