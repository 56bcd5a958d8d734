/*
 * Exercises whole user jobs by launching the app's activities through AppHost and reading back the
 * texts on screen: searching, opening a book's catalogue and comments, liking a comment, and
 * buying coins. Both sign-ins go through FirebaseAuth and are undone in a finally block.
 * AppHost.nextStarted is used as a queue of started intents that returns null when empty.
 * fromBookDetail drains that queue before its click, so the screen it returns is the one the click
 * opened.
 */
package com.cymelix.kika;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cymelix.kika.ui.activity.HBookDetailActivity;
import com.cymelix.kika.ui.activity.HEasyWebActivity;
import com.cymelix.kika.ui.activity.HPurchaseActivity;
import com.cymelix.kika.ui.activity.SearchActivity;
import com.cymelix.kika.ui.paymodel.HOtherSelectDialog;
import com.google.firebase.auth.FirebaseAuth;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import constants.IntentKeys;

/** Jobs done through the screens as the app opens them, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class, qualifiers = "w360dp-h640dp-xhdpi")
public class ScreenJobsTest {
    @After
    public void closeScreens() {
        AppHost.closeAll();
    }

    @Test
    public void searchListsTheBooksOfTheWordTypedAndNothingForAnEmptyField() {
        Activity search = new AppHost().launch(new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class));
        EditText field = search.findViewById(R.id.et_search);
        // Each search call waits for its expected title, so a result list is read only after it
        // has loaded.
        assertTrue(search(field, "Glass Tower", "The Glass Tower").contains("The Glass Tower"));
        List<String> spring = search(field, "spring", "Letters in Spring");
        // The second word must find its own book and also replace the first results.
        assertTrue(spring.contains("Letters in Spring") && !spring.contains("The Glass Tower"));
        // An empty field must leave the results empty; with nothing expected, search simply waits
        // one second before reading.
        assertTrue(search(field, "", "").isEmpty());
    }

    @Test
    public void aSignedInReaderTappingCommentOnABookNotLoadedStaysOnTheDetail() {
        // The reader signs in before the detail opens, so the comment tap takes the signed-in
        // path.
        FirebaseAuth.getInstance().signInWithEmailAndPassword("reader@example.org", "secret");
        try {
            Activity detail = new AppHost().launch(new Intent(RuntimeEnvironment.getApplication(), HBookDetailActivity.class)
                    .putExtra(IntentKeys.KEY_BOOK_ID, "999"));
            // Book 999 is not loaded; the 1000 ms wait on a condition that never holds lets its
            // request finish.
            AppHost.settle(1000, () -> false);
            // Drains every intent the detail started while opening, so the check below sees only
            // what the tap starts.
            while (AppHost.nextStarted() != null) { }
            detail.findViewById(R.id.tv_comment).performClick();
            // Null means the tap started no screen and the reader stays on the detail.
            assertNull(AppHost.nextStarted());
        } finally {
            FirebaseAuth.getInstance().signOut();
        }
    }

    @Test
    public void catalogueOfTheBookShowsALockOnTheChaptersNotBought() {
        Activity catalogue = fromBookDetail(R.id.tv_catalog);
        ListView list = catalogue.findViewById(R.id.lvContent);
        // Book 101's catalogue has 8 chapters, and the wait ends once the adapter holds all of
        // them.
        assertTrue(AppHost.settle(5000, () -> list.getCount() == 8));
        for (int i = 0; i < 8; i++) { // book 101: 3 free chapters
            View row = list.getAdapter().getView(i, null, list);
            // A row's container is selected exactly when its index is 3 or more, so chapters 1 to
            // 3 are checked against false and chapters 4 to 8 against true.
            assertEquals("Chapter " + (i + 1), i >= 3, row.findViewById(R.id.container).isSelected());
        }
    }

    @Test
    public void commentsListShowsTheCountAndEachScore() {
        Activity comments = fromBookDetail(R.id.tv_see_all_comments);
        TextView count = comments.findViewById(R.id.cmt_count);
        // Waits until a commenter's name appears, which means the list has loaded, before reading
        // the count and the scores.
        assertTrue(AppHost.settle(5000, () -> AppHost.texts(comments.getWindow().getDecorView()).contains("Mira")));
        List<String> shown = AppHost.texts(comments.getWindow().getDecorView());
        assertEquals("2", count.getText().toString());
        // The two scores are shown with one decimal place, as 2.5 and 2.0.
        assertTrue(shown.toString(), shown.contains("2.5") && shown.contains("2.0"));
    }

    @Test
    public void aCommentLikedOnTheListIsStillLikedWhenTheListOpensAgain() {
        // The server is reset so the like count starts from zero and the single like below gives
        // 1.
        AppHost.server().reset();
        FirebaseAuth.getInstance().signInWithEmailAndPassword("reader@example.org", "secret");
        try {
            Activity comments = fromBookDetail(R.id.tv_see_all_comments);
            assertTrue(AppHost.settle(5000, () -> comments.findViewById(R.id.iv_thumb_up) != null));
            comments.findViewById(R.id.iv_thumb_up).performClick();
            // Gives the like request 500 ms to reach the server before the list is opened again.
            AppHost.settle(500, () -> false);
            // A new detail and list are opened, so the 1 read below comes from a fresh load and
            // not from the first list's views.
            Activity again = fromBookDetail(R.id.tv_see_all_comments);
            assertTrue(AppHost.settle(5000, () -> again.findViewById(R.id.tv_like_num) != null));
            assertEquals("1", ((TextView) again.findViewById(R.id.tv_like_num)).getText().toString());
        } finally {
            FirebaseAuth.getInstance().signOut();
        }
    }

    @Test
    public void purchaseListsTheProductsAndATapPaysThroughTheOtherWayOnTheWeb() {
        Activity purchase = new AppHost().launch(new Intent(RuntimeEnvironment.getApplication(), HPurchaseActivity.class));
        RecyclerView list = purchase.findViewById(R.id.rv_buy_show);
        // Waits until the prices and coin amounts of both products are shown.
        assertTrue(AppHost.settle(5000, () -> AppHost.texts(list).containsAll(List.of("0.99", "100", "4.99", "550"))));
        // The list's first child is itself a RecyclerView of product tiles, and the second tile is
        // the one tapped.
        RecyclerView tiles = (RecyclerView) list.getChildAt(0);
        tiles.getChildAt(1).performClick();
        Dialog choice = AppHost.dialog();
        assertTrue(choice instanceof HOtherSelectDialog);
        assertTrue(AppHost.settle(2000, () -> AppHost.texts(choice.getWindow().getDecorView()).contains("Pay on the web")));
        ((RecyclerView) choice.findViewById(R.id.rv_list)).getChildAt(0).performClick();
        // Choosing the web option starts HEasyWebActivity, and its extra must name the coins_550
        // product that was tapped.
        Intent web = AppHost.nextStarted();
        assertEquals(HEasyWebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("").contains("coins_550"));
        // Launching the started intent checks that the web screen opens with it.
        new AppHost().launch(web);
    }

    /** Opens book 101's detail and the screen that clicking {@code id} there starts. */
    private static Activity fromBookDetail(int id) {
        AppHost host = new AppHost();
        Activity detail = host.launch(new Intent(RuntimeEnvironment.getApplication(), HBookDetailActivity.class)
                .putExtra(IntentKeys.KEY_BOOK_ID, "101"));
        assertTrue(AppHost.settle(5000, () -> AppHost.texts(detail.getWindow().getDecorView()).contains("The Glass Tower")));
        while (AppHost.nextStarted() != null) { } // what the detail started before the click
        detail.findViewById(id).performClick();
        // The screen the click started is launched on the same host and returned.
        return host.launch(AppHost.nextStarted());
    }

    /** Types {@code word} and presses enter; returns the results shown once {@code expected} is (none: after 1 s). */
    private static List<String> search(EditText field, String word, String expected) {
        field.setText(word);
        // Enter is sent as a key-down event, which is how the field starts a search.
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        View results = field.getRootView().findViewById(R.id.recyclerView);
        // With an empty expected text the condition is always false, so settle waits the full 1000
        // ms before the results are read; otherwise it stops as soon as the text shows, up to 5000
        // ms.
        AppHost.settle(expected.isEmpty() ? 1000 : 5000, () -> !expected.isEmpty() && AppHost.texts(results).contains(expected));
        return AppHost.texts(results);
    }
}
