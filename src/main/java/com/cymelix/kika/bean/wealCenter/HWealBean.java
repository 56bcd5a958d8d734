/*
 * Describes one reward task and its progress, and can hold further tasks of the same type in
 * readTasks, so a task may be the root of a small tree. Only the code, completion state, reading
 * time, reading progress, claimed-task count and nested list have setters; title, detail, reward
 * count and the completed and total counts stay as loaded.
 */
package com.cymelix.kika.bean.wealCenter;

import java.io.Serializable;
import java.util.List;

/**
 * A reward task; completeStateCode 1 open, 2 done and not yet claimed, 3 claimed.
 */
public class HWealBean implements Serializable {
    private int code;
    private String title;
    private String detail;
    private int giftCount;
    private int completeStateCode;
    /**
     * Paired with totalCount as "done so far out of total"; nothing in this class keeps
     * completeCount within 0..totalCount, so clamp before showing a ratio.
     */
    private int completeCount;
    private int totalCount;
    private long readTime;
    private int readProgress;
    private int hasGetReadTaskCount;
    /**
     * Null until set, and each nested task can carry its own list, so code walking the tree has to
     * check for null at every level.
     */
    private List<HWealBean> readTasks;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getTitle() {
        return title;
    }

    public String getDetail() {
        return detail;
    }

    public int getGiftCount() {
        return giftCount;
    }

    public int getCompleteStateCode() {
        return completeStateCode;
    }

    public void setCompleteStateCode(int completeStateCode) {
        this.completeStateCode = completeStateCode;
    }

    public int getCompleteCount() {
        return completeCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public long getReadTime() {
        return readTime;
    }

    public void setReadTime(long readTime) {
        this.readTime = readTime;
    }

    public int getReadProgress() {
        return readProgress;
    }

    public void setReadProgress(int readProgress) {
        this.readProgress = readProgress;
    }

    public int getHasGetReadTaskCount() {
        return hasGetReadTaskCount;
    }

    public void setHasGetReadTaskCount(int hasGetReadTaskCount) {
        this.hasGetReadTaskCount = hasGetReadTaskCount;
    }

    public List<HWealBean> getReadTasks() {
        return readTasks;
    }

    public void setReadTasks(List<HWealBean> readTasks) {
        this.readTasks = readTasks;
    }
}
