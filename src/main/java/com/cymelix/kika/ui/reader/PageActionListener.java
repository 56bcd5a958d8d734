/*
 * Splits a chapter's title and text into pages that fit the view, draws the current page into the
 * page view's bitmaps, and moves through pages and chapters while keeping the reading position in
 * progress. openBook restores the saved position and calls the subclass's loadChapters; once
 * chaptersLoaded is true, openChapter reads the current chapter through isChapterStored and
 * openChapterReader, paginates it and sets status. A page turn draws the page being left into the
 * background bitmap and the new page into the next bitmap, after taking a snapshot that
 * onTurnCancelled can restore. Layout changes go through repaginate, which keeps the reader at the
 * same text offset.
 */
package com.cymelix.kika.ui.reader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import com.cymelix.kika.bean.bookDetail.HChaptersBean;
import com.cymelix.kika.bean.bookDetail.HistorySaveBean;
import com.cymelix.kika.bean.bookshelf.HReco$RecommendBooks;

import java.io.BufferedReader;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import app.image.BookFileStore;

/**
 * 页面加载器：把章节文字按页面大小和画笔分页，绘制页面，处理翻页、章节切换和阅读记录
 *
 * 子类 (PageProvider) 负责目录的加载以及章节文件的读取。
 */
public abstract class PageActionListener {
    /**
     * Values of status: LOADING at start and while a missing chapter has been requested, FINISH
     * when curPage is set, ERROR after a read failure, EMPTY for an index out of range or a
     * chapter with no text, LOCKED when onChapterCheck refused.
     */
    public static final int STATUS_LOADING = 1;
    public static final int STATUS_FINISH = 2;
    public static final int STATUS_ERROR = 3;
    public static final int STATUS_EMPTY = 4;
    public static final int STATUS_LOCKED = 5;

    /**
     * Every call is skipped while listener is null, and onRelease sets it to null, so nothing is
     * reported after closing.
     */
    public interface PageCallback {
        void onChaptersLoaded(List<HChaptersBean> chapters);

        void onPageCountChange(int count);

        void onBookFinished();

        /** 需要下载的章节 */
        void requestChapters(List<HChaptersBean> chapters);

        void onChapterChange(int position);

        /** 打开付费或需登录的章节前询问，返回能否阅读 */
        boolean onChapterCheck(int payState, int position, boolean needLogin);

        /**
         * Sent from setCurPage with the zero-based page index on every page change, including the
         * one that restores a cancelled turn.
         */
        void onPageChange(int position, int payState);
    }

    /**
     * Filled by the subclass; the index-based getters below throw for an index outside it, while
     * getCurrentChapter returns null instead.
     */
    protected List<HChaptersBean> chapters = new ArrayList<>();
    /**
     * Index into chapters of the chapter being shown; openCurrent reports EMPTY when it falls
     * outside the list.
     */
    protected int currentIndex = 0;
    protected int lastIndex = 0;
    protected PageCallback listener;
    protected HReco$RecommendBooks books;
    /** 章节是怎样到达的：1 直接打开（跳转、打开书），2 连续翻页 */
    protected int pageMode = 1;
    /**
     * Kept in step with the shown page by setCurPage and written out by saveRecord; openBook
     * replaces it with the stored record when one exists.
     */
    protected HistorySaveBean progress = new HistorySaveBean();
    /**
     * Nothing in this class sets it to true; until it is, openChapter, skipToChapter, the page
     * turns and repaginate all do nothing.
     */
    protected boolean chaptersLoaded = false;

    private final HPageView pageView;
    private final Context context;
    private final ReadSettings settings = ReadSettings.getInstance();
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint titlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint tipPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private PageMode turnMode;
    private PageStyle pageStyle;
    private boolean nightMode;
    private int bgColor;
    /**
     * Pixel heights derived from textSize in setTextSize; paginate uses them to count free space
     * and drawPage to place lines, so both must use the same rules.
     */
    private int textSize, titleSize, lineSpace, paraSpace, titleSpace, titlePara;
    /**
     * Fixed at construction: a 28dp header and footer band, 16dp side padding and 8dp vertical
     * padding, in pixels.
     */
    private final int marginHeight, paddingWidth, paddingHeight;
    /**
     * Set by setPageSize; viewWidth stays 0 until then, which makes repaginate return early.
     */
    private int viewWidth, viewHeight, visibleWidth, visibleHeight;

