// Stand-in for pager2banner's Indicator (io.github.zguop:pager2Banner is not served): what a Banner
// tells its page indicator.
package com.to.aboomy.pager2banner;

import android.view.View;

/**
 * pager2banner's Indicator also has scroll callbacks and getParams, which this stub never uses.
 */
public interface Indicator {
    void initIndicatorCount(int pagerCount);

    View getView();

    void onPageSelected(int position);
}
