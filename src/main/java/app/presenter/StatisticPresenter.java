/*
 * Sends one reading record for a book chapter as a JSON string to the statistics endpoint. The
 * record holds the book id parsed as a long, the chapter id and the current time in seconds,
 * wrapped in an array under a decoded key. On a success response with a view attached and
 * shouldPost set, an empty string is posted on a LiveEventBus channel. Errors go to handleError.
 */
package app.presenter;

import com.cymelix.kika.base.HNet;
import com.cymelix.kika.utils.HEventEnums;
import com.jeremyliao.liveeventbus.LiveEventBus;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.schedulers.Schedulers;

import codec.StringDecoder;
import constants.IntentKeys;
import app.view.BaseView;
import network.ApiPaths;
import network.ApiService;
import rx.android.schedulers.AndroidSchedulers;

public class StatisticPresenter extends BasePresenter<BaseView> {


    private final ApiService api;

    @Inject
    public StatisticPresenter(ApiService api) {
        this.api = api;
    }


    /**
     * shouldPost only controls the bus notification; the statistics request is sent in every case.
     */
    public void postStatistic(String bookId, int chapterId, boolean shouldPost) {

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            JSONObject record = new JSONObject();
            record.put(StringDecoder.decode("", ""), Long.parseLong(bookId));
            record.put(StringDecoder.decode("", ""), chapterId);
            // Dividing milliseconds by 1000 gives whole seconds; for example, 1234567 ms becomes
            // 1234.
            Long startTime = System.currentTimeMillis() / 1000;
            record.put(StringDecoder.decode("", ""), startTime);
            jsonArray.put(record);
            jsonObject.put(StringDecoder.decode("", ""), jsonArray);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The empty string is used only if jsonObject was never assigned.
        String jsonString = jsonObject != null ? jsonObject.toString() : "";

        addSubscription(api.postStatistics(ApiPaths.STATISTIC, jsonString)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HNet>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        handleError(e, HEventEnums.postStatisticError);
                    }

                    @Override
                    public void onNext(HNet result) {
                        // All four conditions must hold before the event bus is notified; any
                        // other response is ignored.
                        if (result != null
                                && result.getCode() == IntentKeys.SUCCESS_CODE
                                && view != null
                                && shouldPost) {
                            LiveEventBus.get(StringDecoder.decode("", "")).post("");
                        }
                    }
                }));
    }


}