    /**
     * Null while no chapter is open, which hasLoadedContent reports.
     */
    private List<ReaderPageState> curPages;
    private ReaderPageState curPage;
    /**
     * Page to open on the next onPageStart, with -1 meaning the last page; openBook takes it from
     * the saved record and a jump resets it to 0.
     */
    private int pendingPagePos = 0;
    private int status = STATUS_LOADING;
    /**
     * Battery percentage, drawn as battery / 100.0 through the percent format, so 85 becomes
     * "85%".
     */
    private int battery = 100;
    /**
     * Set by onRelease and never cleared, so a released loader ignores openBook, openChapter, page
     * turns and onTurnCancelled for good.
     */
    private boolean closed = false;

    // 翻页取消时恢复
    private List<ReaderPageState> cancelPages;
    /**
     * keepForCancel overwrites these on every turn, so only the latest turn can be undone.
     */
    private ReaderPageState cancelPage;
    private int cancelIndex, cancelLastIndex, cancelStatus;

    /**
     * The context is stored before dp and sp are used, because both read its display metrics; the
     * paints and spacings are ready and applyStyle has run before any page can be drawn.
     */
    protected PageActionListener(HPageView pageView, HReco$RecommendBooks books) {
        this.pageView = pageView;
        this.books = books;
        this.context = pageView.getContext();
        marginHeight = dp(28);
        paddingWidth = dp(16);
        paddingHeight = dp(8);
        turnMode = settings.getPageMode();
        pageStyle = settings.getPageStyle();
        nightMode = settings.isNightMode();
        titlePaint.setTypeface(Typeface.DEFAULT_BOLD);
        tipPaint.setTextSize(sp(12));
        setTextSize(settings.getFontSize());
        applyStyle();
    }

    public abstract void loadChapters();

    public abstract void refreshChapters();

    /**
     * When this returns false, openCurrent reads nothing and asks the listener to download the
     * chapter.
     */
    protected abstract boolean isChapterStored(HChaptersBean chapter);

    /**
     * A null reader is handled like a missing file and any exception sets ERROR; openCurrent
     * closes the reader it gets.
     */
    protected abstract BufferedReader openChapterReader(HChaptersBean chapter) throws Exception;

    // ============ 书与章节 ============

    public void openBook() {
        if (closed) return;
        // The saved chapter and page are restored before loadChapters, so the first open lands
        // where the reader stopped; with no record it starts at chapter 0, page 0.
        HistorySaveBean saved = BookFileStore.getInstance().readHistory(books._id);
        if (saved != null) {
            progress = saved;
            // A negative saved index is raised to 0; an index past the end is left for
            // openCurrent, which reports EMPTY.
            currentIndex = Math.max(0, saved.getChapter());
            pendingPagePos = saved.getPagePos();
        }
        loadChapters();
    }

    public void refreshBook() {
        refreshChapters();
        // Opens the current chapter only when nothing has been paginated yet, so a refresh does
        // not move a page that is already open.
        if (chaptersLoaded && !hasLoadedContent()) loadContent();
    }

    public void closeBook() {
        onRelease();
    }

    public void onRelease() {
        // Chapters and progress are kept but curPage is cleared, so saveRecord called after this
        // records page 0.
        closed = true;
        curPages = null;
        curPage = null;
        cancelPages = null;
        listener = null;
    }

    protected boolean hasLoadedContent() {
        return curPages != null;
    }

    /** 打开当前章节，页码取阅读记录 */
    protected void loadContent() {
        // The saved page number belongs only to the saved chapter: if the chapter at currentIndex
        // now has a different id, it opens at page 0. A saved id of 0 skips the check and keeps
        // the page.
        if (progress.getChapterId() != 0 && currentIndex < chapters.size()
                && chapters.get(currentIndex).getId() != progress.getChapterId()) {
            pendingPagePos = 0;
        }
        openChapter();
    }

    public void openChapter() {
        if (closed || !chaptersLoaded) return;
        // 1 marks a direct open, as opposed to the 2 set by a page turn that crosses into another
        // chapter.
        pageMode = 1;
        onPageStart();
        showPage(true);
    }

