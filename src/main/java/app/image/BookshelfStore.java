/*
 * Keeps the bookshelf's recommended-book list and two home-book lists in the ObjectCache named by
 * IntentKeys.BOOKSHELF_CACHE, under keys produced by StringDecoder. Reads go through itemsOf,
 * which copies only the elements of the expected type. Each successful read therefore returns a
 * fresh ArrayList, or null when the stored value is missing or not a List. Modifying methods read
 * that copy, change it and save it back, and updateReadProgress also posts an event on
 * LiveEventBus.
 */
package app.image;

import com.cymelix.kika.bean.bookshelf.HReco$RecommendBooks;
import com.cymelix.kika.bean.bookshelf.HShelfData;
import com.cymelix.kika.bean.homeData.HomeBook;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.support.ObjectCache;
import constants.IntentKeys;
import codec.StringDecoder;

/**
 * Description: 书架存储
 */
public class BookshelfStore {
    private static volatile BookshelfStore instance;


    private BookshelfStore(){
    }

    public static BookshelfStore getInstance() {
        if (instance == null) {
            synchronized (BookshelfStore.class){
                if(instance == null){
                    instance = new BookshelfStore();
                }
            }
        }
        return instance;
    }

    /**
     * clear takes no key, so it acts on the BOOKSHELF_CACHE cache object as a whole rather than on
     * the recommended-book entry alone.
     */
    public void clearRecommendBooks() {
        ObjectCache objectCache = ObjectCache.getCache(IntentKeys.BOOKSHELF_CACHE);
        objectCache.clear();
    }

    /**
     * A book whose _id is already stored (case-sensitive match via containsBook) is rejected with
     * false. Otherwise it is appended at the end of the list and the list is saved.
     */
    public boolean addRecommendBook(HReco$RecommendBooks book) {
        if (containsBook(book._id)) return false;
        List<HReco$RecommendBooks> books = getRecommendBooks();
        if (books == null) books = new ArrayList<>();
        books.add(book);
        saveRecommendBooks(books);
        return true;
    }

