/*
 * Generic serializable envelope holding a code, a message, a payload of type T and a count, each
 * with a getter and a setter. Unset fields read as 0 or null. Subclasses such as HotDataWord fix
 * the payload type.
 */
package com.cymelix.kika.base;

import java.io.Serializable;

/**
 * Response wrapper of every server call: a result code, a message, the payload and, for lists, the total count.
 */
public class HNet<T> implements Serializable {
    private int code;
    private String msg;
    private T data;
    private int count;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
