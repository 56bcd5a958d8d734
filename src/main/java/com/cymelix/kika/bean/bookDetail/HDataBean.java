package com.cymelix.kika.bean.bookDetail;

import com.cymelix.kika.bean.homeData.HomeBook;

import java.io.Serializable;
import java.util.List;

public class HDataBean
        implements Serializable {
    /**
     * Must stay unchanged so that previously serialized instances can be read back. A different
     * value makes Java deserialization reject them with InvalidClassException.
     */
    private static final long serialVersionUID = 4943614614938477434L;
    private String authorAvatar;
    private String authorId;
    private String bookAuthor;
    private int bookCompleteState;
    private long bookId;
    private String bookName;
    /**
     * The same HBookSeries type that HRebookList carries. It stays null when not set, so code
     * reading getBookSeries has to handle null.
     */
    private HBookSeries bookSeries;
    /**
     * cate and cateString are separate fields with separate setters. Nothing here derives one from
     * the other.
     */
    private int cate;
    private String cateString;
    private int chapterSize;
    /**
     * comments and commentTotalSize are independent. commentTotalSize starts at 0 and changes only
     * through its setter, so it need not equal comments.size().
     */
    private List<HComment> comments;
    private int commentTotalSize = 0;
    private HCopyrightInfo copyrightInfo;
    private String cover;
    private List<HomeBook> editorBooks;
    private String editorWords;
    private boolean hasAddShelf;
    private String intro;
    private String lastUpdateChapterName;
    private boolean limitFree;
    private List<GiftsFansItem> presentTopList;
    private List<HomeBook> recommendBooks;
    /**
     * score and views start at 0 explicitly. score is an int here, whereas HReBookBean keeps its
     * book score as a String.
     */
    private int score = 0;
    private List<HBookTag> tags;
    /**
     * A long, so counts above Integer.MAX_VALUE (2147483647) still fit.
     */
    private long views = 0L;
    private int wordCount;

    public String getAuthorAvatar() {
        return this.authorAvatar;
    }

    public String getAuthorId() {
        return this.authorId;
    }

    public String getBookAuthor() {
        return this.bookAuthor;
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

    public HBookSeries getBookSeries() {
        return this.bookSeries;
    }

    public String getBookStringId() {
        // Concatenating with "" gives the decimal form: bookId 58213 yields "58213", and a
        // never-set bookId yields "0".
        return this.bookId + "";
    }

    public int getCate() {
        return this.cate;
    }

    public String getCateString() {
        return this.cateString;
    }

    public int getChapterSize() {
        return this.chapterSize;
    }

    public int getCommentTotalSize() {
        return this.commentTotalSize;
    }

    public List<HComment> getComments() {
        // Returns the stored list itself, not a copy, so changes made through it show up in this
        // bean.
        return this.comments;
    }

    public HCopyrightInfo getCopyrightInfo() {
        return this.copyrightInfo;
    }

    public String getCover() {
        return this.cover;
    }

    public List<HomeBook> getEditorBooks() {
        return this.editorBooks;
    }

    public String getEditorWords() {
        return this.editorWords;
    }

    public String getIntro() {
        return this.intro;
    }

    public String getLastUpdateChapterName() {
        return this.lastUpdateChapterName;
    }

    public List<GiftsFansItem> getPresentTopList() {
        return this.presentTopList;
    }

    public List<HomeBook> getRecommendBooks() {
        return this.recommendBooks;
    }

    public int getScore() {
        return this.score;
    }

    public List<HBookTag> getTags() {
        return this.tags;
    }

    public long getViews() {
        return this.views;
    }

    public int getWordCount() {
        return this.wordCount;
    }

    /**
     * Only state HTableBean.BOOK_FINISH (1) counts as complete. Any other value, including the default 0
     * (HTableBean.BOOK_CONTINUE), gives false.
     */
    public boolean isCompleteBook() {
        return this.bookCompleteState == HTableBean.BOOK_FINISH;
    }

    public boolean isHasAddShelf() {
        return this.hasAddShelf;
    }

    public boolean isLimitFree() {
        return this.limitFree;
    }

    public void setAuthorAvatar(String authorAvatar) {
        this.authorAvatar = authorAvatar;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public void setBookAuthor(String bookAuthor) {
        this.bookAuthor = bookAuthor;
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

    public void setBookSeries(HBookSeries bookSeries) {
        this.bookSeries = bookSeries;
    }

    public void setCate(int cate) {
        this.cate = cate;
    }

    public void setCateString(String cateString) {
        this.cateString = cateString;
    }

    public void setChapterSize(int chapterSize) {
        this.chapterSize = chapterSize;
    }

    public void setCommentTotalSize(int commentTotalSize) {
        this.commentTotalSize = commentTotalSize;
    }

    public void setComments(List<HComment> comments) {
        // Stores the caller's reference as given, so later changes to that list are seen here too.
        this.comments = comments;
    }

    public void setCopyrightInfo(HCopyrightInfo copyrightInfo) {
        this.copyrightInfo = copyrightInfo;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setEditorBooks(List<HomeBook> editorBooks) {
        this.editorBooks = editorBooks;
    }

    public void setEditorWords(String editorWords) {
        this.editorWords = editorWords;
    }

    public void setHasAddShelf(boolean hasAddShelf) {
        this.hasAddShelf = hasAddShelf;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setLastUpdateChapterName(String lastUpdateChapterName) {
        this.lastUpdateChapterName = lastUpdateChapterName;
    }

    public void setLimitFree(boolean limitFree) {
        this.limitFree = limitFree;
    }

    public void setPresentTopList(List<GiftsFansItem> presentTopList) {
        this.presentTopList = presentTopList;
    }

    public void setRecommendBooks(List<HomeBook> recommendBooks) {
        this.recommendBooks = recommendBooks;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setTags(List<HBookTag> tags) {
        this.tags = tags;
    }

    public void setViews(long views) {
        this.views = views;
    }

    public void setWordCount(int wordCount) {
        this.wordCount = wordCount;
    }

    /**
     * Static nested class for one gift-fan entry: avatar, name, creation timestamp, a present
     * count, an icon and an id. It needs no outer instance. Because its objects sit in
     * presentTopList, it must be Serializable for the outer bean to serialize.
     */
    public static class GiftsFansItem
            implements Serializable {
        private static final long serialVersionUID = -1187287014780504160L;
        private String avatar;
        /**
         * Kept as a raw long. Nothing here converts it or gives it a unit.
         */
        private long createTs;
        private String name;
        private int presentCount;
        private String presentIcon;
        private String presentId;

        public String getAvatar() {
            return this.avatar;
        }

        public long getCreateTs() {
            return this.createTs;
        }

        public String getName() {
            return this.name;
        }

        public int getPresentCount() {
            return this.presentCount;
        }

        public String getPresentIcon() {
            return this.presentIcon;
        }

        public String getPresentId() {
            return this.presentId;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setCreateTs(long createTs) {
            this.createTs = createTs;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPresentCount(int presentCount) {
            this.presentCount = presentCount;
        }

        public void setPresentIcon(String presentIcon) {
            this.presentIcon = presentIcon;
        }

        public void setPresentId(String presentId) {
            this.presentId = presentId;
        }
    }
}