    public List<HReco$RecommendBooks> getRecommendBooks() {
        ObjectCache objectCache = ObjectCache.getCache(IntentKeys.BOOKSHELF_CACHE);
        List<HReco$RecommendBooks> recommendBooks = null;
        try {
            recommendBooks = itemsOf(objectCache.get(StringDecoder.decode("", "")), HReco$RecommendBooks.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return recommendBooks;
    }

    /** The cached list's items of the type asked for: the hidden cache keys are empty here, so the shelf and the home books share one entry. */
    private static <T> List<T> itemsOf(Object cached, Class<T> type) {
        if (!(cached instanceof List)) return null;
        List<T> items = new ArrayList<>();
        // Elements of any other type are dropped without error, so a stored list holding other
        // element types reads back with those elements missing.
        for (Object item : (List<?>) cached) if (type.isInstance(item)) items.add(type.cast(item));
        return items;
    }

    public List<HReco$RecommendBooks> getSortedRecommendBooks() {
        List<HReco$RecommendBooks> books = getRecommendBooks();
        if (books == null) return null;
        // Only the fresh copy is sorted, so the stored order stays unchanged.
        Collections.sort(books, new RecommendComparator());
        return books;
    }

    private static class RecommendComparator implements Comparator<HReco$RecommendBooks> {
        @Override
        public int compare(HReco$RecommendBooks o1, HReco$RecommendBooks o2) {
            // Books with the same isTop flag are ordered by updated, compared as text in
            // descending order, with null values placed last; otherwise the top book comes first.
            // For example, two non-top books updated "b" and "a" sort "b" first, because compareTo
            // is called with the operands reversed.
            if (o1.isTop && o2.isTop || !o1.isTop && !o2.isTop) {
                if (o2.updated == null) return o1.updated == null ? 0 : -1;
                if (o1.updated == null) return 1;
                return o2.updated.compareTo(o1.updated);
            }
            return o1.isTop ? -1 : 1;

        }
    }

    public void saveRecommendBooks(List<HReco$RecommendBooks> books) {
        ObjectCache objectCache = ObjectCache.getCache(IntentKeys.BOOKSHELF_CACHE);
        // The cast needs a Serializable list; lists returned by the read methods qualify, because
        // itemsOf builds ArrayLists.
        objectCache.put(StringDecoder.decode("", ""), (Serializable) books);
    }


    public void saveHomeBooks(List<HomeBook> books) {
        ObjectCache objectCache = ObjectCache.getCache(IntentKeys.BOOKSHELF_CACHE);
        objectCache.put(StringDecoder.decode("", ""), (Serializable) books);
    }


    public void saveHomeBookShelf(List<HomeBook> books) {
        ObjectCache objectCache = ObjectCache.getCache(IntentKeys.BOOKSHELF_CACHE);
        objectCache.put(StringDecoder.decode("", ""), (Serializable) books);
    }

    public void clearHomeBooks() {
        // An emptied list is saved rather than the entry being removed. If no list was stored,
        // nothing happens.
        List<HomeBook> diskData = getHomeBooks();
        if (diskData != null) {
            diskData.clear();
            saveHomeBooks(diskData);
        }
    }

    public void clearHomeBookShelf() {
        List<HomeBook> diskData = getHomeBookShelf();
        if (diskData != null) {
            diskData.clear();
            saveHomeBookShelf(diskData);
        }
    }

    public List<HomeBook> getHomeBooks() {
        ObjectCache objectCache = ObjectCache.getCache(IntentKeys.BOOKSHELF_CACHE);
        List<HomeBook> recommendBooks = null;
        try {
            recommendBooks = itemsOf(objectCache.get(StringDecoder.decode("", "")), HomeBook.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return recommendBooks;
    }

    public List<HomeBook> getHomeBookShelf() {
        ObjectCache objectCache = ObjectCache.getCache(IntentKeys.BOOKSHELF_CACHE);
        List<HomeBook> recommendBooks = null;
        try {
            recommendBooks = itemsOf(objectCache.get(StringDecoder.decode("", "")), HomeBook.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return recommendBooks;
    }


    public List<HReco$RecommendBooks> removeBooks(List<HReco$RecommendBooks> books) {
        List<HReco$RecommendBooks> data = getRecommendBooks();
        if (data == null) return null;
        // removeAll relies on HReco$RecommendBooks.equals, so which entries are removed depends on
        // how that class defines equality.
        data.removeAll(books);
        saveRecommendBooks(data);
        return data;
    }

    /**
     * Finds the first book whose _id equals bookId, ignoring case. It updates that book's reading
     * fields, moves it to the end of the list and saves. The loop breaks right after the list is
     * changed, so the iterator is never advanced after the modification. The event is posted
     * whether or not a match was found, but not when no list is stored.
     */
    public synchronized void updateReadProgress(String bookId, String chapterId, String lastChapter, int newChapters,int index) {
        List<HReco$RecommendBooks> diskRecommend = getRecommendBooks();
        if (diskRecommend == null) return;
        try {
            for (HReco$RecommendBooks diskBook : diskRecommend) {
                if (diskBook == null) continue;
                if (diskBook._id.equalsIgnoreCase(bookId)) {
                    diskBook.lastReadChapter = chapterId;
                    diskBook.updated = lastChapter;
                    diskBook.newChaptersCount = newChapters;
                    diskBook.chapterIndex=index;
                    diskBook.showRefresh = false;
                    diskBook.hasRead = HShelfData.SHELF_READ;
                    diskRecommend.remove(diskBook);
                    diskRecommend.add(diskBook);
                    saveRecommendBooks(diskRecommend);
                    break;
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        LiveEventBus.get(StringDecoder.decode("", "")).post("");
    }
    /**
     * The _id comparison is case-sensitive, unlike the one in updateReadProgress. A book with a
     * null _id throws, and the catch returns what was found up to that point, which is false.
     */
    public boolean containsBook(String bookId) {
        boolean contains = false;
        try {
            List<HReco$RecommendBooks> books = getRecommendBooks();
            if (books == null || books.isEmpty()) return false;
            for (HReco$RecommendBooks storedBook : books) {
                if (storedBook._id.equals(bookId)) {
                    contains = true;
                    break;
                }
            }
            return contains;
        } catch (Throwable e) {
            return contains;
        }
    }
}
