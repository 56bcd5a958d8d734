package com.cymelix.kika.bean.search;

import com.cymelix.kika.base.HNet;

import java.util.List;

/**
 * The cached answer of the hot search words.
 */
public class HotDataWord extends HNet<List<String>> {
}