    public void skipToChapter(int index) {
        // An out-of-range index is ignored without any callback, and a jump always opens the
        // chapter's first page.
        if (closed || !chaptersLoaded || index < 0 || index >= chapters.size()) return;
        lastIndex = currentIndex;
        currentIndex = index;
        pendingPagePos = 0;
        openChapter();
    }

    public void reloadPage() {
        openChapter();
    }

    /** 章节购买后：当前章节若还锁着则重新打开 */
    public void refreshPayState(boolean paid) {
        // Reopens only while the chapter is still locked or waiting for its file; a page that is
        // already shown is not reloaded.
        if (paid && (status == STATUS_LOCKED || status == STATUS_LOADING)) {
            openChapter();
        }
    }

    /** 某章节下载完成；若正是在等待的当前章节则返回 true（由调用方重新打开） */
    public boolean onChapterCached(String chapterId) {
        HChaptersBean current = getCurrentChapter();
        // Matches by getStringId and only while status is LOADING, so a chapter cached after the
        // reader has moved on returns false.
        return status == STATUS_LOADING && current != null && current.getStringId().equals(chapterId);
    }

    public void chapterError() {
        // The redraw with ERROR status shows only the chapter title in the middle of the page.
        status = STATUS_ERROR;
        showPage(false);
    }

    /**
     * The three entry points differ only in the page chosen: the pending page for a direct open, 0
     * for a chapter reached going forward, -1 (its last page) for one reached going back.
     */
    boolean onPageStart() {
        return openCurrent(pendingPagePos);
    }

    boolean onPageNext() {
        return openCurrent(0);
    }

    boolean onPagePrev() {
        return openCurrent(-1);
    }

    /** 读入当前章节并分页；pagePos 为 -1 时停在最后一页 */
    private boolean openCurrent(int pagePos) {
        // Cleared first, so curPage is null on every false return and drawPage then shows only the
        // title.
        curPages = null;
        curPage = null;
        // Stored so that a later onPageStart, for example openChapter after the chapter has
        // downloaded, opens the same page; after onPagePrev that is still the last page.
        pendingPagePos = pagePos;
        if (currentIndex < 0 || currentIndex >= chapters.size()) {
            status = STATUS_EMPTY;
            return false;
        }
        HChaptersBean chapter = chapters.get(currentIndex);
        // Sent before the lock check, so the listener hears about the chapter even when it ends up
        // locked or still loading.
        if (listener != null) listener.onChapterChange(currentIndex);
        // A chapter counts as locked when it is unpaid or needs login; with no listener nothing
        // can refuse it, so it is opened anyway.
        boolean locked = chapter.getPayState() == HChaptersBean.UNPAID_CHAPTER || chapter.isNeedLogin();
        if (locked && listener != null
                && !listener.onChapterCheck(chapter.getPayState(), currentIndex, chapter.isNeedLogin())) {
            status = STATUS_LOCKED;
            return false;
        }
        List<ReaderPageState> pages = null;
        if (isChapterStored(chapter)) {
            // The reader is closed before status is set; a failure while reading or paginating
            // becomes ERROR and does not request a download.
            try (BufferedReader reader = openChapterReader(chapter)) {
                if (reader != null) pages = paginate(chapter, reader);
            } catch (Exception e) {
                status = STATUS_ERROR;
                return false;
            }
        }
        if (pages == null) {
            status = STATUS_LOADING;
            if (listener != null) listener.requestChapters(Collections.singletonList(chapter));
            return false;
        }
        curPages = pages;
        // An empty list still leaves curPages non-null, so hasLoadedContent is true and
        // refreshBook will not reopen the chapter.
        if (pages.isEmpty()) {
            status = STATUS_EMPTY;
            return false;
        }
        status = STATUS_FINISH;
        // -1 picks the last page and a saved page past the end is clamped: pagePos 12 in a 9-page
        // chapter opens index min(12, 8) = 8, the last page.
        int pos = pagePos < 0 ? pages.size() - 1 : Math.min(pagePos, pages.size() - 1);
        setCurPage(pages.get(pos));
        if (listener != null) listener.onPageCountChange(pages.size());
        return true;
    }

