/*
 * Serializable summary of one book in a subcategory: id, name, category name, cover, intro, word
 * count and a completion state code. It has only plain getters and setters, with no derived values
 * or checks.
 */
package com.cymelix.kika.bean;

import java.io.Serializable;

public class HSubCategoryBean implements Serializable
{
    /**
     * An explicit serialVersionUID keeps serialized copies compatible while the field set is
     * unchanged.
     */
    private static final long serialVersionUID = -6063758715530751876L;
    /**
     * Completion state is an int code stored as given; its values are not interpreted here.
     */
    private int bookCompleteState;
    private long bookId;
    private String bookName;
    private String cateName;
    private String cover;
    private String intro;
    private int wordCount;

    public int getBookCompleteState()
    {
        return bookCompleteState;
    }

    public long getBookId()
    {
        return bookId;
    }

    public String getBookName()
    {
        return bookName;
    }

    public String getCateName()
    {
        return cateName;
    }

    public String getCover()
    {
        return cover;
    }

    public String getIntro()
    {
        return intro;
    }

    public int getWordCount()
    {
        return wordCount;
    }

    public void setBookCompleteState(int bookCompleteState)
    {
        this.bookCompleteState = bookCompleteState;
    }

    public void setBookId(long bookId)
    {
        this.bookId = bookId;
    }

    public void setBookName(String bookName)
    {
        this.bookName = bookName;
    }

    public void setCateName(String cateName)
    {
        this.cateName = cateName;
    }

    public void setCover(String cover)
    {
        this.cover = cover;
    }

    public void setIntro(String intro)
    {
        this.intro = intro;
    }

    public void setWordCount(int wordCount)
    {
        this.wordCount = wordCount;
    }
}
