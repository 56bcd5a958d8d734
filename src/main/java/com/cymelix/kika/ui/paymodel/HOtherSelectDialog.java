/*
 * Shows a bottom sheet that lists other payment options for one product and passes the chosen
 * option to a listener supplied by the caller. Callers must call setData before the dialog is
 * first shown, because onCreate builds the adapter from the stored items and product. Each show
 * then refreshes the coin label and the adapter counts from that same product. An agreement
 * checkbox, whose text holds two links, gates selection: tapping an item while it is unchecked
 * only shows a toast; otherwise the dialog dismisses and reports the position, the item and the
 * stored product id. The close button and a background tap both dismiss the dialog.
 */
package com.cymelix.kika.ui.paymodel;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cymelix.kika.R;
import com.cymelix.kika.bean.payment.HPopVO;
import com.cymelix.kika.bean.payment.HProduct;
import com.cymelix.kika.ui.activity.HWebViewActivity;
import com.cymelix.kika.view.ColoredLinkSpan;

import payment.ui.OtherItemAdapter;

import java.util.List;

import app.support.DialogUtils;
import app.support.DisplayUtils;
import app.support.ToastUtils;

import codec.StringDecoder;

import listener.ItemClickListener2;

public class HOtherSelectDialog extends Dialog {

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.rl_bg)
    FrameLayout flBg;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.cb_user_check)
    CheckBox cb_user_check;
    @BindView(R.id.tv_user_check)
    TextView tv_user_check;
    @BindView(R.id.tv_product_conis)
    TextView tv_product_conis;

    /**
     * Set only through setData, and handed directly to the adapter in setupContent, so it has to
     * be set before the first show.
     */
    List<HPopVO.OtherItem> items = null;
    /**
     * Read in setupContent and again on every show for the coin and count values, so it must be
     * non-null by the first show.
     */
    HProduct product;
    OtherItemAdapter adapter;
    /**
     * Returned unchanged to the listener when an item is chosen; it is stored apart from product.
     */
    String productId;

    /**
     * May be null; the item click handler checks it before calling.
     */
    private final OnOtherItemSelectedListener listener;

    public HOtherSelectDialog(@NonNull Activity activity, OnOtherItemSelectedListener listener) {
        // Uses the dialog_activity style. Window size and position are applied later in
        // configureWindow, from onCreate.
        super(activity, R.style.dialog_activity);
        this.listener = listener;
    }

    private void bindListeners() {
        ivClose.setOnClickListener(this::onCloseClick);
        flBg.setOnClickListener(this::onBackgroundClick);
    }

    private void setupContent() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvList.setLayoutManager(manager);

        // The adapter gets the product's coupon and gift totals at creation; refreshCounts pushes
        // fresh totals each time the dialog is shown.
        adapter = new OtherItemAdapter(getContext(), items, product.getTotalCouponCount(), product.getTotalGifts(), new OtherItemClickListener());
        mRvList.setAdapter(adapter);

        String tip1 = getContext().getString(R.string.coin_recharge_tip1);
        String title1 = getContext().getString(R.string.coin_recharge_title1);
        String tip2 = getContext().getString(R.string.coin_recharge_tip2);
        String title2 = getContext().getString(R.string.coin_recharge_title2);

        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(tip1);
        builder.append(title1);
        builder.append(tip2);
        builder.append(title2);

        // Offsets follow the order of the appends. For example, with tip1 of 5 chars, title1 of 4,
        // tip2 of 3 and title2 of 6, title1 spans 5 to 9 and title2 spans 12 to 18.
        int title1Start = tip1.length();
        int title1End = title1Start + title1.length();
        int title2Start = title1End + tip2.length();
        int title2End = title2Start + title2.length();


        // Tapping the first title opens the web view activity, passing the recharge agreement
        // title and a decoded value as extras under decoded keys.
        ColoredLinkSpan readSpan = new ColoredLinkSpan(getContext(), getContext().getResources().getColor(R.color.colorTheme), false) {
            public void onClick(View view) {
                super.onClick(view);
                Intent intent = new Intent(getContext(), HWebViewActivity.class);
                intent.putExtra(StringDecoder.decode("", ""), getContext().getString(R.string.coin_recharge_service_agreement));
                intent.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                getContext().startActivity(intent);
            }
        };
        // INCLUSIVE_EXCLUSIVE extends the span to text inserted at its start but not at its end.
        builder.setSpan(readSpan, title1Start, title1End, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        ColoredLinkSpan readSpan2 = new ColoredLinkSpan(getContext(), getContext().getResources().getColor(R.color.colorTheme), false) {
            public void onClick(View view) {
                super.onClick(view);
                Intent intent = new Intent(getContext(), HWebViewActivity.class);
                intent.putExtra(StringDecoder.decode("", ""), getContext().getString(R.string.pay_service));
                intent.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                getContext().startActivity(intent);
            }
        };
        // title1End + tip2.length() is the same offset as title2Start, so this span covers exactly
        // the second title.
        builder.setSpan(readSpan2, title1End + tip2.length(), title2End, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Routes taps on the text to the link spans' onClick handlers; without a movement method
        // the titles would show but not respond.
        tv_user_check.setMovementMethod(LinkMovementMethod.getInstance());
        tv_user_check.setHintTextColor(Color.TRANSPARENT);
        tv_user_check.setText(builder);

    }

    private void configureWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Height is 70% of the screen height, truncated to an int. On a screen 2000 pixels tall
        // the sheet is 1400 pixels, full width and anchored to the bottom.
        params.height = (int) (DisplayUtils.getScreenHeightPixels() * 0.7);
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    /**
     * Only stores the references. It does not hand the new list to the adapter, so calling it
     * after onCreate changes the product and id used later but not the list the adapter was built
     * with.
     */
    public void setData(List<HPopVO.OtherItem> items, String productId, HProduct product) {
        this.items = items;
        this.productId = productId;
        this.product = product;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind looks up the annotated views.
        // setupContent and bindListeners use those views, so they run after binding.
        setContentView(R.layout.dialog_h_other_select);
        ButterKnife.bind(this);

        configureWindow();
        initEmpty();
        setupContent();
        bindListeners();
    }

    private void initEmpty() {

    }

    @Override
    public void show() {
        // On first display Dialog.show runs onCreate, so the adapter exists by the time
        // refreshCounts runs; calling refreshCounts before super.show would find adapter null the
        // first time.
        super.show();
        refreshCounts();
    }

    private void refreshCounts() {
        // Every show resets the agreement box to checked, even if the user unchecked it during an
        // earlier show.
        cb_user_check.setChecked(true);
        // Fills the pay_coins format string with the product's bid count as text.
        tv_product_conis.setText(getContext().getString(R.string.pay_coins, String.valueOf(product.getBidCount())));
        adapter.setCounts(product.getTotalCouponCount(), product.getTotalGifts());
        adapter.notifyDataSetChanged();
    }

    private void onCloseClick(View view) {
        DialogUtils.dismissDialog(HOtherSelectDialog.this);
    }

    private void onBackgroundClick(View view) {
        DialogUtils.dismissDialog(HOtherSelectDialog.this);
    }

    class OtherItemClickListener implements ItemClickListener2<HPopVO.OtherItem> {

        @Override
        public void onItemClick(View v, int position, HPopVO.OtherItem item) {

            // Selection is refused while the agreement box is unchecked: the dialog stays open and
            // the listener is not called.
            if (!cb_user_check.isChecked()) {
                ToastUtils.showShortToast(getContext().getString(R.string.pay_service_tip));
                return;
            }
            // Dismisses before notifying, so the listener runs after the dismiss request.
            DialogUtils.dismissDialog(HOtherSelectDialog.this);
            if (listener != null) {
                listener.onOtherItemSelected(position, item, productId);
            }
        }
    }


    /**
     * index is the adapter position reported by the item click.
     */
    public interface OnOtherItemSelectedListener {
        void onOtherItemSelected(int index, HPopVO.OtherItem item, String productId);
    }
}