    private void setCurPage(ReaderPageState page) {
        // Every page change passes through here, which keeps progress matched to the shown page;
        // with currentIndex out of range only curPage changes.
        curPage = page;
        HChaptersBean chapter = getCurrentChapter();
        if (chapter == null) return;
        progress.setChapter(currentIndex);
        progress.setChapterId(chapter.getId());
        progress.setPagePos(page.position);
        if (listener != null) listener.onPageChange(page.position, chapter.getPayState());
    }

    public void saveRecord() {
        HChaptersBean chapter = getCurrentChapter();
        // Nothing is written before there is a current chapter or without a book; name and cover
        // are filled only when missing, so stored values are kept.
        if (chapter == null || books == null) return;
        progress.setBookId(books._id);
        progress.setChapter(currentIndex);
        progress.setChapterId(chapter.getId());
        progress.setPagePos(curPage != null ? curPage.position : 0);
        if (progress.getBookName() == null) progress.setBookName(books.title);
        if (progress.getCover() == null) progress.setCover(books.cover);
        BookFileStore.getInstance().writeHistory(progress);
    }

    public HReco$RecommendBooks getBook() {
        return books;
    }

    public int getChapterPos() {
        return currentIndex;
    }

    public HChaptersBean getCurrentChapter() {
        return currentIndex >= 0 && currentIndex < chapters.size() ? chapters.get(currentIndex) : null;
    }

    /**
     * Throws IndexOutOfBoundsException for an index outside chapters, unlike getCurrentChapter.
     */
    public HChaptersBean getChapter(int index) {
        return chapters.get(index);
    }

    public int getChapterState(int index) {
        return chapters.get(index).getPayState();
    }

    public boolean isLoginRequired(int index) {
        return chapters.get(index).isNeedLogin();
    }

    public int getPageStatus() {
        return status;
    }

    public int getScrollOffset() {
        // Equal to the header band height in pixels.
        return marginHeight;
    }

    public void setPageCallback(PageCallback callback) {
        listener = callback;
        // A callback registered after the chapters are loaded is told about them at once.
        if (chaptersLoaded && callback != null) callback.onChaptersLoaded(chapters);
    }

    // ============ 翻页 ============

    public boolean skipToPrevPage() {
        return pageView.prePage();
    }

    public boolean skipToNextPage() {
        return pageView.nextPage();
    }

    /** 翻到下一页（可能进入下一章）：离开的页画到背景图，新的页画到下一页图 */
    public boolean turnToNextPage() {
        if (closed || !chaptersLoaded) return false;
        // Stays within the chapter only when the chapter is fully open and not on its last page;
        // otherwise the turn moves to the next chapter, even from a locked or loading one.
        boolean inChapter = status == STATUS_FINISH && curPage.position < curPages.size() - 1;
        // On the last chapter, a turn that would leave it reports the end of the book, draws
        // nothing and fails.
        if (!inChapter && currentIndex + 1 >= chapters.size()) {
            if (listener != null) listener.onBookFinished();
            return false;
        }
        // The snapshot comes before any state changes, so onTurnCancelled can restore the old
        // chapter, pages and status.
        keepForCancel();
        // The page being left is drawn first, while curPage still points to it.
        drawPage(pageView.getBgBitmap(), false);
        if (inChapter) {
            setCurPage(curPages.get(curPage.position + 1));
        } else {
            lastIndex = currentIndex;
            currentIndex++;
            pageMode = 2;
            // The next chapter may not be ready; status is then LOADING, LOCKED, ERROR or EMPTY,
            // the next bitmap shows only its title, and the turn still succeeds.
            onPageNext();
        }
        drawPage(pageView.getNextBitmap(), false);
        return true;
    }

    public boolean turnToPrevPage() {
        if (closed || !chaptersLoaded) return false;
        boolean inChapter = status == STATUS_FINISH && curPage.position > 0;
        // Mirrors turnToNextPage, except that on the first chapter's first page the turn just
        // fails with no callback.
        if (!inChapter && currentIndex <= 0) return false;
        keepForCancel();
        drawPage(pageView.getBgBitmap(), false);
        if (inChapter) {
            setCurPage(curPages.get(curPage.position - 1));
        } else {
            lastIndex = currentIndex;
            currentIndex--;
            pageMode = 2;
            // Opens the previous chapter on its last page, so turning back continues from the page
            // just before.
            onPagePrev();
        }
        drawPage(pageView.getNextBitmap(), false);
        return true;
    }

