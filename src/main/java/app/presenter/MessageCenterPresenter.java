/*
 * Drives a MessageView: loadMessages fetches one page of the message list, and markMessageRead
 * reports a message as read. Both requests run on an io thread and deliver results on the Android
 * main thread. Each response code is compared with IntentKeys.CODE_SUCCESS, and failures are
 * logged through EventLogger under MessageCenterError.
 */
package app.presenter;

import com.cymelix.kika.base.HNet;
import com.cymelix.kika.bean.messageCenter.HMessageListBean;
import com.cymelix.kika.utils.HEventEnums;

import javax.inject.Inject;

import app.support.EventLogger;
import app.support.LogUtils;
import app.view.MessageView;
import constants.IntentKeys;
import codec.StringDecoder;
import network.ApiPaths;
import network.ApiService;
import rx.android.schedulers.AndroidSchedulers;

import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * 消息中心,展示消息列表页面
 */

public class MessageCenterPresenter extends BasePresenter<MessageView> {
    private final ApiService service;


    @Inject
    public MessageCenterPresenter(ApiService apiService) {
        service = apiService;
    }

    /**
     * 加载消息数据
     *
     * @param loadType 加载类型
     */
    public void loadMessages(final int loadType) {
        // loadType is sent to the server unchanged and checked again when the result arrives; it
        // is final so the anonymous subscriber can read it.
        addSubscription(service.getMessageList(ApiPaths.MESSAGE_LIST, loadType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HNet<HMessageListBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.logVerbose(e.toString());
                        if (view != null) {
                            // Transport errors show code 0.
                            view.showError(0);
                        }

                        handleError(e, HEventEnums.MessageCenterError);
                    }

                    @Override
                    public void onNext(HNet<HMessageListBean> messageListBeanHNet) {
                        if (messageListBeanHNet != null && view != null) {
                            if (messageListBeanHNet.getCode() == IntentKeys.CODE_SUCCESS) {
                                // The page is shown with a flag that is true only when loadType is
                                // 1. A success response is expected to carry data, because
                                // getData() is used without a null check.
                                view.showMessages(messageListBeanHNet.getData().getList(),
                                        loadType == 1);
                                view.hideLoading();
                            } else {
                                // Non-success codes are shown to the view as they are and logged
                                // with the code.
                                view.showError(messageListBeanHNet.getCode());
                                EventLogger.logEnumPair(HEventEnums.MessageCenterError,
                                        StringDecoder.decode("", ""),
                                        String.valueOf(messageListBeanHNet.getCode()));
                            }
                        } else {
                            // Reached for a null response and also when the view detached before
                            // the response arrived.
                            if (view != null) {
                                view.showError(0);
                            }
                            EventLogger.logEnumPair(HEventEnums.MessageCenterError,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""));
                        }
                    }
                }));
    }

    /**
     * 设置消息标记为已读
     *
     * @param messageId 消息ID
     */
    public void markMessageRead(long messageId) {
        addSubscription(service.markMessageRead(ApiPaths.MESSAGE_READ, messageId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HNet<Object>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed read mark is only logged; unlike loadMessages, the view is not
                        // told.
                        LogUtils.logVerbose(e.toString());
                        handleError(e, HEventEnums.MessageCenterError);
                    }

                    @Override
                    public void onNext(HNet<Object> objectHNet) {
                        if (objectHNet != null && view != null) {
                            // A success changes nothing on screen. A non-success code is only
                            // logged, again without telling the view.
                            if (objectHNet.getCode() != IntentKeys.CODE_SUCCESS) {
                                EventLogger.logEnumPair(HEventEnums.MessageCenterError,
                                        StringDecoder.decode("", ""),
                                        String.valueOf(objectHNet.getCode()));
                            }
                        } else {
                            if (view != null) {
                                // A null response is the one case in this method where the view
                                // sees an error, with code 0.
                                view.showError(0);
                            }
                            EventLogger.logEnumPair(HEventEnums.MessageCenterError,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""));
                        }
                    }
                }));
    }



}
