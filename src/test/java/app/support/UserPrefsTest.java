/*
 * Checks that a long and an int stored under the same key in UserPrefs are kept apart. The test
 * calls AdNetworkChecker.init with the Robolectric application before it takes
 * UserPrefs.getInstance().
 */
package app.support;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserPrefsTest {

    @Test
    public void readTimeAndCoinCountOfTheSameDayAreKeptApart() {
        AdNetworkChecker.init(RuntimeEnvironment.getApplication());
        UserPrefs prefs = UserPrefs.getInstance();
        prefs.putLong("2026-12-15", 90_000L);
        prefs.putInt("2026-12-15", 30);

        assertEquals(90_000L, prefs.getLong("2026-12-15", 0L));
        assertEquals(30, prefs.getInt("2026-12-15", 0));

        // After the removal the int reads back as its default 0 while the long still reads 90000,
        // so removeWithSeparator reaches only the int's entry.
        prefs.removeWithSeparator("2026-12-15");
        assertEquals(0, prefs.getInt("2026-12-15", 0));
        assertEquals(90_000L, prefs.getLong("2026-12-15", 0L));
    }
}