    private void keepForCancel() {
        cancelPages = curPages;
        cancelPage = curPage;
        cancelIndex = currentIndex;
        cancelLastIndex = lastIndex;
        cancelStatus = status;
    }

    public void onTurnCancelled() {
        if (closed) return;
        boolean chapterChanged = cancelIndex != currentIndex;
        currentIndex = cancelIndex;
        lastIndex = cancelLastIndex;
        // The old pages are restored as they were, so undoing a chapter crossing does not read the
        // old chapter's file again.
        curPages = cancelPages;
        status = cancelStatus;
        // setCurPage also writes the restored page back into progress and reports it.
        if (cancelPage != null) setCurPage(cancelPage);
        else curPage = null;
        // Sent only when the cancelled turn had crossed chapters, undoing the onChapterChange that
        // openCurrent sent for the new one.
        if (chapterChanged && listener != null) listener.onChapterChange(currentIndex);
        pageView.refreshNextPage();
    }

    // ============ 设置 ============

    public void setPageSize(int width, int height) {
        viewWidth = width;
        viewHeight = height;
        // The text area: for a 1080x1920 view at density 3, margins are 84, side padding 48 and
        // vertical padding 24, so 1080 - 96 = 984 wide and 1920 - 168 - 48 = 1704 high.
        visibleWidth = width - paddingWidth * 2;
        visibleHeight = height - marginHeight * 2 - paddingHeight * 2;
        pageView.setPageMode(turnMode);
        repaginate();
    }

    public void onTextSizeChange(int size) {
        // The size is stored in settings, all spacings are derived from it again, and the chapter
        // is re-paginated at the same text position.
        settings.setFontSize(size);
        setTextSize(size);
        repaginate();
    }

    public void onPageModeChange(PageMode mode) {
        turnMode = mode;
        settings.setPageMode(mode);
        pageView.setPageMode(mode);
        // No repagination: page content does not depend on the turn mode, only where drawPage
        // starts the text and whether header and footer are drawn.
        showPage(false);
    }

    public void onPageStyleChange(PageStyle style) {
        // NIGHT is never stored as the chosen style, so leaving night mode returns to the last day
        // style.
        if (style != PageStyle.NIGHT) {
            pageStyle = style;
            settings.setPageStyle(style);
        }
        applyStyle();
        showPage(false);
    }

    public void onNightModeChange(boolean night) {
        setNightMode(night);
    }

    public void setNightMode(boolean night) {
        // Only the in-memory flag changes; night mode is not written to settings here.
        nightMode = night;
        applyStyle();
        showPage(false);
    }

    /** 电量变化 */
    public void updateLevel(int level) {
        battery = level;
        refreshStatus();
    }

    /** 时间变化：重画状态栏 */
    public void refreshStatus() {
        // Skipped while a turn animation is running, so bitmaps in use are not redrawn mid-turn.
        if (!pageView.isAnimationRunning()) showPage(false);
    }

    private void setTextSize(int size) {
        textSize = size;
        // All spacings follow the text size: size 48 with a scaled density of 3 gives titleSize
        // 60, lineSpace 24, paraSpace 48, titleSpace 30 and titlePara 60.
        titleSize = size + sp(4);
        lineSpace = size / 2;
        paraSpace = size;
        titleSpace = titleSize / 2;
        titlePara = titleSize;
        textPaint.setTextSize(textSize);
        titlePaint.setTextSize(titleSize);
    }

    private void applyStyle() {
        // Night mode overrides the chosen style without replacing it, so pageStyle still holds the
        // day style for when night mode ends.
        PageStyle style = nightMode ? PageStyle.NIGHT : pageStyle;
        int textColor = ContextCompat.getColor(context, style.getFontColor());
        bgColor = ContextCompat.getColor(context, style.getBgColor());
        textPaint.setColor(textColor);
        titlePaint.setColor(textColor);
        tipPaint.setColor(textColor);
        pageView.setBgColor(bgColor);
    }

