/*
 * Describes one recommended book: id, name, author, cover, category name, badge, tags, score,
 * intro, counts, completion state, and sample text with the next chapter's id and title. Apart
 * from getBookStringId and isCompleteBook, each member stores or returns a field unchanged.
 * HRebookList holds a list of these next to an HBookSeries.
 */
package com.cymelix.kika.bean.bookDetail;

import java.io.Serializable;
import java.util.List;

public class HReBookBean implements Serializable {
    /**
     * Fixed so that serialized instances keep matching this class. Changing it stops earlier
     * instances from being read back.
     */
    private static final long serialVersionUID = -8528355181407521220L;
    private String author;
    private String badge;
    private int bookCompleteState;
    private long bookId;
    private String bookName;
    /**
     * Kept as a String, unlike HDataBean.score, so no numeric range or parsing applies here. Code
     * that needs a number must parse it.
     */
    private String bookScore;
    /**
     * Plain strings, not HBookTag objects, so the tags carry no id or category flag.
     */
    private List<String> bookTags;
    private String cateName;
    private String cover;
    private String intro;
    /**
     * Pairs with sampleNextChapterTitle. The two are set through separate setters, and nothing
     * here checks that they match.
     */
    private long sampleNextChapterId;
    private String sampleNextChapterTitle;
    private String sampleParagraph;
    private String sampleTitle;
    /**
     * views is a long and wordCount is an int. Both default to 0.
     */
    private long views;
    private int wordCount;

    public String getAuthor() {
        return this.author;
    }

    public String getBadge() {
        return this.badge;
    }

    public int getBookCompleteState() {
        return this.bookCompleteState;
    }

    public long getBookId() {
        return this.bookId;
    }

    public String getBookName() {
        return this.bookName;
    }

    public String getBookScore() {
        return this.bookScore;
    }

    public String getBookStringId() {
        // Decimal text of bookId: 7 gives "7", and an unset id gives "0".
        return this.bookId + "";
    }

    public List<String> getBookTags() {
        // Returns the stored list reference, or null if it was never set.
        return this.bookTags;
    }

    public String getCateName() {
        return this.cateName;
    }

    public String getCover() {
        return this.cover;
    }

    public String getIntro() {
        return this.intro;
    }

    public long getSampleNextChapterId() {
        return this.sampleNextChapterId;
    }

    public String getSampleNextChapterTitle() {
        return this.sampleNextChapterTitle;
    }

    public String getSampleParagraph() {
        return this.sampleParagraph;
    }

    public String getSampleTitle() {
        return this.sampleTitle;
    }

    public long getViews() {
        return this.views;
    }

    public int getWordCount() {
        return this.wordCount;
    }

    /**
     * Complete only when bookCompleteState is HTableBean.BOOK_FINISH (1). 0 and every other value give false.
     */
    public boolean isCompleteBook() {
        return this.bookCompleteState == HTableBean.BOOK_FINISH;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public void setBookCompleteState(int bookCompleteState) {
        this.bookCompleteState = bookCompleteState;
    }

    public void setBookId(long bookId) {
        this.bookId = bookId;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setBookScore(String bookScore) {
        this.bookScore = bookScore;
    }

    public void setBookTags(List<String> bookTags) {
        // Stores the caller's list itself, so later edits to it are visible through getBookTags.
        this.bookTags = bookTags;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setSampleNextChapterId(long sampleNextChapterId) {
        this.sampleNextChapterId = sampleNextChapterId;
    }

    public void setSampleNextChapterTitle(String sampleNextChapterTitle) {
        this.sampleNextChapterTitle = sampleNextChapterTitle;
    }

    public void setSampleParagraph(String sampleParagraph) {
        this.sampleParagraph = sampleParagraph;
    }

    public void setSampleTitle(String sampleTitle) {
        this.sampleTitle = sampleTitle;
    }

    public void setViews(long views) {
        this.views = views;
    }

    public void setWordCount(int wordCount) {
        this.wordCount = wordCount;
    }
}
