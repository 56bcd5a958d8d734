/*
 * Backs a WealView for a rewards screen: daily check-in, the gift exchange list, the new-user gift
 * list, and completing tasks one at a time or in a batch. Each request runs on an io thread,
 * answers on the Android main thread, hides loading in onCompleted, and logs outcomes to
 * EventLogger under the HEventEnums value for that call. Before lists are shown,
 * markCompletedTasks and fillReadTasks rewrite task states in place from flags and counters kept
 * in PrefsManager and UserPrefs, setting some tasks to state 2. executeTasks later sends
 * completeTask for every task in state 2.
 */
package app.presenter;

import com.cymelix.kika.KiKaApplication;
import com.cymelix.kika.base.HNet;
import com.cymelix.kika.bean.newUser.HNewUserGiftBean;
import com.cymelix.kika.bean.wealCenter.HDailyCheckBean;
import com.cymelix.kika.bean.wealCenter.HGiftCenterBean;
import com.cymelix.kika.bean.wealCenter.HWealBean;
import com.cymelix.kika.ui.activity.LoginActivity;
import com.cymelix.kika.utils.HEventEnums;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import app.support.DateUtils;
import app.support.EventLogger;
import app.support.LogUtils;
import app.support.PrefsManager;
import app.support.ToastUtils;
import app.support.UserPrefs;
import app.view.WealView;
import constants.IntentKeys;
import codec.StringDecoder;
import network.ApiPaths;
import network.ApiService;
import rx.android.schedulers.AndroidSchedulers;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class WealCenterPresenter extends BasePresenter<WealView> {

    private ApiService service;

    @Inject
    public WealCenterPresenter(ApiService apiService) {
        this.service = apiService;
    }

    /**
     * 签到
     */
    public void checkIn() {

        addSubscription(service.dailyCheckIn(ApiPaths.CHECK_IN)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HNet<HDailyCheckBean>>() {
                    @Override
                    public void onCompleted() {
                        if (view != null) {
                            view.hideLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.logVerbose(StringDecoder.decode("", "") + e);
                        if (view != null) {
                            view.showError(0);
                        }
                        handleError(e, HEventEnums.CheckInDayError);
                    }

                    @Override
                    public void onNext(HNet<HDailyCheckBean> dailyCheckBeanHNet) {
                        if (null != dailyCheckBeanHNet && view != null) {
                            if (dailyCheckBeanHNet.getCode() == IntentKeys.CODE_SUCCESS) {
                                // 签到成功
                                view.showDailyCheckResult(dailyCheckBeanHNet.getData());
                                EventLogger.logEnumEvent(HEventEnums.CheckInDaySucc);
                            } else if (dailyCheckBeanHNet.getCode() == IntentKeys.CODE_SHOW_MESSAGE) {
                                // CODE_SHOW_MESSAGE only toasts the server's message; the view
                                // gets neither a result nor an error.
                                ToastUtils.showLongToast(dailyCheckBeanHNet.getMsg());
                            } else if (dailyCheckBeanHNet.getCode() == IntentKeys.CODE_NOT_LOGGED_IN
                                    && KiKaApplication.getInstance().getCurrentActivity() != null) { // 为登录转登录页面
                                // Opens login from whichever activity the application reports as
                                // current. If there is none, a not-logged-in code falls to the
                                // last branch and is shown as an error.
                                LoginActivity.start(KiKaApplication.getInstance().getCurrentActivity());
                            } else {
                                // The raw server code is shown and logged as text.
                                view.showError(dailyCheckBeanHNet.getCode());
                                EventLogger.logEnumPair(HEventEnums.CheckInDayError, StringDecoder.decode("", ""),
                                        "" + dailyCheckBeanHNet.getCode());
                            }
                        } else {
                            if (view != null) {
                                // A null response, or one that arrives after the view detached,
                                // shows 0 and is logged without a code.
                                view.showError(0);
                            }
                            EventLogger.logEnumPair(HEventEnums.CheckInDayError, StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""));
                        }
                    }
                }));
    }

    /**
     * 礼品兑换页面
     */
    public void loadGiftCenter() {
        addSubscription(service.getGiftCenter(ApiPaths.GIFT_CENTER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HNet<HGiftCenterBean>>() {
                    @Override
                    public void onCompleted() {
                        if (view != null) {
                            view.hideLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.logVerbose(StringDecoder.decode("", "") + e);
                        if (view != null) {
                            // The gift center reports through its own error callback: transport
                            // failures pass CODE_REQUEST_FAILED, server codes pass through
                            // unchanged, and a null response passes 0.
                            view.showGiftCenterError(IntentKeys.CODE_REQUEST_FAILED);
                        }
                        handleError(e, HEventEnums.WealCenterError);
                    }

                    @Override
                    public void onNext(HNet<HGiftCenterBean> giftCenterResult) {
                        if (null != giftCenterResult && view != null) {
                            if (giftCenterResult.getCode() == IntentKeys.CODE_SUCCESS) {
                                view.showGiftCenter(giftCenterResult.getData());
                                EventLogger.logEnumEvent(HEventEnums.WealCenterSucc);
                            } else {
                                view.showGiftCenterError(giftCenterResult.getCode());
                                EventLogger.logEnumPair(HEventEnums.WealCenterError,
                                        StringDecoder.decode("", ""),
                                        "" + giftCenterResult.getCode());
                            }
                        } else {
                            if (view != null) {
                                view.showGiftCenterError(0);
                            }
                            EventLogger.logEnumPair(HEventEnums.WealCenterError, StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""));
                        }
                    }
                }));
    }

    /**
     * 新人赠送礼品列表
     */
    public void loadNewUserGift() {
        addSubscription(service.getNewUserGift(ApiPaths.NEW_USER_GIFT)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HNet<HNewUserGiftBean>>() {
                    @Override
                    public void onCompleted() {
                        if (view != null) {
                            view.hideLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.logVerbose(StringDecoder.decode("", "") + e);
                        if (view != null) {
                            view.showError(0);
                        }
                        handleError(e, HEventEnums.UserGiftError);
                    }

                    @Override
                    public void onNext(HNet<HNewUserGiftBean> newUserGiftBeanHNet) {
                        if (null != newUserGiftBeanHNet && view != null) {
                            if (newUserGiftBeanHNet.getCode() == IntentKeys.CODE_SUCCESS) {
                                // The gift list goes through markCompletedTasks first. That call
                                // changes task states and records in preferences whether every
                                // task was already in state 3.
                                view.showWealList(markCompletedTasks
                                        (newUserGiftBeanHNet.getData().getGiftList()));
                                EventLogger.logEnumEvent(HEventEnums.UserGiftSucc);
                            } else {
                                view.showError(newUserGiftBeanHNet.getCode());
                                EventLogger.logEnumPair(HEventEnums.UserGiftError,
                                        StringDecoder.decode("", ""),
                                        "" + newUserGiftBeanHNet.getCode());
                            }
                        } else {
                            if (view != null) {
                                view.showError(0);
                            }
                            EventLogger.logEnumPair(HEventEnums.UserGiftError,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""));
                        }
                    }
                }));
    }

    /**
     * Completes every task in weals whose state is 2 and shows one merged result. Each
     * completeTask call gets its own io subscription, so the calls run concurrently. zip waits for
     * one response from each before mergeDailyCheck folds them together; if any request fails, zip
     * ends with onError and the other responses are dropped. eventEnums decides which events are
     * logged; values other than NewUserTask and EveryDayTask log no error event.
     */
    public void executeTasks(List<HWealBean> weals, final HEventEnums eventEnums) {
        final List<Observable<HNet<HDailyCheckBean>>> observables = new ArrayList<>();
        HWealBean weal;
        for (int i = 0; i < weals.size(); i++) {
            weal = weals.get(i);
            if (weal.getCompleteStateCode() == 2)
                observables.add(service.completeTask(ApiPaths.COMPLETE_TASK,
                        weal.getCode()).subscribeOn(Schedulers.io()));
        }
        // The zip function runs before observeOn, so mergeDailyCheck and its logging run on an io
        // thread rather than the main thread.
        addSubscription(Observable.<HNet<HDailyCheckBean>>zip(observables, objects -> mergeDailyCheck(eventEnums, objects))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HNet<HDailyCheckBean>>() {
                    @Override
                    public void onCompleted() {
                        if (view != null) {
                            view.hideLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.logVerbose(StringDecoder.decode("", "") + e);
                        if (view != null) {
                            // Any failed request shows -100, the same default code that
                            // mergeDailyCheck uses.
                            view.showError(-100);
                        }
                        if (eventEnums == HEventEnums.NewUserTask) {
                            handleError(e, HEventEnums.NewUserTaskError);
                        } else if (eventEnums == HEventEnums.EveryDayTask) {
                            handleError(e, HEventEnums.EveryDayTaskError);
                        }
                    }

                    @Override
                    public void onNext(HNet<HDailyCheckBean> dailyCheckBeanHNet) {

                        if (view == null) {
                            return;
                        }

                        // mergeDailyCheck returns a new HNet each time and leaves data null only
                        // when no request succeeded; the code then holds the last failing code or
                        // -100. One success is enough to show the merged result, even if other
                        // tasks failed.
                        if (dailyCheckBeanHNet.getData() == null) {
                            view.showError(dailyCheckBeanHNet.getCode());
                        } else {
                            view.showDailyCheck(dailyCheckBeanHNet.getData());
                        }
                    }
                }));
    }

    /**
     * Completes a single task by id with no merging. Success and error events are logged only when
     * eventEnums is NewUserTask or EveryDayTask.
     */
    public void executeTask(final int taskId, final HEventEnums eventEnums) {
        addSubscription(service.completeTask(ApiPaths.COMPLETE_TASK, taskId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HNet<HDailyCheckBean>>() {
                    @Override
                    public void onCompleted() {
                        if (view != null) {
                            view.hideLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        LogUtils.logVerbose(StringDecoder.decode("", "") + throwable);
                        if (view != null) {
                            // Transport errors show 0 here, while the batch path shows -100.
                            view.showError(0);
                        }
                        if (eventEnums == HEventEnums.NewUserTask) {
                            handleError(throwable, HEventEnums.NewUserTaskError);
                        } else if (eventEnums == HEventEnums.EveryDayTask) {
                            handleError(throwable, HEventEnums.EveryDayTaskError);
                        }
                    }

                    @Override
                    public void onNext(HNet<HDailyCheckBean> dailyCheckBeanHNet) {
                        if (null != dailyCheckBeanHNet && view != null) {
                            if (dailyCheckBeanHNet.getCode() == IntentKeys.CODE_SUCCESS) {
                                view.showDailyCheck(dailyCheckBeanHNet.getData());
                                if (eventEnums == HEventEnums.NewUserTask) {
                                    EventLogger.logEnumEvent(HEventEnums.NewUserTask);
                                } else if (eventEnums == HEventEnums.EveryDayTask) {
                                    EventLogger.logEnumEvent(HEventEnums.EveryDayTask);
                                }
                            } else {
                                view.showError(dailyCheckBeanHNet.getCode());
                                if (eventEnums == HEventEnums.NewUserTask) {
                                    EventLogger.logEnumPair(HEventEnums.NewUserTaskError,
                                            StringDecoder.decode("", ""),
                                            "" + dailyCheckBeanHNet.getCode());
                                } else if (eventEnums == HEventEnums.EveryDayTask) {
                                    EventLogger.logEnumPair(HEventEnums.EveryDayTaskError,
                                            StringDecoder.decode("", ""),
                                            "" + dailyCheckBeanHNet.getCode());
                                }
                            }
                        } else {
                            if (view != null) {
                                view.showError(0);
                            }
                            if (eventEnums == HEventEnums.NewUserTask) {
                                EventLogger.logEnumPair(HEventEnums.NewUserTaskError,
                                        StringDecoder.decode("", ""),
                                        StringDecoder.decode("", ""));
                            } else if (eventEnums == HEventEnums.EveryDayTask) {
                                EventLogger.logEnumPair(HEventEnums.EveryDayTaskError,
                                        StringDecoder.decode("", ""),
                                        StringDecoder.decode("", ""));
                            }
                        }

                    }
                }));

    }

    /**
     * Moves the reading tasks (codes 1000, 1001, 1002 and 1005) out of weals into readTask, a
     * single summary item, and adjusts other task states from local records. readTask gets today's
     * read time, a progress level, code -1000, state 1 and the readTasks list. That list is
     * attached before it is filled, so items added below appear in readTask. weals is changed in
     * place and returned, so it must be modifiable. readTask itself is not inserted into it.
     */
    public List<HWealBean> fillReadTasks(List<HWealBean> weals, final HWealBean readTask) {
        final long readTime = getReadTime();
        final boolean isCompletedDailyTask = PrefsManager.getInstance()
                .getBooleanOrDefault(StringDecoder.decode("", ""), false);
        List<HWealBean> readTasks = new ArrayList();
        readTask.setReadTime(readTime);
        readTask.setReadTasks(readTasks);
        readTask.setCode(-1000);
        readTask.setCompleteStateCode(1);
        // currentProgress works as a countdown: it drops by one for each reading task met, so only
        // the first currentProgress + 1 reading tasks in list order can be set to state 2.
        int currentProgress = getReadProgress(readTime);
        readTask.setReadProgress(currentProgress);
        int finishedTasks = 0;//已经完成的阅读任务

        // Holds a code 2006 task that is in state 3, to be removed after the loop; if several
        // match, only the last one found is removed.
        HWealBean newsUserShare = null;
        for (int i = 0; i < weals.size(); i++) {
            HWealBean hWealBean = weals.get(i);
            int code = hWealBean.getCode();
            int completeState = hWealBean.getCompleteStateCode();
            if (hWealBean.getCode() == 2006 && hWealBean.getCompleteStateCode() == 3) {
                newsUserShare = hWealBean;
            } else if (code == 2006) {
                // A code 2006 task that is not in state 3 becomes state 2 when the stored daily
                // flag read above is true.
                if (isCompletedDailyTask && completeState != 3) {
                    hWealBean.setCompleteStateCode(2);
                }
            }

            // A code 1006 task that is not in state 3 becomes state 2 only when a per-user flag is
            // set and getReadCount is above zero. getReadCount runs once for each such task and
            // clears yesterday's count as a side effect.
            if (code == 1006 && completeState != 3) {
                boolean isNewsDetail = PrefsManager.getInstance()
                        .getUserBoolean(StringDecoder.decode("", ""), false);

                int hasGetReadTaskCount = getReadCount();
                if (isNewsDetail && hasGetReadTaskCount > 0) {
                    hWealBean.setCompleteStateCode(2);
                }
            }


            if (code == 1000
                    || code == 1001
                    || code == 1005
                    || code == 1002) {
                //遍历集合子项
                //若任务完成,加入完成的数目
                if (code == 1002 && completeState == 3) {
                    // readTask's state ends as whichever assignment came last in list order. A
                    // completed 1002 sets it to 3, and a later reading task set to 2 overwrites
                    // that, or the other way round.
                    readTask.setCompleteStateCode(3);
                    ++finishedTasks;
                } else if (completeState != 3
                        && currentProgress >= 0) {
                    // Example: a read time of 3,000,000 gives progress 1. With reading tasks in
                    // states 3, 1, 1, the first counts as finished and drops progress to 0. The
                    // second becomes state 2 at progress 0, and the third stays at state 1 at
                    // progress -1, so finishedTasks is 1.
                    hWealBean.setCompleteStateCode(2);
                    readTask.setCompleteStateCode(2);
                } else if (completeState == 3) {
                    ++finishedTasks;
                }
                // Decremented for every reading task, finished or not, so completed tasks still
                // use up a place in the countdown.
                --currentProgress;
                readTasks.add(hWealBean);
            }
        }

        // Removals wait until after the loop, because removing from weals while walking it by
        // index would skip the next element.
        if (newsUserShare != null) weals.remove(newsUserShare);

        // Only tasks seen in state 3 are counted; tasks set to state 2 above are not.
        readTask.setHasGetReadTaskCount(finishedTasks);
        // removeAll matches by HWealBean.equals, so every element equal to a collected reading
        // task leaves weals.
        if (!readTasks.isEmpty()) weals.removeAll(readTasks);
        return weals;
    }

    /**
     * 获取阅读的状态进度
     *
     * @param time 阅读的时间
     * @return 阅读进度序号
     */
    private int getReadProgress(long time) {
        // Maps read time to levels -1 through 3 using descending thresholds, where each boundary
        // value belongs to the higher level; for example, 5,400,000 gives 2 and 899,999 gives -1.
        if (time >= 9000000L) {
            return 3;
        } else if (time >= 5400000L) {
            return 2;
        } else if (time >= 2700000L) {
            return 1;
        } else if (time >= 900000L) {
            return 0;
        } else {
            return -1;
        }
    }

    /**
     * Returns today's stored count for the user, or 0 when there is none, keyed by today's date
     * string. Before that, a nonzero entry under yesterday's date is removed through
     * removeWithSeparator; a zero entry is left alone.
     */
    private int getReadCount() {
        int hasReadTasks = 0;
        String currentDate = DateUtils.getTodayDate();
        String yesterDate = DateUtils.getYesterdayDate();

        if (UserPrefs.getInstance().getInt("" + yesterDate, 0) != 0)
            UserPrefs.getInstance().removeWithSeparator("" + yesterDate);

        hasReadTasks = UserPrefs.getInstance().getInt("" + currentDate, 0);

        return hasReadTasks;
    }

    /**
     * 获取阅读时间
     */
    private long getReadTime() {
        // Same pattern as getReadCount but with long values and plain remove: yesterday's nonzero
        // entry is deleted, then today's value is returned, or 0 when absent.
        String currentDate = DateUtils.getTodayDate();
        String yesterDate = DateUtils.getYesterdayDate();
        long readTime = 0;

        if (UserPrefs.getInstance().getLong(yesterDate, 0L) != 0L)
            UserPrefs.getInstance().remove(yesterDate);

        readTime = UserPrefs.getInstance().getLong(currentDate, 0L);

        return readTime;
    }

    /**
     * Sets tasks 2004 and 2008 to state 2 when their stored flags are true and they are not in
     * state 3, then stores whether every task was in state 3. The all-completed test uses each
     * state as read before any change, so a task set to 2 here still counts as unfinished. An
     * empty list stores true.
     */
    private List<HWealBean> markCompletedTasks(List<HWealBean> weals) {
        HWealBean weal;
        boolean isCompletedDailyTask = PrefsManager.getInstance()
                .getBooleanOrDefault(StringDecoder.decode("", ""), false);
        boolean isTasksAllCompleted = true;
        for (int i = 0; i < weals.size(); i++) {
            weal = weals.get(i);
            int completeState = weal.getCompleteStateCode();
            if (completeState != 3
                    && weal.getCode() == 2004
                    && PrefsManager.getInstance()
                    .getBoolean(StringDecoder.decode("", ""))) {
                weal.setCompleteStateCode(2);
            } else if (completeState != 3
                    && weal.getCode() == 2008
                    && isCompletedDailyTask) {
                weal.setCompleteStateCode(2);
            }
            if (completeState != 3)
                isTasksAllCompleted = false;
        }
        PrefsManager.getInstance().putBoolean(StringDecoder.decode("", ""), isTasksAllCompleted);
        return weals;
    }

    /**
     * 合并签到任务的结果 HNet<HDailyCheckBean>
     *
     * @param eventEnums 事件类型
     * @param results    任务结果集合
     */
    private static HNet mergeDailyCheck(HEventEnums eventEnums, Object[] results) {
        // Successes add their addCount to a total and log eventEnums once each. The bean kept is
        // the one with the highest couponBalance, the first on ties. A failed or null response
        // logs its code, or -100, for NewUserTask and EveryDayTask only. Example: successes adding
        // 10 and 5 with balances 50 and 80, plus a failure with code 500, give the balance-80 bean
        // with addCount 15. With no successes, data stays null and the code is the last failure's,
        // or -100 when results is empty.
        HNet<HDailyCheckBean> finalResult = new HNet();

        int increaseGold = 0;
        HDailyCheckBean daily = null;
        HNet<HDailyCheckBean> result;
        int errorCode = -100;
        for (Object object : results) {
            // The cast is unchecked; zip hands over the results as Object[] in the order of the
            // observables list.
            result = (HNet<HDailyCheckBean>) object;
            if (result != null) {
                if (result.getCode() == IntentKeys.CODE_SUCCESS) {
                    increaseGold = increaseGold + result.getData().getAddCount();
                    EventLogger.logEnumEvent(eventEnums);
                    if (daily == null ||
                            daily.getCouponBalance() < result.getData().getCouponBalance()) {
                        daily = result.getData();
                    }
                    continue;
                } else {
                    errorCode = result.getCode();
                }
            } else {
                errorCode = -100;
            }
            if (eventEnums == HEventEnums.NewUserTask) {
                //统计完成新用户某项任务失败
                EventLogger.logEnumPair(HEventEnums.NewUserTaskError, StringDecoder.decode("", ""),
                        String.valueOf(errorCode));
            } else if (eventEnums == HEventEnums.EveryDayTask) {
                EventLogger.logEnumPair(HEventEnums.EveryDayTaskError, StringDecoder.decode("", ""),
                        String.valueOf(errorCode));
            }
        }

        if (daily == null) {
            finalResult.setCode(errorCode);
        } else {
            // The kept bean is changed in place: its own addCount is replaced by the total over
            // all successes.
            daily.setAddCount(increaseGold);
            finalResult.setData(daily);
        }

        return finalResult;
    }

}
