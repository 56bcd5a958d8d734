/*
 * Adds chapter-list loading and background preloading to PageProvider. loadChapters and
 * refreshChapters take the book's chapter list, realign currentIndex with the saved progress and
 * notify the listener; only loadChapters also starts content loading. After page moves, a small
 * range of indexes around currentIndex is checked, and the chapters BookFileStore does not hold
 * are passed to listener.requestChapters in a single batch.
 */
package com.cymelix.kika.ui.reader;

import com.cymelix.kika.bean.bookDetail.HChaptersBean;
import com.cymelix.kika.bean.bookshelf.HReco$RecommendBooks;

import java.io.BufferedReader;
import java.util.ArrayList;
import java.util.List;

import app.image.BookFileStore;
import app.support.LogUtils;
import codec.StringDecoder;

/**
 * 处理章节的预加载逻辑
 */
public class ChapterPreloadReader extends PageProvider {
    /**
     * 同步当前章节的index
     *
     * 匹配进度记录与目录信息
     */
    private void syncCurrentChapter() {
        // 根据记录中的章节id, 确认当前章节的index
        if (progress.getChapterId() <= 0) return ;
        // Linear search by chapter id. When no chapter matches, currentIndex and lastIndex keep
        // their old values.
        for (int i = 0; i < chapters.size(); i++) {
            HChaptersBean chapter = chapters.get(i);
            if (progress.getChapterId() == chapter.getId()) {
                currentIndex = i;
                lastIndex = currentIndex;
                return;
            }
        }
    }

    /**
     * 加载章节列表
     *
     * 得到目录信息
     * 从记录 this.progress 中, 根据章节号, 重新匹配当前打开的章节index
     * 目录加载完毕后, 开始内容加载
     */
    @Override
    public void loadChapters() {
        // With no chapter list, the method returns before chaptersLoaded is set, so content
        // loading does not start.
        if (books.getBookChapters() == null){
            return;
        }

        chapters = books.getBookChapters();
        // 确定当前目录
        this.syncCurrentChapter();
        // 目录加载完毕
        this.chaptersLoaded = true;
        if(listener != null) {
            listener.onChaptersLoaded(chapters);
        }
        // 启动内容加载
        if (!this.hasLoadedContent())
            this.loadContent();
    }

    /**
     * 章节目录数据更新处理
     */
    @Override
    public void refreshChapters() {
        // Unlike loadChapters, this never sets chaptersLoaded or starts content loading.
        if (books.getBookChapters() == null){
            return;
        }

        // Only the list assignment is synchronized; syncCurrentChapter and the listener call run
        // outside the lock.
        synchronized (this) {
            chapters = books.getBookChapters();
        }
        // 重新确定当前阅读的目录
        syncCurrentChapter();
        // 通知目录已更新
        if(listener != null) listener.onChaptersLoaded(chapters);
    }

    public ChapterPreloadReader(
            HPageView pageView,
            HReco$RecommendBooks book) {
        super(pageView, book);
    }

    @Override
    public void onRelease() {
        super.onRelease();
    }

    @Override
    boolean onPageStart() {
        boolean result = super.onPageStart();
        LogUtils.logVerboseWithTag(
                StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        // Only pageMode 1 preloads when the page starts.
        if (this.pageMode == 1) {
            LogUtils.logVerboseWithTag(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            preloadAroundCurrent();
        }
        LogUtils.logVerboseWithTag(
                StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        return result;
    }

    @Override
    boolean onPageNext() {
        boolean result = super.onPageNext();
        // Moving forward under pageMode 2 requests the chapters after the current one; pageMode 1
        // requests the range around it.
        if (this.pageMode == 2)
            preloadNextChapters();
        else if (this.pageMode == 1)
            preloadAroundCurrent();
        return result;
    }

    @Override
    boolean onPagePrev() {
        boolean result = super.onPagePrev();
        // Moving back under pageMode 2 requests the current chapter and up to two before it;
        // pageMode 1 requests the surrounding range.
        if (this.pageMode == 2)
            preloadBeforeCurrent();
        else if (this.pageMode == 1)
            preloadAroundCurrent();
        return result;
    }

    /**
     * 预加载当前章节及其前后各一章
     *
     * **/
    private void preloadAroundCurrent() {
        // The range runs from currentIndex-1 to currentIndex+1, clamped to the list. With 10
        // chapters, index 0 gives [0,1], index 5 gives [4,6] and index 9 gives [8,9].
        if(listener == null) return;
        int start = currentIndex;
        int end   = currentIndex < chapters.size()
                ? Math.min(currentIndex + 1, chapters.size() - 1) : currentIndex;
        if (currentIndex != 0
                && --start < 0) {
            start = 0;
        }
        loadChapterRange(start, end);
    }

    /**
     * 加载后面若干章节
     *
     * **/
    private void preloadNextChapters() {
        if(listener == null) return;
        // With 10 chapters and currentIndex 3, the range is [4,5]. At index 8, end becomes 10 and
        // loadChapterRange clamps it to 9. At the last chapter, nothing is requested.
        int start = currentIndex + 1;
        if (start >= chapters.size()) return;
        int end   = start + 1;
        if (end > chapters.size()) {
            end = chapters.size() - 1;
        }
        loadChapterRange(start, end);
    }

    /**
     * 加载之前若干章节
     *
     * **/
    private void preloadBeforeCurrent() {
        if(listener == null) return;
        // Covers currentIndex-2 through currentIndex; for example, index 5 gives [3,5] and index 1
        // gives [0,1].
        int start = currentIndex - 2;
        int end   = currentIndex;
        if (start < 0) start = 0;
        loadChapterRange(start, end);
    }

    /**
     * 预加载 [start, end] 区间内满足条件的章节
     */
    private void loadChapterRange(int start, int end) {
        // Clamps both ends to the list and keeps the chapters needsDownload reports. The listener
        // is called once with the whole batch, or not at all when nothing is missing. Callers
        // check that listener is non-null first.
        if (start < 0) start = 0;
        if (end >= chapters.size()) end = chapters.size()-1;

        List<HChaptersBean> preloadList = new ArrayList<>();
        for (int i = start; i <= end; i++) {
            HChaptersBean chapter = chapters.get(i);
            if(needsDownload(chapter)) {
                preloadList.add(chapter);
            }
        }
        if(!preloadList.isEmpty())
            listener.requestChapters(preloadList);
    }

    @Override
    protected boolean isChapterStored(HChaptersBean chapter) {
        // All three file-store calls use the same key: the book id, the chapter's string id and
        // its update timestamp.
        return BookFileStore.hasStoredFile(books._id, chapter.getStringId(),chapter.getUpdateTs());
    }

    protected boolean needsDownload(HChaptersBean chapter) {
        return BookFileStore.isNotStored(books._id, chapter.getStringId(),chapter.getUpdateTs());
    }

    @Override
    protected BufferedReader openChapterReader(HChaptersBean chapter) throws Exception {
        return BookFileStore.openReader(books._id, chapter.getStringId(),chapter.getUpdateTs());
    }
}
