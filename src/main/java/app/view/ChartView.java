/*
 * Extends BaseView with one callback receiving a list of chart beans inside HNet.
 */
package app.view;

import com.cymelix.kika.base.HNet;
import com.cymelix.kika.bean.chartRank.HChartBean;

import java.util.List;

public interface ChartView extends BaseView {

        void showCharts(HNet<List<HChartBean>> data);
}
