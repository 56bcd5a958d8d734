/*
 * Records a reading position for one book (book id and name, cover, chapter index and id, page
 * position) and stores it with Java object serialization. save writes the whole object to a file
 * path, and read restores it from the same path. For files that were already saved to keep
 * loading, serialVersionUID and the field names must stay the same.
 */
package com.cymelix.kika.bean.bookDetail;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import app.support.FileUtils;

public class HistorySaveBean implements Serializable {
    private static final long serialVersionUID = -6828512216425364310L;
    private String bookId;
    private String bookName;
    private int chapter;
    private long chapterId;
    private String cover;
    private int pagePos;

    /**
     * The parameter order is (bookId, chapterId, chapter, pagePos, ...), not the field order. An
     * int argument widens to the long chapterId, so int values passed in the wrong slots still
     * compile.
     */
    public HistorySaveBean(String bookId, long chapterId, int chapter, int pagePos, String cover, String bookName) {
        this.bookId = bookId;
        this.chapter = chapter;
        this.pagePos = pagePos;
        this.chapterId = chapterId;
        this.cover = cover;
        this.bookName = bookName;
    }

    /**
     * Sets the numeric fields to zero explicitly. bookId, cover and bookName stay null.
     */
    public HistorySaveBean() {
        this.chapter = 0;
        this.pagePos = 0;
        this.chapterId = 0;
    }

    public static HistorySaveBean read(String path) {
        // A missing file returns null without anything being opened. A read failure, or a file
        // holding another type (ClassCastException), is caught and printed and also returns null,
        // so a caller cannot tell these cases apart.
        if (!FileUtils.fileExists(path)) {
            return null;
        }
        HistorySaveBean historySaveBean = null;
        try {
            ObjectInputStream objectInputStream = new ObjectInputStream(new FileInputStream(path));
            historySaveBean = (HistorySaveBean) objectInputStream.readObject();
            objectInputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return historySaveBean;
    }

    public static void save(String path, HistorySaveBean historySaveBean) {
        try {
            // FileOutputStream replaces any existing file at path. Errors are printed and
            // swallowed, so the caller gets no signal that the save failed.
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(new FileOutputStream(path));
            objectOutputStream.writeObject(historySaveBean);
            objectOutputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getBookId() {
        return this.bookId;
    }

    public String getBookName() {
        return this.bookName;
    }

    public int getChapter() {
        return this.chapter;
    }

    public long getChapterId() {
        return this.chapterId;
    }

    public String getCover() {
        return this.cover;
    }

    public int getPagePos() {
        return this.pagePos;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setChapter(int chapter) {
        this.chapter = chapter;
    }

    public void setChapterId(long chapterId) {
        this.chapterId = chapterId;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setPagePos(int pagePos) {
        this.pagePos = pagePos;
    }
}