    /** 按新的页面大小或字号重新分页，停在原来读到的文字处 */
    private void repaginate() {
        // Nothing to do before the chapters exist or before setPageSize has supplied a width.
        if (!chaptersLoaded || viewWidth == 0) return;
        if (curPages != null && curPage != null) {
            // The position is kept as the number of body characters before the current page,
            // because page numbers change with the layout; the new page is the one holding that
            // character.
            int offset = textOffset(curPages, curPage.position);
            HChaptersBean chapter = getCurrentChapter();
            // The chapter is read again from its file rather than rebuilt from the old lines.
            try (BufferedReader reader = openChapterReader(chapter)) {
                List<ReaderPageState> pages = paginate(chapter, reader);
                // An empty result leaves the old pages in place.
                if (!pages.isEmpty()) {
                    curPages = pages;
                    setCurPage(pages.get(pageAt(pages, offset)));
                    if (listener != null) listener.onPageCountChange(pages.size());
                }
            } catch (Exception e) {
                // On failure the old pages stay in curPages but status becomes ERROR, so drawPage
                // shows only the title.
                status = STATUS_ERROR;
            }
        } else if (status != STATUS_LOCKED) {
            onPageStart();
        }
        showPage(true);
    }

    /**
     * Counts body characters on the pages before position, skipping title lines and counting each
     * paragraph-ending newline as one: page 0 with a title line and body lines "abcdefghij" and
     * "abcd\n", then page 1 with 12 characters, gives textOffset(pages, 2) = 10 + 5 + 12 = 27.
     */
    static int textOffset(List<ReaderPageState> pages, int position) {
        int offset = 0;
        for (int i = 0; i < position; i++) {
            ReaderPageState page = pages.get(i);
            for (int j = page.titleLineCount; j < page.lines.size(); j++) {
                offset += page.lines.get(j).length();
            }
        }
        return offset;
    }

    /**
     * Scans backwards for the last page that starts at or before offset; with pages starting at 0,
     * 15 and 27, offset 20 gives page 1. Page 0 is the fallback, so offset 0 or a single page
     * always gives 0.
     */
    static int pageAt(List<ReaderPageState> pages, int offset) {
        for (int i = pages.size() - 1; i > 0; i--) {
            if (textOffset(pages, i) <= offset) return i;
        }
        return 0;
    }

    // ============ 分页与绘制 ============

    /**
     * 把章节标题和正文按可见宽高分页。每页的 lines 是它的各行，前 titleLineCount 行是标题，
     * 段落最后一行以换行符结尾。
     */
    List<ReaderPageState> paginate(HChaptersBean chapter, BufferedReader reader) throws Exception {
        List<ReaderPageState> pages = new ArrayList<>();
        List<String> lines = new ArrayList<>();
        int titleLines = 0;
        // Height still free on the page being filled.
        int rest = visibleHeight;
        String paragraph = chapter.getTitle();
        // The chapter title, when present, is the first paragraph and uses the title paint; the
        // body then comes one line at a time from the reader.
        boolean isTitle = paragraph != null;
        if (!isTitle) paragraph = reader.readLine();
        while (paragraph != null) {
            // Trimming drops indentation and trailing spaces; a blank line becomes empty, adds no
            // lines and gets no paragraph gap.
            paragraph = paragraph.trim();
            int start = 0;
            while (start < paragraph.length()) {
                TextPaint paint = isTitle ? titlePaint : textPaint;
                int height = isTitle ? titleSize : textSize;
                // A new page starts only when the next line does not fit and the page already has
                // a line, so a line taller than the whole area still gets a page of its own
                // instead of looping.
                if (rest < height && !lines.isEmpty()) {
                    pages.add(newPage(chapter, pages.size(), lines, titleLines));
                    lines = new ArrayList<>();
                    titleLines = 0;
                    rest = visibleHeight;
                }
                // breakText gives how many characters fit in visibleWidth; at least one is taken
                // so that a zero width or a very wide glyph cannot stall the loop.
                int count = paint.breakText(paragraph, start, paragraph.length(), true, visibleWidth, null);
                if (count <= 0) count = 1;
                String line = paragraph.substring(start, start + count);
                start += count;
                // The paragraph's last line ends in '\n', which drawPage uses to add the paragraph
                // gap and textOffset counts as one character.
                lines.add(start == paragraph.length() ? line + '\n' : line);
                if (isTitle) titleLines++;
                // Each line uses its height plus the gap below it, as in drawPage: with
                // visibleHeight 1704, textSize 48 and lineSpace 24, a page of plain text takes 24
                // lines before any paragraph gaps.
                rest -= height + (isTitle ? titleSpace : lineSpace);
            }
            if (start > 0) rest -= isTitle ? titlePara : paraSpace;
            // Only the first paragraph can be the title.
            isTitle = false;
            paragraph = reader.readLine();
        }
        // The last, partly filled page.
        if (!lines.isEmpty()) pages.add(newPage(chapter, pages.size(), lines, titleLines));
        return pages;
    }

