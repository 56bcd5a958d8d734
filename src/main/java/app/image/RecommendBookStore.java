/*
 * Keeps a list of recommended books for signed-out users in the ObjectCache named by
 * IntentKeys.CACHE_NAME. Each call reads the whole list through getBooks and writes it back whole
 * through saveBooks. Adding appends a book once per _id. Updating read progress moves the book to
 * the end of the stored list and may raise UserManager2.bookUpdated. getSortedBooks orders the
 * list with top books first and, within each group, the most recent update first.
 */
package app.image;

import android.text.TextUtils;

import app.support.ObjectCache;
import constants.IntentKeys;
import com.cymelix.kika.bean.bookshelf.HReco$RecommendBooks;
import codec.StringDecoder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RecommendBookStore {

    private static volatile RecommendBookStore instance;

    private RecommendBookStore() {

    }

    /**
     * Double-checked locking: the volatile field and the second null check inside the lock let
     * only one instance be created, even when threads race on the first call.
     */
    public static RecommendBookStore getInstance() {
        if (instance == null) {
            synchronized (RecommendBookStore.class) {
                if (instance == null) {
                    instance = new RecommendBookStore();
                }
            }
        }
        return instance;
    }

    public boolean addBook(HReco$RecommendBooks book) {
        // Signed-in users never get books added here; false is also returned for a null book or
        // one whose _id is already stored.
        if (UserManager2.getInstance().isLoggedIn()) return false;
        if (book == null) return false;

        if (containsBook(book._id)) return false;

        // A missing list starts a new one, and the full list is then saved back, so each add
        // rewrites the cached entry.
        List<HReco$RecommendBooks> books = getBooks();
        if (books == null) {
            books = new ArrayList<>();
        }
        books.add(book);
        saveBooks(books);
        return true;
    }

    /**
     * Returns null when nothing is stored. The list is sorted in place and not saved, so the
     * stored order stays as adds and progress updates left it.
     */
    public List<HReco$RecommendBooks> getSortedBooks() {
        List<HReco$RecommendBooks> books = getBooks();
        if (books == null) return null;
        Collections.sort(books, new RecommendBookComparator());
        return books;
    }

    /**
     * A linear scan comparing each stored _id with bookId; a missing or empty list gives false.
     */
    public boolean containsBook(String bookId) {
        boolean contains = false;
        List<HReco$RecommendBooks> books = getBooks();
        if (books == null || books.isEmpty()) {
            return contains;
        }

        for (HReco$RecommendBooks book : books) {
            if (book._id.equals(bookId)) {
                return true;
            }
        }
        return contains;
    }

    /**
     * Synchronized on the singleton, so two progress updates cannot interleave their
     * read-modify-write of the cached list; an unknown bookId saves nothing.
     */
    public synchronized void updateReadProgress(String bookId, String newLastRead,
                                                String lastReadTime) {
        List<HReco$RecommendBooks> books = getBooks();
        if (books == null) return;

        for (HReco$RecommendBooks book : books) {
            if (TextUtils.equals(book._id, bookId)) {
                String oldLastRead = book.lastReadChapter;
                // The flag is raised only when a previous chapter was recorded and differs from
                // the new one; a first recording or the same chapter leaves it alone.
                if (oldLastRead != null && !oldLastRead.equals(newLastRead)) {
                    UserManager2.bookUpdated = true;
                }

                book.lastReadChapter = newLastRead;
                book.updated = lastReadTime;

                // move the book to the end of the list
                books.remove(book);
                books.add(book);
                saveBooks(books);
                // Leaving the loop right after remove and add is required, because continuing a
                // for-each over a list just modified would throw ConcurrentModificationException.
                break;
            }
        }
    }

    /**
     * The unchecked cast assumes the cached value is a list of HReco$RecommendBooks, as saveBooks
     * writes it.
     */
    public List<HReco$RecommendBooks> getBooks() {
        return (List<HReco$RecommendBooks>) ObjectCache.getCache(
                IntentKeys.CACHE_NAME).get(StringDecoder.decode("",""));
    }

    /**
     * The cast requires the list to be Serializable, as an ArrayList is.
     */
    public void saveBooks(List<HReco$RecommendBooks> books) {
        ObjectCache.getCache(IntentKeys.CACHE_NAME).put(
                StringDecoder.decode("",""), (Serializable) books);
    }

    static class RecommendBookComparator implements Comparator {

        @Override
        public int compare(Object object1, Object object2) {
            HReco$RecommendBooks book1 = (HReco$RecommendBooks) object1;
            HReco$RecommendBooks book2 = (HReco$RecommendBooks) object2;

            // Within the same top group, updated strings compare in descending string order: with
            // "100" in book1 and "200" in book2, the result is positive, so the "200" book sorts
            // first. A null updated sorts after a non-null one.
            if (isEqualTop(book1, book2)) {
                // sort by update time desc
                if (book2.updated != null) {
                    if (book1.updated != null) {
                        return book2.updated.compareTo(book1.updated);
                    } else {
                        return 1;
                    }
                } else {
                    return -1;
                }
            }

            // Top status differs here, so the book with isTop set comes first.
            return book1.isTop ? -1 : 1;
        }

        private boolean isEqualTop(HReco$RecommendBooks book1, HReco$RecommendBooks book2) {
            // True when both books or neither have isTop set.
            return (book1.isTop && book2.isTop) || (!book1.isTop && !book2.isTop);
        }

    }

}
