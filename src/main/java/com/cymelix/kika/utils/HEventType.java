/*
 * Lists the kinds of analytics event; NORMAL is the only kind.
 */
package com.cymelix.kika.utils;

/**
 * Kind of an analytics event.
 */
public enum HEventType {
    NORMAL
}
