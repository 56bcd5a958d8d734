/*
 * Checks that TextLineCounter.countLines reports how many lines a TextView's text takes at a given
 * width, capped by the view's maxLines.
 */
package app.support;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;
import android.app.Application;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextLineCounterTest {
    private TextView textView(String text, int maxLines) {
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        view.setText(text);
        view.setMaxLines(maxLines);
        return view;
    }

    @Test
    public void countsTheLinesTheTextTakesUpToMaxLines() {
        // 2000 characters cannot fit on one line at width 600, so the results depend on maxLines:
        // exactly 3 when capped at 3, more than 3 when uncapped.
        String longText = "word ".repeat(400);
        assertEquals(1, TextLineCounter.countLines(textView("word", 3), 600));
        assertEquals(3, TextLineCounter.countLines(textView(longText, 3), 600));
        int all = TextLineCounter.countLines(textView(longText, Integer.MAX_VALUE), 600);
        assertEquals(true, all > 3);
    }
}
