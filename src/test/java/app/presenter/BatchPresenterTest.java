/*
 * Each test resets the backend, builds an ActivityModule through AppComponentBuilder, and drives a
 * presenter whose results reach an attached view asynchronously. The test then polls with
 * AppHost.settle until the view field it watches is set. Reader keeps only the last refusal code,
 * order and chapter it received, so a field is cleared before any step whose outcome is checked
 * against it.
 */
package app.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cymelix.kika.AppHost;
import com.cymelix.kika.HostApplication;

import com.cymelix.kika.base.HNet;
import com.cymelix.kika.bean.bookDetail.HTableBean;
import com.cymelix.kika.bean.bookOrder.HBatchContent;
import com.cymelix.kika.bean.bookOrder.HBatchOrderBean;
import com.cymelix.kika.bean.bookOrder.HChapterOrder;
import com.cymelix.kika.bean.bookOrder.HItemConfigBean;
import com.cymelix.kika.bean.chapterDetail.HChapterConfig;
import com.cymelix.kika.bean.chapterDetail.HChapterDetail;
import com.cymelix.kika.network.module.KiKaModule;
import com.cymelix.kika.ui.reader.ReadSettings;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.di.ActivityModule;
import app.di.AppComponentBuilder;
import app.network.di.NetworkModule;
import app.view.ChapterListView;
import app.view.OrderView;
import backend.Backend;
import common.Constants;
import constants.IntentKeys;
import network.ApiPaths;

/**
 * The reader's presenter: a chapter past the free ones is refused until it is bought, buying needs the balance,
 * and a bought chapter comes back encrypted in the form the reader decrypts. Buying one from the catalogue leaves
 * the reader's volume-key setting as it was.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class BatchPresenterTest {

    /**
     * Records what BatchPresenter hands back: refused holds the pay code from showPayError, and
     * order and chapter hold the data of the last result; the other callbacks do nothing.
     */
    static class Reader implements OrderView {
        Integer refused;
        HBatchOrderBean order;
        HChapterDetail chapter;

        public void showBatchContent(HNet<HBatchContent> data) { }
        public void showChapterContent(HNet<HChapterDetail> data) { chapter = data.getData(); }
        public void showBatchOrderResult(HNet<HBatchOrderBean> data) { order = data.getData(); }
        public void showPayError(String requestTag, int payCode) { refused = payCode; }
        public void showItemConfig(HNet<HItemConfigBean> data) { }
        public void showError(int code) { }
        public void hideLoading() { }
    }

    @Test
    public void aPaidChapterIsReadOnceBought() throws Exception {
        // The checks rely on this reset, because the balance after the claimed task must be
        // exactly 20.
        Backend.start().reset();
        ActivityModule component = component();
        BatchPresenter presenter = new BatchPresenter(component.getContext(), component.getApiService());
        Reader reader = new Reader();
        presenter.attachView(reader);

        // Loading this chapter before any purchase must end in showPayError with CODE_NEED_BUY.
        presenter.loadChapterDetail("101004");
        assertTrue(AppHost.settle(5000, () -> reader.refused != null));
        assertEquals(IntentKeys.CODE_NEED_BUY, (int) reader.refused);

        // Cleared so the next settle waits for the refusal of the order attempt instead of finding
        // the earlier one.
        reader.refused = null;
        // With no balance yet, the batch order is refused with the same code.
        presenter.loadBatchOrder("101004", "b1");
        assertTrue(AppHost.settle(5000, () -> reader.refused != null));
        assertEquals(IntentKeys.CODE_NEED_BUY, (int) reader.refused);

        // a claimed reading task pays 20 coupons, the price of a chapter of this book
        assertEquals(20, component.getApiService().completeTask(ApiPaths.COMPLETE_TASK, 1002)
                .toBlocking().first().getData().getCouponBalance());
        // Worked numbers: 20 coupons from the task minus one 20-coupon chapter leaves the 0
        // checked below.
        presenter.loadBatchOrder("101004", "b1");
        assertTrue(AppHost.settle(5000, () -> reader.order != null));
        assertEquals(0, reader.order.getCouponBalance());

        // Once the chapter is bought, the same request delivers it through showChapterContent
        // instead of refusing it.
        presenter.loadChapterDetail("101004");
        assertTrue(AppHost.settle(5000, () -> reader.chapter != null));
        // Decrypts the content the way the reader does: Base64 text, AES in CBC mode with PKCS5
        // padding, the key and IV taken from the bytes of Constants.KEY and Constants.IV, and the
        // result read as UTF-8.
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Constants.KEY.getBytes(), "AES"),
                new IvParameterSpec(Constants.IV.getBytes()));
        String text = new String(cipher.doFinal(Base64.getDecoder().decode(reader.chapter.getContent())),
                StandardCharsets.UTF_8);
        assertTrue(reader.chapter.isEncrypted());
        assertTrue(text.contains("candles"));
        // Requesting chapter 101099 directly returns a response whose data is null.
        assertNull(component.getApiService().getChapterDetail(ApiPaths.CHAPTER_DETAIL_PATH, "101099")
                .toBlocking().first().getData());
    }

    @Test
    public void aChapterOrderedFromTheCatalogueLeavesTheVolumeKeysAlone() throws Exception {
        Backend.start().reset();
        ActivityModule component = component();
        // Claims the 20-coupon task first so the chapter order has a balance to pay from.
        component.getApiService().completeTask(ApiPaths.COMPLETE_TASK, 1002).toBlocking().first();
        ChapterPresenter presenter = new ChapterPresenter(component.getApiService());
        // A one-element array lets the anonymous view store the response, because a local captured
        // by an inner class must be effectively final.
        HNet<?>[] order = new HNet<?>[1];
        presenter.attachView(new ChapterListView() {
            public void showChapter(HNet<HChapterDetail> data) { }
            public void showTable(HNet<HTableBean> data) { }
            public void showChapterOrder(HNet<HChapterOrder> data, int chapterIndex) { order[0] = data; }
            public void showChapterConfig(HNet<HChapterConfig> data, int chapterIndex) { }
            public void showError(int code) { }
            public void hideLoading() { }
        });

        presenter.loadChapterOrder("101004", 4);
        assertTrue(AppHost.settle(5000, () -> order[0] != null));
        assertEquals(IntentKeys.SUCCESS_CODE, order[0].getCode());
        // Buying through ChapterPresenter must not switch on volume-key paging in the shared
        // ReadSettings.
        assertFalse(ReadSettings.getInstance().isVolumeKeyPaging());
    }

    /**
     * Builds the dependency graph again on each call, from a new NetworkModule and a KiKaModule
     * over the Robolectric application.
     */
    private static ActivityModule component() {
        return AppComponentBuilder.builder().networkModule(new NetworkModule())
                .kiKaModule(new KiKaModule(RuntimeEnvironment.getApplication())).build();
    }
}