    /**
     * position is the page's index within the chapter, and every page carries the chapter title.
     */
    private static ReaderPageState newPage(HChaptersBean chapter, int position, List<String> lines, int titleLines) {
        ReaderPageState page = new ReaderPageState();
        page.position = position;
        page.title = chapter.getTitle();
        page.lines = lines;
        page.titleLineCount = titleLines;
        return page;
    }

    private void showPage(boolean reset) {
        // Only state changes while the page view is not ready; nothing is drawn.
        if (!pageView.isReady()) return;
        if (turnMode == PageMode.SCROLL) {
            // reset is passed negated to updatePageContent and plays no part in the other modes.
            pageView.updatePageContent(!reset);
        } else {
            pageView.refreshNextPage();
        }
    }

    public void drawPage(Bitmap bitmap, boolean isThemeChanged) {
        // Skipped without error when the bitmap is missing or recycled.
        if (bitmap == null || bitmap.isRecycled()) return;
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(bgColor);
        boolean scroll = turnMode == PageMode.SCROLL;
        // Text starts below the header band, except in scroll mode, which has neither header nor
        // footer.
        int top = (scroll ? 0 : marginHeight) + paddingHeight;
        HChaptersBean chapter = getCurrentChapter();
        if (!scroll) {
            Paint.FontMetrics metrics = tipPaint.getFontMetrics();
            // Centres the tip baseline in the band: ascent is negative, so a band of 84 with
            // ascent -34 and descent 9 gives (84 + 34 - 9) / 2 = 54.5.
            float headerY = (marginHeight - metrics.ascent - metrics.descent) / 2f;
            if (chapter != null && chapter.getTitle() != null) {
                canvas.drawText(chapter.getTitle(), paddingWidth, headerY, tipPaint);
            }
            // The footer uses the same offset inside the bottom band.
            float footerY = viewHeight - marginHeight + headerY;
            String time = DateFormat.getTimeInstance(DateFormat.SHORT).format(new Date());
            String level = NumberFormat.getPercentInstance().format(battery / 100.0);
            canvas.drawText(time + ' ' + level, paddingWidth, footerY, tipPaint);
            // The page number appears only when a chapter is fully open, right-aligned to the side
            // padding.
            if (status == STATUS_FINISH) {
                String pageNo = String.valueOf(curPage.position + 1) + '/' + curPages.size();
                canvas.drawText(pageNo, viewWidth - paddingWidth - tipPaint.measureText(pageNo), footerY, tipPaint);
            }
        }
        // Placement follows paginate: y moves down by the line height to the baseline, then by the
        // line gap, plus the paragraph gap after a line ending in '\n'.
        if (status == STATUS_FINISH && curPage != null) {
            float y = top;
            List<String> lines = curPage.lines;
            for (int i = 0; i < lines.size(); i++) {
                String line = lines.get(i);
                boolean title = i < curPage.titleLineCount;
                boolean end = line.endsWith(String.valueOf('\n'));
                y += title ? titleSize : textSize;
                canvas.drawText(end ? line.substring(0, line.length() - 1) : line, paddingWidth, y, title ? titlePaint : textPaint);
                y += title ? titleSpace : lineSpace;
                if (end) y += title ? titlePara : paraSpace;
            }
        } else if (chapter != null && chapter.getTitle() != null) {
            // 加载中、出错、未解锁：页面中间显示章节标题
            float width = titlePaint.measureText(chapter.getTitle());
            canvas.drawText(chapter.getTitle(), Math.max(paddingWidth, (viewWidth - width) / 2f),
                    (scroll ? bitmap.getHeight() : viewHeight) / 2f, titlePaint);
        }
        // postInvalidate can be called from any thread, unlike invalidate.
        pageView.postInvalidate();
    }

    private int dp(int value) {
        // Converts to whole pixels, dropping the fraction: 28dp at density 2.75 is 77.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    private int sp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, context.getResources().getDisplayMetrics());
    }
}
