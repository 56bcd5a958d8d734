/*
 * Serializable holder of one int action code with a getter only; it reads 0 when unset.
 */
package com.cymelix.kika.bean;

import java.io.Serializable;

/**
 * The outcome of reporting a comment or its writer.
 */
public class HReportUserBean implements Serializable {
    private int actionType;

    public int getActionType() {
        return actionType;
    }
}
