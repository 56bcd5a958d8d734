package app.view;

import com.cymelix.kika.base.HNet;
import com.cymelix.kika.bean.bookOrder.HBatchContent;
import com.cymelix.kika.bean.bookOrder.HBatchOrderBean;
import com.cymelix.kika.bean.bookOrder.HItemConfigBean;
import com.cymelix.kika.bean.chapterDetail.HChapterDetail;

public interface OrderView extends BaseView {

    void showBatchContent(HNet<HBatchContent> data);

    void showChapterContent(HNet<HChapterDetail> data); // 章节正文内容

    void showBatchOrderResult(HNet<HBatchOrderBean> data);

    /**
     * Receives a request tag and pay code instead of an HNet response.
     */
    void showPayError(String requestTag, int payCode);

    /**
     * Item configuration arrives wrapped in HNet, like the other responses here.
     */
    void showItemConfig(HNet<HItemConfigBean> data);

}
