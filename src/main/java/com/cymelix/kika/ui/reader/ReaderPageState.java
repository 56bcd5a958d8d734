package com.cymelix.kika.ui.reader;

import java.util.List;

public class ReaderPageState {
    int count;
    int position;
    String title;
    List<String> pageTitles;

    public ReaderPageState() {
        this.count = 0;
        this.title = "";
    }
}
