/*
 * Starts the app from the launcher intent and clicks through the first-run screens to
 * MainActivity. It then taps each bottom navigation item and waits for text loaded by that item's
 * page to appear. A second test adds HRankingFragment to a bare FragmentActivity to check that it
 * loads its categories the first time it opens. AppHost.closeAll runs after every test.
 */
package com.cymelix.kika;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.cymelix.kika.ui.activity.MainActivity;
import com.cymelix.kika.ui.ranking.HRankingFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The app started as the launcher starts it: through the agreement and the language screen to the main screen's four tabs. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class, qualifiers = "w360dp-h640dp-xhdpi")
public class LauncherStartTest {
    @After
    public void closeScreens() {
        AppHost.closeAll();
    }

    @Test
    public void startReachesTheMainScreenWhoseTabsShowWhatTheyLoad() {
        // The activity that follow returns must be MainActivity, which shows that the agreement
        // and language screens were passed with the first-run clicks.
        Activity main = new AppHost().follow(AppHost.launcher(), 3000, AppHost.FIRST_RUN_CLICKS);
        assertEquals(MainActivity.class, main.getClass());
        assertTabShows(main, R.id.navigation_store, "Fantasy");
        assertTabShows(main, R.id.navigation_ranking, "Mystery");
        assertTabShows(main, R.id.navigation_home, "A mage's apprentice climbs a tower that moves every night.");
        assertTabShows(main, R.id.navigation_my, main.getString(R.string.tip_login));
    }

    @Test
    public void theRankingPageLoadsItsCategoriesWhenItFirstOpens() {
        FragmentActivity host = (FragmentActivity) new AppHost().launch(new Intent(RuntimeEnvironment.getApplication(), FragmentActivity.class));
        // commitNow adds the fragment synchronously, so its first-open loading has already begun
        // before settle starts polling.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HRankingFragment()).commitNow();
        assertTrue(AppHost.settle(5000, () -> AppHost.texts(host.getWindow().getDecorView()).contains("Mystery")));
    }

    private static void assertTabShows(Activity main, int navItem, String text) {
        main.findViewById(navItem).performClick();
        // The expected text is also the failure message, so a failing tab names what it did not
        // find.
        assertTrue(text, AppHost.settle(3000, () -> AppHost.texts(page(main)).contains(text)));
    }

    /** The page the main screen's pager shows now. */
    private static View page(Activity main) {
        ViewGroup pager = main.findViewById(R.id.main_pager);
        // The visible page is the child whose left edge equals the pager's horizontal scroll; for
        // example, with pages 720 px wide scrolled to 1440, the third child matches.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) return pager.getChildAt(i);
        }
        // When no child lines up, the whole pager is returned, so the text search still covers
        // every page.
        return pager;
    }
}
