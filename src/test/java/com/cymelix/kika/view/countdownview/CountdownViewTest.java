/*
 * Pins the output of CountdownView.format, a static method from milliseconds to hh:mm:ss.
 */
package com.cymelix.kika.view.countdownview;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CountdownViewTest {

    @Test
    public void showsHoursMinutesSecondsRoundedUp() {
        assertEquals("00:00:00", CountdownView.format(0));
        // A single millisecond shows as one second, so part seconds round up.
        assertEquals("00:00:01", CountdownView.format(1));
        // 3661000 ms is 1 h, 1 min and 1 s.
        assertEquals("01:01:01", CountdownView.format(3_661_000));
        // Hours do not wrap at 24, so 49 hours show as 49.
        assertEquals("49:00:00", CountdownView.format(49 * 3_600_000L));
    }
}
