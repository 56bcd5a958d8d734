/*
 * Bottom-sheet dialog where the user picks a gift amount from a four-column grid and sends it to
 * the recipient id given to newInstance. After the views are bound and the presenters injected,
 * onViewCreated registers this dialog with both presenters, loads the gifts and seeds the balance
 * LiveData from preferences. Presenter callbacks update the list, the cached balance and the
 * buttons. Every balance change runs updateButtonState through the LiveData observer. totalCost,
 * set from the selected item, drives both the pre-send balance check and the local deduction after
 * a successful send.
 */
package com.cymelix.kika.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.GridLayoutManager;

import app.presenter.GiftListPresenter;
import app.presenter.MinePresenter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cymelix.kika.KiKaApplication;
import com.cymelix.kika.R;
import com.cymelix.kika.base.HNet;
import com.cymelix.kika.bean.HGiftsItemBean;
import com.cymelix.kika.bean.payment.HBalanceBean;
import com.cymelix.kika.ui.activity.HPurchaseActivity;
import com.cymelix.kika.ui.activity.LoginActivity;
import com.cymelix.kika.view.recyclerview.EasyRecyclerView;
import com.jeremyliao.liveeventbus.LiveEventBus;

import adapters.GiftAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import app.support.DisplayUtils;
import app.support.PrefsManager;
import app.support.ToastUtils;

import codec.StringDecoder;

import decoration.GridSpacingDecoration;

import constants.IntentKeys;
import listener.SafeClickListener;

import app.image.UserManager2;

import app.di.DaggerAppInjector;

import app.view.GiftsView;
import app.view.BalanceView;

public class HSendGiftsDialog extends DialogFragment implements GiftsView, BalanceView {
    /**
     * Multiplier for the selected item's count. Nothing here changes it from 1, so totalCost
     * equals the item count.
     */
    private int quantity = 1;
    /**
     * Cost of the current selection, written only by updateTotal. It is compared against balance
     * before sending and subtracted from the stored balance after a send.
     */
    private int totalCost;
    private GiftAdapter adapter;

    @Inject
    GiftListPresenter giftListPresenter;

    @Inject
    MinePresenter balancePresenter;

    @BindView(R.id.rvAmount)
    EasyRecyclerView rvAmount;

    @BindView(R.id.tvTotal)
    TextView tvTotal;

    @BindView(R.id.tvTopUp)
    TextView tvTopUp;

    @BindView(R.id.tvBalance)
    TextView tvBalance;

    @BindView(R.id.tvBalanceValue)
    TextView tvBalanceValue;

    @BindView(R.id.btnSend)
    Button btnSend;

    @BindView(R.id.btnRetry)
    Button btnRetry;

    private String recipientId;
    private final List<HGiftsItemBean> gifts = new ArrayList<>();
    /**
     * Balance shown to the user. Each setValue triggers onBalanceChanged, and a null value counts
     * as insufficient.
     */
    private final MutableLiveData<Integer> balance = new MutableLiveData<>();


