/*
 * Tests the reader's ChapterPreloadReader with storage replaced by a map from chapter id to text,
 * and with a callback that records requested chapters, checked positions and the end of the book.
 * open() builds a book from the given chapters, sets a 480×800 page and loads the chapters, and
 * the tests then drive pagination, page turns across chapters, and the check on a locked chapter.
 */
package com.cymelix.kika.ui.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.cymelix.kika.HostApplication;
import android.content.Context;

import com.cymelix.kika.bean.bookDetail.HChaptersBean;
import com.cymelix.kika.bean.bookshelf.HReco$RecommendBooks;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.support.PrefsManager;

@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PageLoaderTest {
    /**
     * Chapter text by id. The loader treats a chapter as stored and needing no download exactly
     * when its id is here.
     */
    private final Map<Long, String> stored = new HashMap<>();
    /**
     * Chapters the loader asked the callback to fetch, in order.
     */
    private final List<HChaptersBean> requested = new ArrayList<>();
    /**
     * Positions the loader asked onChapterCheck about.
     */
    private final List<Integer> checked = new ArrayList<>();
    private boolean finished;

    private final PageActionListener.PageCallback callback = new PageActionListener.PageCallback() {
        public void onChaptersLoaded(List<HChaptersBean> chapters) { }
        public void onPageCountChange(int count) { }
        public void onBookFinished() { finished = true; }
        public void requestChapters(List<HChaptersBean> chapters) { requested.addAll(chapters); }
        public void onChapterChange(int position) { }
        public boolean onChapterCheck(int payState, int position, boolean needLogin) {
            checked.add(position);
            // Returning false refuses every check, so a locked chapter is never opened.
            return false;
        }
        public void onPageChange(int position, int payState) { }
    };

    private static HChaptersBean chapter(long id, int payState) {
        HChaptersBean c = new HChaptersBean();
        c.setId(id);
        c.setTitle("Chapter " + id);
        c.setPayState(payState);
        return c;
    }

    private static String text(int paragraphs) {
        StringBuilder sb = new StringBuilder();
        for (int p = 0; p < paragraphs; p++) {
            // Each paragraph is 60 words such as "word3-17 " followed by a blank line, long enough
            // to span several lines.
            for (int w = 0; w < 60; w++) sb.append("word").append(p).append('-').append(w).append(' ');
            sb.append("\n\n");
        }
        return sb.toString();
    }

    private PageActionListener open(HChaptersBean... chapters) {
        Application app = RuntimeEnvironment.getApplication();
        // The reader's preferences are set up in a file of their own before any loader is built.
        PrefsManager.initialize(app, "reader-test", Context.MODE_PRIVATE);
        HReco$RecommendBooks book = new HReco$RecommendBooks();
        book._id = "b1";
        book.setBookChapters(new ArrayList<>(Arrays.asList(chapters)));
        // Only storage access is overridden, so pagination and page turning run the loader's own
        // code.
        PageActionListener loader = new ChapterPreloadReader(new HPageView(app), book) {
            @Override
            protected boolean isChapterStored(HChaptersBean c) {
                return stored.containsKey(c.getId());
            }

            @Override
            protected boolean needsDownload(HChaptersBean c) {
                return !stored.containsKey(c.getId());
            }

            @Override
            protected BufferedReader openChapterReader(HChaptersBean c) {
                return new BufferedReader(new StringReader(stored.get(c.getId())));
            }
        };
        loader.setPageCallback(callback);
        // The page size is given before loading, because pagination needs the width and height.
        loader.setPageSize(480, 800);
        loader.loadChapters();
        return loader;
    }

    @Test
    public void paginationKeepsTheWholeChapterInOrder() throws Exception {
        HChaptersBean c = chapter(1, 0);
        String body = text(12);
        PageActionListener loader = open(c);
        // paginate reads straight from this reader, so the chapter need not be in the map.
        List<ReaderPageState> pages = loader.paginate(c, new BufferedReader(new StringReader(body)));

        assertTrue(pages.size() > 2);
        StringBuilder title = new StringBuilder();
        StringBuilder all = new StringBuilder();
        for (ReaderPageState page : pages) {
            assertFalse(page.lines.isEmpty());
            for (int i = 0; i < page.lines.size(); i++) {
                (i < page.titleLineCount ? title : all).append(page.lines.get(i));
            }
        }
        assertEquals("Chapter 1\n", title.toString());
        StringBuilder expected = new StringBuilder();
        // Splitting on "\n" leaves empty strings between paragraphs, and these are skipped. Each
        // paragraph is trimmed of its trailing space and ends in one '\n', which is what the page
        // lines must join up to.
        for (String paragraph : body.split("\n")) {
            if (!paragraph.trim().isEmpty()) expected.append(paragraph.trim()).append('\n');
        }
        assertEquals(expected.toString(), all.toString());
        assertEquals(0, pages.get(0).position);
        // Page positions must run 0 to size − 1.
        assertEquals(pages.size() - 1, pages.get(pages.size() - 1).position);
    }

    @Test
    public void turningPastTheLastPageOpensTheNextChapterAndAsksForIt() {
        // Only chapter 1 is stored, so moving on must ask for chapter 2.
        stored.put(1L, text(12));
        PageActionListener loader = open(chapter(1, 0), chapter(2, 0));
        assertEquals(PageActionListener.STATUS_FINISH, loader.getPageStatus());
        int turns = 0;
        requested.clear();
        // Every turn within chapter 1 must succeed, until the turn past its last page moves the
        // chapter position to 1.
        while (loader.getChapterPos() == 0) {
            assertTrue(loader.turnToNextPage());
            turns++;
        }
        assertTrue(turns > 2);
        assertEquals(1, loader.getChapterPos());
        // Chapter 2 is not stored, so the loader shows it as loading and puts it first in its
        // requests.
        assertEquals(PageActionListener.STATUS_LOADING, loader.getPageStatus());
        assertEquals(2L, requested.get(0).getId());
        // The cache notice comes as the id string "2" and must be recognised as the chapter now
        // open.
        assertTrue(loader.onChapterCached("2"));

        // The text is stored before openChapter, so the reopen finds it.
        stored.put(2L, "The end.");
        loader.openChapter();
        assertEquals(PageActionListener.STATUS_FINISH, loader.getPageStatus());
        // There is no page after the last chapter's last page, so the turn fails and
        // onBookFinished fires.
        assertFalse(loader.turnToNextPage());
        assertTrue(finished);
        // The previous page from chapter 2's only page is back in chapter 1, at position 0.
        assertTrue(loader.turnToPrevPage());
        assertEquals(0, loader.getChapterPos());
    }

    @Test
    public void aLockedChapterIsCheckedAndStaysLockedWhenRefused() {
        PageActionListener loader = open(chapter(1, HChaptersBean.UNPAID_CHAPTER));
        // Loading checks position 0 exactly once. The refusal then leaves the chapter locked with
        // no content.
        assertEquals(Arrays.asList(0), checked);
        assertEquals(PageActionListener.STATUS_LOCKED, loader.getPageStatus());
        assertFalse(loader.hasLoadedContent());
    }
}
