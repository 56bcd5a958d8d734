/*
 * Serializable record of one consumption list entry: count and its display string, creation
 * timestamp, date, source, resource type, title and type. Getters and setters are plain, except
 * getDate, which fills the date lazily from createTs.
 */
package com.cymelix.kika.bean;

import android.text.TextUtils;

import java.io.Serializable;

import app.support.DateUtils;

public class HConsumeListBean  implements Serializable
{
    /**
     * A fixed serialVersionUID keeps serialized instances readable across builds as long as the
     * fields stay compatible.
     */
    private static final long serialVersionUID = -3929809994627522838L;
    private int count;
    private String countString;
    private long createTs;
    private String date;
    private String from;
    private int resourceType;
    private String title;
    private int type;

    /**
     * When date is null or empty, it is formatted from createTs by DateUtils and cached in the
     * field, so later calls return that same string even if createTs changes afterward.
     */
    public String getDate()
    {
        if (TextUtils.isEmpty(date)) {
            date = DateUtils.formatTimestamp(createTs);
        }
        return date;
    }

    public int getCount()
    {
        return count;
    }

    public String getCountString()
    {
        return countString;
    }

    public long getCreateTs()
    {
        return createTs;
    }

    public String getFrom()
    {
        return from;
    }

    public int getResourceType()
    {
        return resourceType;
    }

    public String getTitle()
    {
        return title;
    }

    public int getType()
    {
        return type;
    }

    public void setCount(int count)
    {
        this.count = count;
    }

    public void setCountString(String countString)
    {
        this.countString = countString;
    }

    public void setCreateTs(long createTs)
    {
        this.createTs = createTs;
    }

    public void setFrom(String from)
    {
        this.from = from;
    }

    public void setResourceType(int resourceType)
    {
        this.resourceType = resourceType;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public void setType(int type)
    {
        this.type = type;
    }
}