    public static HSendGiftsDialog newInstance(String recipientId) {
        HSendGiftsDialog dialog = new HSendGiftsDialog();
        Bundle args = new Bundle();
        args.putString(IntentKeys.KEY_ID, recipientId);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        // getDialog can return null, for example when the fragment is not shown as a dialog, so
        // window styling is skipped then.
        if (null == dialog) {
            return;
        }

        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setBackgroundDrawable(null);
        window.setWindowAnimations(R.style.Animation_Modal);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ButterKnife.bind(this, view);
        // Injection must come before the presenter calls below, because the @Inject fields stay
        // null until it runs.
        injectDependencies();

        // Registers this dialog as the callback target of both presenters, so their results arrive
        // in showGifts, onGiftSent, showError and showBalance.
        giftListPresenter.onSuccess(this);
        balancePresenter.onSuccess(this);

        if (getArguments() != null) {
            recipientId = getArguments().getString(IntentKeys.KEY_ID);
        }

        tvTopUp.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                if (!UserManager2.getInstance().isLoggedIn()) {
                    LoginActivity.start(getContext());
                    return;
                }
                HPurchaseActivity.startSimple(getContext());
            }
        });

        btnSend.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // Sending needs a selected position inside the list. Login is checked before
                // balance, so a logged-out user never reaches the top-up branch.
                if (null != adapter && adapter.getSelectedPosition() < adapter.getItemCount()) {
                    if (!UserManager2.getInstance().isLoggedIn()) {
                        LoginActivity.start(getContext());
                        return;
                    }

                    if (isBalanceInsufficient()) {
                        HPurchaseActivity.startSimple(getContext());
                        return;
                    }
                    // Disabled to block duplicate sends while the request is pending. onGiftSent
                    // enables it again.
                    btnSend.setEnabled(false);
                    giftListPresenter.sendGift(recipientId, adapter.getItem(adapter.getSelectedPosition()).getId(), quantity);
                }
            }
        });

        btnRetry.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                rvAmount.showProgress();
                giftListPresenter.loadGifts();
            }
        });

        // Send stays disabled until showGifts finds a selectable item.
        btnSend.setEnabled(false);

        setupAmountList();
        giftListPresenter.loadGifts();

        // One bus channel re-reads the cached balance from preferences, and the other asks
        // MinePresenter to fetch it again. Passing this as the owner ties both subscriptions to
        // the fragment lifecycle.
        LiveEventBus.get(StringDecoder.decode("", "")).observe(this, this::onRefreshBalanceEvent);
        LiveEventBus.get(StringDecoder.decode("", "")).observe(this, this::onReloadEvent);
        balance.observe(this, this::onBalanceChanged);
        // Seeding from the cache fires onBalanceChanged immediately, so the buttons reflect a
        // balance before any network reply arrives.
        balance.setValue(PrefsManager.getInstance().getInt(StringDecoder.decode("", "")));
    }

    private boolean isBalanceInsufficient() {
        // Example: a balance of 50 with totalCost 80 gives true, while 80 against 80 gives false,
        // since equality is enough to send.
        return null == balance.getValue() || totalCost > balance.getValue();
    }

    private void setupAmountList() {
        // Four columns with 10dp gaps between items, and no spacing on the outer edges.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        rvAmount.setLayoutManager(gridLayoutManager);
        GridSpacingDecoration gridSpacingItemDecoration = new GridSpacingDecoration(DisplayUtils.dpToPx(10));
        gridSpacingItemDecoration.setIncludeEdge(false);
        gridSpacingItemDecoration.setHalfPadding(false);
        rvAmount.addItemDecoration(gridSpacingItemDecoration);
        // On a tap, the total is recomputed from the tapped item first, and then the adapter
        // records it as the selected position.
        adapter = new GiftAdapter(getContext(), gifts, (view, position, bean) -> {
            updateTotal(bean.getCount());
            adapter.setSelectedPosition(position);
        });
        rvAmount.setAdapterWithProgress(adapter);
    }

    @Override
    public void showGifts(List<HGiftsItemBean> gifts) {
        adapter.clear();
        adapter.addAll(gifts);

        // The selected position survives reloads. If the new list is too short, for example
        // position 5 with 3 items, no total is set and the send button is left as it was.
        if (adapter.getSelectedPosition() < gifts.size()) {
            updateTotal(gifts.get(adapter.getSelectedPosition()).getCount());
            btnSend.setEnabled(true);
        }
    }

    @Override
    public void onGiftSent(boolean needsTopUp) {
        btnSend.setEnabled(true);
        dismiss();

        // When the server says a top-up is needed, the local deduction is skipped and the purchase
        // screen opens instead.
        if (needsTopUp) {
            HPurchaseActivity.startSimple(getContext());
            return;
        }
        // 赠送成功，刷新余额
        int balAfterSent = PrefsManager.getInstance().getInt(StringDecoder.decode("", "")) - totalCost;
        // The new balance is computed locally, so stored 120 minus totalCost 30 writes 90. It is
        // then posted on the bus and set on the LiveData, so other observers and this dialog agree
        // without another server call.
        PrefsManager.getInstance().putInt(StringDecoder.decode("", ""), balAfterSent);
        LiveEventBus.get(StringDecoder.decode("", ""), String.class).post(null);
        balance.setValue(balAfterSent);
        LiveEventBus.get(StringDecoder.decode("", "")).post(null);

        // 弹窗提醒赠送成功
        if (null != adapter && adapter.getSelectedPosition() < adapter.getItemCount()) {
            // The parent fragment manager shows the success dialog after this one is dismissed,
            // passing the icon of the item that was just sent.
            FragmentManager fm = getParentFragmentManager();
            HGiftsSendSuccessDialog.newInstance(adapter.getItem(adapter.getSelectedPosition()).getIcon()).show(fm, StringDecoder.decode("", ""));
        }

    }


    @Override
    public void showError(int code) {
        // Only code 2009 switches the list to its empty state. Every error code shows the
        // load-failed toast.
        if (2009 == code) {
            rvAmount.showEmpty();
        }
        ToastUtils.showShortToast(getString(R.string.string_h_load_failed));
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showBalance(HNet<HBalanceBean> bean) {
        HBalanceBean data = bean.getData();
        // Caches all three balance fields in preferences, so later cache reads such as
        // onRefreshBalanceEvent and updateTotal see the server values. Only the bid balance feeds
        // the LiveData.
        PrefsManager.getInstance().putInt(StringDecoder.decode("", ""), data.getBidBalance());
        PrefsManager.getInstance().putInt(StringDecoder.decode("", ""), data.getCouponBalance());
        PrefsManager.getInstance().putBoolean(StringDecoder.decode("", ""), data.isEnableAds());
        balance.setValue(data.getBidBalance());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping presenter subscriptions here stops late callbacks from touching views that have
        // been destroyed.
        giftListPresenter.clearSubscriptions();
        balancePresenter.clearSubscriptions();
        balance.removeObservers(this);
    }

    protected void injectDependencies() {
        // Builds a component from the application's app component and fills the two @Inject
        // presenter fields.
        DaggerAppInjector.builder().appComponent(KiKaApplication.getInstance().getAppComponent()).build().inject(this);
    }

    @OnClick(R.id.ivClose)
    public void closeDialog() {
        dismiss();
    }

    private void updateTotal(int count) {
        // Example: quantity 1 and count 30 give totalCost 30. The label is formatted from count
        // and the coin string.
        totalCost = quantity * count;
        tvTotal.setText(String.format(Locale.getDefault(), StringDecoder.decode("", ""), count, getResources().getString(R.string.string_h_coin)));

        // Re-reading the cached balance fires the observer, so the button state is re-evaluated
        // against the new totalCost.
        balance.setValue(PrefsManager.getInstance().getInt(StringDecoder.decode("", "")));
    }

    /**
     * There are three states. Logged out shows a sign-in prompt. Logged in with too little balance
     * shows top-up and hides the balance. Otherwise the balance and the send label are shown.
     */
    private void updateButtonState() {
        if (UserManager2.getInstance().isLoggedIn()) {
            if (isBalanceInsufficient()) {
                tvTopUp.setVisibility(View.VISIBLE);
                tvTopUp.setText(getString(R.string.string_h_top_up));
                btnSend.setText(getString(R.string.string_h_top_up));
                tvBalance.setVisibility(View.GONE);
                tvBalanceValue.setVisibility(View.GONE);
            } else {
                tvTopUp.setVisibility(View.GONE);

                tvBalance.setVisibility(View.VISIBLE);
                tvBalanceValue.setVisibility(View.VISIBLE);
                tvBalanceValue.setText(String.format(Locale.getDefault(), StringDecoder.decode("", ""), balance.getValue(), getString(R.string.string_h_coin)));
                btnSend.setText(getString(R.string.string_h_send));
            }
        } else {
            tvTopUp.setVisibility(View.VISIBLE);
            tvTopUp.setText(getString(R.string.string_h_common_sign_in));

            btnSend.setText(getString(R.string.string_h_send_below));

            tvBalance.setVisibility(View.GONE);
            tvBalanceValue.setVisibility(View.GONE);
        }
    }

    private void onReloadEvent(Object value) {
        // Fetches the balance from the server. The result comes back through showBalance, which
        // updates both the cache and the LiveData.
        balancePresenter.loadBalance();
    }

    private void onRefreshBalanceEvent(Object value) {
        balance.setValue(PrefsManager.getInstance().getInt(StringDecoder.decode("", "")));
    }

    private void onBalanceChanged(Integer bal) {
        updateButtonState();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_send_gifts, container);
    }
}
