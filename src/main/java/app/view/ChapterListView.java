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
     * The chapter index travels alongside the HNet response, not inside it.
     */
    void showChapterOrder(HNet<HChapterOrder> data, int chapterIndex);

    /**
     * The chapter index is passed alongside the config response.
     */
    void showChapterConfig(HNet<HChapterConfig> data, int chapterIndex);

}
