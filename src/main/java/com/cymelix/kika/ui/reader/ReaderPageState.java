/*
 * Mutable page data: lines, a position, and a title with its line count. A new instance has a
 * non-null title, zero title lines and null lines.
 */
package com.cymelix.kika.ui.reader;

import java.util.List;

public class ReaderPageState {
    int titleLineCount;
    int position;
    String title;
    List<String> lines;

    public ReaderPageState() {
        this.titleLineCount = 0;
        this.title = "";
    }
}
