/*
 * Checks that BookshelfStore returns recommended books in the order they were added when none of
 * them carries an update time.
 */
package app.image;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.cymelix.kika.bean.bookshelf.HReco$RecommendBooks;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BookshelfStoreTest {

    @Test
    public void theShelfKeepsTheOrderOfBooksWithNoUpdateTime() {
        BookshelfStore store = BookshelfStore.getInstance();
        // The store comes from getInstance, so it is emptied first to keep books added elsewhere
        // out of the list.
        store.clearRecommendBooks();
        store.addRecommendBook(book("1"));
        store.addRecommendBook(book("2"));
        List<String> ids = store.getSortedRecommendBooks().stream().map(b -> b._id).collect(Collectors.toList());
        assertEquals(List.of("1", "2"), ids);
    }

    private static HReco$RecommendBooks book(String id) {
        HReco$RecommendBooks book = new HReco$RecommendBooks();
        book._id = id;
        // A null updated field is the case under test, and sorting must leave books "1" and "2" in
        // their added order.
        book.updated = null;
        return book;
    }
}
