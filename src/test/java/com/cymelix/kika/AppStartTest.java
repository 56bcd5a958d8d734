package com.cymelix.kika;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.cymelix.kika.ui.activity.HBookDetailActivity;
import com.cymelix.kika.ui.activity.LoginActivity;
import com.cymelix.kika.ui.activity.SearchActivity;
import com.cymelix.kika.ui.activity.TopCateListActivity;
import com.cymelix.kika.ui.activity.WealActivity;
import com.firebase.ui.auth.ui.idp.AuthMethodPickerActivity;
import com.google.firebase.auth.FirebaseAuth;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import constants.IntentKeys;

/**
 * Screens started the way the start command starts a named one, against the server stand-in: each loads its data
 * through its presenter and shows it; the login screen signs in through the sign-in picker it opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class, qualifiers = "w360dp-h640dp-xhdpi")
public class AppStartTest {
    @After
    public void closeScreens() {
        AppHost.closeAll();
    }

    @Test
    public void bookDetailShowsTheBookItLoadsFromTheServer() {
        assertShows(new Intent(RuntimeEnvironment.getApplication(), HBookDetailActivity.class)
                .putExtra(IntentKeys.KEY_BOOK_ID, "101"), "The Glass Tower");
    }

    @Test
    public void searchShowsTheHotWords() {
        assertShows(new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class), "Detective");
    }

    @Test
    public void categoriesListShowsTheCategories() {
        assertShows(new Intent(RuntimeEnvironment.getApplication(), TopCateListActivity.class), "Mystery");
    }

    @Test
    public void rewardsCenterShowsTheTasks() {
        assertShows(new Intent(RuntimeEnvironment.getApplication(), WealActivity.class), "Watch a video");
    }

    @Test
    public void loginSignsInAGuestThroughThePickerAndCloses() {
        // Signing out first makes the login screen start with no user, which it must have for the
        // picker to be started.
        FirebaseAuth.getInstance().signOut();
        AppHost host = new AppHost();
        Activity login = host.launch(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        Intent[] started = new Intent[1];
        assertTrue(AppHost.settle(3000, () -> (started[0] = AppHost.nextStarted()) != null));
        // Fails with a NullPointerException rather than an assertion if no intent was caught, but
        // the assertTrue above has already failed in that case.
        assertEquals(AuthMethodPickerActivity.class.getName(), started[0].getComponent().getClassName());
        Activity picker = host.launch(started[0]);
        picker.findViewById(R.id.btn_guest).performClick();
        assertTrue(AppHost.settle(3000, picker::isFinishing));
        // Robolectric does not pass a finished activity's result to the one that started it, so
        // the picker's result code and intent are delivered by hand, keyed by the same intent.
        shadowOf(login).receiveResult(started[0], shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertTrue(AppHost.settle(3000, login::isFinishing));
        // The guest button must have left an anonymous user signed in.
        assertTrue(FirebaseAuth.getInstance().getCurrentUser().isAnonymous());
        assertEquals(login.getString(R.string.login_success), ShadowToast.getTextOfLatestToast());
    }

    private static void assertShows(Intent intent, String text) {
        Activity screen = new AppHost().launch(intent);
        // The expected text doubles as the failure message, so a failing test names what never
        // appeared.
        assertTrue(text, AppHost.settle(5000, () -> AppHost.texts(screen.getWindow().getDecorView()).contains(text)));
    }
}
