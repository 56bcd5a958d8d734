package app.view;

import com.cymelix.kika.base.HNet;
import com.cymelix.kika.bean.bookDetail.HTableBean;
import com.cymelix.kika.bean.bookOrder.HChapterOrder;
import com.cymelix.kika.bean.chapterDetail.HChapterConfig;
import com.cymelix.kika.bean.chapterDetail.HChapterDetail;

public interface ChapterListView extends BaseView {

    void showChapter(HNet<HChapterDetail> data);// 章节

    void showTable(HNet<HTableBean> data);   // 目录

    /**
     * Pay code travels alongside the HNet response, not inside it.
     */
    void showChapterOrder(HNet<HChapterOrder> data, int payCode);

    /**
     * The type argument is passed alongside the config response.
     */
    void showChapterConfig(HNet<HChapterConfig> data, int type);

}
