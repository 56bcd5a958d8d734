/*
 * Shows the coin products a user can buy and runs a purchase through the shared billing wrapper,
 * then asks the presenter to verify it with the server. loadData attaches PurchaseManager and asks
 * the presenter for products. showProducts either builds the list from server prices when the
 * billing connection reports an error, or queries store details, which arrive in onProductsLoaded
 * and fill productDetailsMap, products and the adapter rows. A click opens the other-payment
 * dialog or launches the billing flow. onPurchaseCompleted sends the signature and JSON for
 * verification, and showBalance consumes the token, updates balances and closes the screen. An
 * order passed in the intent is looked up again once the list has loaded.
 */
package com.cymelix.kika.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.cymelix.kika.KiKaApplication;
import com.cymelix.kika.R;
import com.cymelix.kika.base.HBaseActivity;
import com.cymelix.kika.base.HNet;
import com.cymelix.kika.bean.PaySignBean;
import com.cymelix.kika.bean.payment.HBalanceBean;
import com.cymelix.kika.bean.payment.HPopVO;
import com.cymelix.kika.bean.payment.HProduct;
import com.cymelix.kika.bean.payment.HProductsBean;
import com.cymelix.kika.bean.payment.HRecProduct;
import com.cymelix.kika.network.module.HEventManger;
import com.cymelix.kika.ui.paymodel.HOtherSelectDialog;
import com.cymelix.kika.utils.HEventEnums;
import com.cymelix.kika.view.dialog.LoadingDialog;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import common.BillingCodes;
import listener.ItemClickListener2;
import listener.SafeClickListener;
import app.view.PaymentView;
import codec.StringDecoder;
import app.di.ActivityModule;
import app.di.DaggerAppInjector;
import app.image.CustomerServiceHelper;
import app.image.PurchaseManager;
import app.image.UserManager2;
import payment.ui.BaseItem;
import payment.ui.PaySignItem;
import payment.ui.PaymentItemAdapter;
import payment.ui.PurchaseListener;
import payment.ui.RecItem;
import app.presenter.PaymentPresenter;
import app.support.AppUtils;
import app.support.DialogUtils;
import app.support.DisplayUtils;
import app.support.EventLogger;
import app.support.LogUtils;
import app.support.PrefsManager;
import app.support.TextFormatUtils;
import app.support.ToastUtils;
import decoration.GridSpacingDecoration;

import org.json.JSONObject;

/**
 * Acts as the billing callback target, the presenter's view and the listener for the other-payment
 * dialog, so most of its public methods are entered from those three collaborators.
 */
public class HPurchaseActivity extends HBaseActivity
    implements PurchaseListener , PaymentView
        , HOtherSelectDialog.OnOtherItemSelectedListener {

    /**
     * Extra key for the order JSON that start puts into the intent and initViews reads back.
     */
    public final static String EXTRA_ORDER_JSON = StringDecoder.decode("", "");
    @BindView(R.id.tv_pay_header_coins)
    TextView tv_pay_header_coins;
    @BindView(R.id.tv_pay_header_gift)
    TextView tv_pay_header_gift;
    @BindView(R.id.purchase_line_btn)
    TextView btn_purchase_line;
    @BindView(R.id.rv_buy_show)
    RecyclerView rv_buy_show;
    private PaymentItemAdapter adapter;
    @Inject
    PaymentPresenter presenter;
    /**
     * Maps product id to store details. It is filled only by onProductsLoaded and
     * onSkuDetailsLoaded, so it stays empty on the connection-error path through loadVipProducts.
     */
    private Map<String, ProductDetails> productDetailsMap = new HashMap<>();
    /**
     * Current product id. It is set from the intent order, a product click or a consumed purchase,
     * and read when building the header row, querying a pending order and consuming after
     * verification.
     */
    private String selectedProductId = "";
    private String selectedPrice = StringDecoder.decode("", "");
    /**
     * Flat list of the loaded products, recommended ones first, searched by buildPayDescription.
     */
    private List<HProduct> products = new ArrayList<>();
    private HPopVO popVo = null;
    private HOtherSelectDialog otherSelectDialog = null;
    /**
     * Backing rows of the adapter, passed to it by reference, so rows added here appear after
     * notifyDataSetChanged.
     */
    private List<BaseItem> items = new ArrayList<>();
    private LoadingDialog loadingDialog;
    /**
     * Set when initViews parses an order from the intent, and cleared the first time
     * onProductsLoaded handles it.
     */
    private boolean hasPendingOrder = false;

    private MenuItem actionMenuItem;
    /**
     * Stays null until loadData, so any path that touches billing depends on loadData having run.
     */
    private PurchaseManager billingManager = null;
    /**
     * Set when a purchase completes, and passed to consumePurchase once the server has answered.
     */
    private String purchaseToken = "";

    /**
     * Moves the page to state 1, the same state showError uses for 1001, and logs the numeric code
     * as the second value of the failure event.
     */
    private void showBillingError(int err){
        setState(1);
        dismissLoadingDialog();
        EventLogger.logEnumPair(HEventEnums.BillingFail, StringDecoder.decode("", ""), "" + err);
    }

    public static void start(Context context, String order){
        context.startActivity(new Intent(context, HPurchaseActivity.class)
                .putExtra(EXTRA_ORDER_JSON, order));
    }
    /**
     * 查询到 Products
     */
    private void queryProductDetails(HProductsBean productsBean){
        List<HProduct> dProduct  = productsBean.getProduct();
        List<HRecProduct> recProduct = productsBean.getRecProduct();
        popVo = productsBean.getPopVO();

        try {
            ArrayList<QueryProductDetailsParams.Product> productList = new ArrayList<>();
            for (int i = 0; i < dProduct.size(); i++) {
                HProduct product = dProduct.get(i);
                productList.add(i, QueryProductDetailsParams.Product.newBuilder().setProductId(product.getId()).setProductType(StringDecoder.decode("", "")).build());
            }

            if (recProduct != null) {
                for (int i = 0; i < recProduct.size(); i++) {
                    HRecProduct product = recProduct.get(i);
                    // Inserting at index i puts the recommended ids in front of the regular ones
                    // in their own order, e.g. regular [A, B] and recommended [R1, R2] give [R1,
                    // R2, A, B].
                    productList.add(i, QueryProductDetailsParams.Product.newBuilder().setProductId(product.getId()).setProductType(StringDecoder.decode("", "")).build());
                }
            }
            QueryProductDetailsParams queryProductDetailsParams =
                    QueryProductDetailsParams.newBuilder().setProductList(productList).build();
            //查询产品信息
            billingManager.queryProducts(queryProductDetailsParams, dProduct, recProduct);
        }catch (Exception ex){
            ex.printStackTrace();
            // Any exception here, such as a null regular list, becomes billing error 103.
            showBillingError(103);
        }

    }

    @SuppressLint("NotifyDataSetChanged")
    private void loadVipProducts(HProductsBean productsBean){
        List<HProduct> dProduct  = productsBean.getProduct();
        List<HRecProduct> recProduct = productsBean.getRecProduct();
        popVo = productsBean.getPopVO();
        //如果连接不可用
        if(billingManager.getConnectionError() && popVo != null && popVo.i.size() > 1){
            popVo.i.remove(0);
        }
        try {
            products.clear();
            //添加推荐产品
            if (recProduct != null) {
                for (int i = 0; i < recProduct.size(); i++) {
                    HRecProduct product = recProduct.get(i);
                    product.setPriceGP(StringDecoder.decode("", "") + product.getPrice());
                    // A recommended product gets its own row of type 1 if flagged rec, or type 3
                    // if it has a countdown. Otherwise it gets no row of its own but is still
                    // added to products for description lookup.
                    if (product.isRec()) {
                        RecItem recItem = new RecItem();
                        recItem.setType(1);
                        recItem.setData(product);
                        items.add(recItem);
                    } else if (product.isCountdown()) {
                        RecItem recItem = new RecItem();
                        recItem.setType(3);
                        recItem.setData(product);
                        items.add(recItem);
                    }
                    products.add(product);
                }
            }
            List<HProduct> tempList = new ArrayList<>();

            //添加剩余产品
            for (int i = 0; i < dProduct.size(); i++) {
                HProduct product = dProduct.get(i);
                product.setPriceGP(StringDecoder.decode("", "") + product.getPrice());
                tempList.add(product);
            }
            // All regular products share one grid row placed after the recommended rows.
            BaseItem baseItem = new BaseItem();
            baseItem.setProducts(tempList);
            items.add(baseItem);
            products.addAll(tempList);
            adapter.notifyDataSetChanged();

            // Switches to the content state, and reveals the restore menu item only if the options
            // menu already exists.
            setState(2);
            if (actionMenuItem != null) {
                actionMenuItem.setVisible(true);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            showBillingError(103);
        }
    }

    /**
     * Asks the store for details of only the product named in the intent order. The answer arrives
     * in onSkuDetailsLoaded, which launches the purchase.
     */
    private void queryPendingPurchase(){
        try {
            ArrayList<QueryProductDetailsParams.Product> productList = new ArrayList<>(1);
            productList.add(QueryProductDetailsParams.Product.newBuilder().setProductId(selectedProductId).setProductType(StringDecoder.decode("", "")).build());
            QueryProductDetailsParams queryProductDetailsParams =
                    QueryProductDetailsParams.newBuilder().setProductList(productList).build();
            //查询产品信息
            billingManager.queryProductDetails(queryProductDetailsParams);
        }catch (Exception err){
            err.printStackTrace();
            showBillingError(103);
        }
    }

    /**
     * 生成 description
     */
    private String buildPayDescription(String productSkuId) {
        for (int i = 0; i < products.size(); i++) {
            HProduct productDetail = products.get(i);
            if (productSkuId.equalsIgnoreCase(productDetail.getId())) {
                StringBuilder msg = new StringBuilder();
                msg.append(productDetail.getBidCount());
                msg.append(" ");
                msg.append(getResources().getString(R.string.bids));
                if (productDetail.getCouponCount() > 0) {
                    msg.append(" ");
                    msg.append(String.format(getResources().getString(R.string.with_gift_num_gp)
                            , productDetail.getCouponCount()));
                }
                return msg.toString();
            }
        }
        return "";
    }
    /**
     * Vertical list with 16dp spacing between rows, the first and last spacing flags turned off.
     */
    private void initRecyclerView() {
        // 创建适配器
        adapter = new PaymentItemAdapter(items, new ProductClickListener());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_buy_show.setLayoutManager(layoutManager);
        GridSpacingDecoration decoration =
                new GridSpacingDecoration(DisplayUtils.dpToPx(16));
        decoration.setIncludeFirst(false);
        decoration.setIncludeLast(false);
        rv_buy_show.addItemDecoration(decoration);
        rv_buy_show.setAdapter(adapter);
    }

    /**
     * The price string is parsed as a BigDecimal, so a non-numeric price throws
     * NumberFormatException. The currency is fixed to the US locale's currency, whatever the
     * product's real currency is.
     */
    public static void logPurchaseEvent(String sku, String price) {
        AppEventsLogger logger =
                AppEventsLogger.newLogger(
                        KiKaApplication.getInstance().getApplicationContext());
        logger.logPurchase(new BigDecimal(price), Currency.getInstance(Locale.US));
        HEventManger.getInstance().logPurchase(price);
    }

    /**
     * 显示 Others 选择弹窗
     */
    private void showOtherSelectDialog(String selectProductId, HProduct product) {
        if (otherSelectDialog == null) {
            otherSelectDialog = new HOtherSelectDialog(this , this);
        }
        otherSelectDialog.setData(popVo.i , selectProductId , product);
        DialogUtils.show(otherSelectDialog);
    }

    @Override
    public void onPurchaseCompleted(Purchase purchase) {
                //重置选择状态
                adapter.setSelectedId(null);
                // 请求验证
                purchaseToken = purchase.getPurchaseToken();
                presenter.verifyPurchase(purchase.getSignature() , purchase.getOriginalJson());
    }

    @Override
    public void onPurchaseConsumed(Purchase purchase) {
        List<String> productIds = purchase.getProducts();
        if(productIds.size() == 0){
            //没有商品时重置选择状态
            adapter.setSelectedId(null);
            return;
        }
        selectedProductId = productIds.get(0);
        if(purchase.getPurchaseState() == 2){
            adapter.setSelectedId(selectedProductId);
        }else {
            // Adds a new header row on every such callback, because addPaymentHeader does not look
            // for an existing one.
            addPaymentHeader();
        }
    }

    /**
     * Product 选中
     */
    class ProductClickListener implements ItemClickListener2<HProduct> {

        /**
         * A position of -2 carries no product and only disconnects billing.
         */
        @Override
        public void onItemClick(View view, int position, HProduct data) {
            if(position == -2){
                billingManager.disconnect();
                return ;
            }
            // Empty store details while the connection is fine mean the details have not arrived
            // yet. Code 0 falls through to the base class error handler.
            if(productDetailsMap.size() == 0 && !billingManager.getConnectionError()) {
                showError(0);
                return;
            }
            HPurchaseActivity.this.selectedProductId = data.getId();
            // The other-payment dialog takes priority when popVo has entries and firstV is set.
            // Otherwise the store flow starts only while connected, so with a connection error and
            // no dialog the click does nothing.
            if (popVo != null && popVo.i.size() > 0
                    && popVo.firstV) {
                showOtherSelectDialog(HPurchaseActivity.this.selectedProductId , data);
            }else {
                if(!billingManager.getConnectionError()) {
                    showLoading();
                    HPurchaseActivity.this.billingManager
                            .launchBillingFlow(HPurchaseActivity.this,
                                    productDetailsMap.get(HPurchaseActivity.this.selectedProductId));
                }
            }
        }
    }

    @Override
    public void onQueryFinished() {
        dismissLoadingDialog();
        showToast(getResources().getString(R.string.restore_subs_query_error));
    }

    @Override
    public void onPurchasesRefreshed(boolean disconnect) {
        if(disconnect){
            showToast(getResources().getString(R.string.iap_billing_service_not_connected));
        }else {
            adapter.setSelectedId(null);
            showToast(getResources().getString(R.string.failed_request_payment));
        }
    }

    @Override
    public void showError(int resultCode) {
        dismissLoadingDialog();
        if(resultCode == 1001){
            setState(1);
            EventLogger.logEnumPair(HEventEnums.BillingFail, StringDecoder.decode("", ""), "" + resultCode);
        }else if(resultCode == 102 || resultCode == 1002){
            handleError(1002);
            addPaymentHeader();
        }else {
            HBaseActivity.handleErrorCode(context, resultCode);
        }
    }

    @Override
    public void onPurchaseError(String skuId) {
        adapter.setSelectedId(skuId);
        dismissLoadingDialog();
        showToast(getResources().getString(R.string.failed_request_verification_gp));
    }

    @Override
    public void initViews() {
        presenter.attachView(this);
        String orderData = getIntent().getStringExtra(EXTRA_ORDER_JSON);
        if(orderData != null && orderData.length() > 0){
            try {
                JSONObject jsonObject = new JSONObject(orderData);
                selectedProductId = jsonObject.getString(StringDecoder.decode("", ""));
                //当前价格
                selectedPrice = jsonObject.getString(StringDecoder.decode("", ""));
                hasPendingOrder = true;
            }catch (Exception e){
                LogUtils.logDebug(e.toString());
            }
        }
        // Balances shown in the header come from preferences stored earlier, not from the server.
        int coins = PrefsManager.getInstance().getInt(StringDecoder.decode("", ""));
        int gifts = PrefsManager.getInstance().getInt(StringDecoder.decode("", ""));

        tv_pay_header_coins.setText(getString(R.string.num_coins_left, TextFormatUtils.formatNumber(coins)));
        tv_pay_header_gift.setText(getString(R.string.num_gifts_left, TextFormatUtils.formatNumber(gifts)));
        // Adds the user id and a region to crash reports, using the SIM country when no region is
        // stored. Failures here are only logged.
        try{
            FirebaseCrashlytics.getInstance()
                    .setCustomKey(StringDecoder.decode("", ""),UserManager2.getInstance().getUid());
            String region = PrefsManager.getInstance().getString(StringDecoder.decode("", ""));
            FirebaseCrashlytics.getInstance()
                    .setCustomKey(StringDecoder.decode("", ""),
                            TextUtils.isEmpty(region) ? AppUtils.getSimCountry() : region);
        }catch (Exception e){
            LogUtils.logDebug(e.toString());
        }
    }
    @Override
    public void loadData() {
        // 初始化 Purchase
        billingManager = PurchaseManager.getInstance();
        if(billingManager.isBillingClientNull()){
            billingManager.connect();
        }
        billingManager.attach(HPurchaseActivity.this , this);

        btn_purchase_line.setOnClickListener(view -> onRechargeClick(view));
        loadingDialog = new LoadingDialog(this);
        // buttonLayout belongs to the base class and may be absent from some layouts.
        if(buttonLayout != null){
            //初始化赋值，状态切换
            buttonLayout.setVisibility(View.VISIBLE);
        }
        initRecyclerView();
        presenter.loadProducts(billingManager.getGpErrorFlag());
    }

    @Override
    public void setupComponent(ActivityModule appModule) {
        DaggerAppInjector
                .builder()
                .activityModule(appModule)
                .build()
                .injectPurchaseActivity2(this);

    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onProductsLoaded(List<ProductDetails> productDetails, List<HProduct> dProduct, List<HRecProduct> recommends) {
        products.clear();
        //添加推荐产品
        if (recommends != null) {
            for (int i = 0; i < recommends.size(); i++) {
                HRecProduct product = recommends.get(i);
                for (int j = 0; j < productDetails.size(); j++) {
                    ProductDetails productDetail = productDetails.get(j);
                    ProductDetails.OneTimePurchaseOfferDetails pricing = productDetail.getOneTimePurchaseOfferDetails();
                    if (product.getId().equalsIgnoreCase(productDetail.getProductId())
                            && pricing != null) {
                        product.setPriceGP(pricing.getFormattedPrice());
                        productDetailsMap.put(product.getId(), productDetail);
                        if (product.isRec()) {
                            RecItem recItem = new RecItem();
                            recItem.setType(1);
                            recItem.setData(product);
                            items.add(recItem);
                        } else if (product.isCountdown()) {
                            RecItem recItem = new RecItem();
                            recItem.setType(3);
                            recItem.setData(product);
                            items.add(recItem);
                        }
                        products.add(product);
                        break;
                    }
                }
            }
        }
        List<HProduct> tempList = new ArrayList<>();
        //添加剩余产品
        for (int i = 0; i < dProduct.size(); i++) {
            HProduct product = dProduct.get(i);
            for (int j = 0; j < productDetails.size(); j++) {
                ProductDetails productDetail = productDetails.get(j);
                ProductDetails.OneTimePurchaseOfferDetails pricing = productDetail.getOneTimePurchaseOfferDetails();
                if (product.getId().equalsIgnoreCase(productDetail.getProductId())
                        && pricing != null) {
                    product.setPriceGP(pricing.getFormattedPrice());
                    productDetailsMap.put(product.getId(), productDetail);
                    tempList.add(product);
                    break;
                }
            }
        }
        BaseItem baseItem = new BaseItem();
        baseItem.setProducts(tempList);
        items.add(baseItem);
        products.addAll(tempList);
        adapter.notifyDataSetChanged();
        setState(2);
        // 有传入的订单时，查询该商品
        if(hasPendingOrder){
            hasPendingOrder = false;
            queryPendingPurchase();
        }
        if (actionMenuItem != null) {
            actionMenuItem.setVisible(true);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_purchase;
    }

    @Override
    protected void onPrimaryAction() {
        setState(0);
        //重新加载
        presenter.loadProducts(billingManager.getGpErrorFlag());
    }

    /**
     * Same dialog that showLoading shows, but with the coin-transfer message set first.
     */
    public void showLoadingDialog() {
        loadingDialog.setMessage(getResources().getString(R.string.loading_transfer_kikacoins));
        DialogUtils.show(loadingDialog);
    }

    /**
     * 充值成功
     */
    @Override
    public void showBalance(HNet<HBalanceBean> response) {
        if(purchaseToken != null && selectedProductId.length() > 0) {
            billingManager.consumePurchase(purchaseToken);
        }
        UserManager2.getInstance().setVip(response.getData().isVip());
        HBalanceBean rechargeBean = response.getData();
        logPurchaseEvent(rechargeBean.getProductId(), rechargeBean.getPrice());
        UserManager2.getInstance().setCouponBalance(rechargeBean.getCouponBalance());
        UserManager2.getInstance().setBidBalanceAndPost(rechargeBean.getBidBalance());
        UserManager2.getInstance().setBalanceUpdated(true);
        LiveEventBus.get(StringDecoder.decode("", "")).post("");
        dismissLoadingDialog();
        EventLogger.logEnumEvent(HEventEnums.BalanceSuccessful);
        PrefsManager.getInstance().putBoolean(StringDecoder.decode("", ""), true);
        showToast(getResources().getString(R.string.purchase_success));
        finish();
    }

    @Override
    public void finish() {
        if(presenter != null){
            presenter.onFailure();
        }
        DialogUtils.dismiss(otherSelectDialog);
        otherSelectDialog = null;
        billingManager.attach(null,null);
        dismissLoadingDialog();
        loadingDialog = null;
        super.finish();
    }
    /**
     * Products 返回
     */
    @Override
    public void showProducts(HNet<HProductsBean> response) {
       if(billingManager.getConnectionError()){
           loadVipProducts(response.getData());
       }else {
           queryProductDetails(response.getData());
       }
    }

    @Override
    public void onSkuDetailsLoaded(List<ProductDetails> skuDetails) {
        if(skuDetails.size() == 0){
            return;
        }
        ProductDetails productDetail = skuDetails.get(0);
        productDetailsMap.put(selectedProductId , productDetail);
        HProduct product = new HProduct();
        product.setId(selectedProductId);
        product.setPrice(selectedPrice);
        products.add(product);
        if(selectedProductId != null && selectedProductId.length() > 0) {
            showLoading();
            billingManager.launchBillingFlow(HPurchaseActivity.this ,
                    productDetailsMap.get(selectedProductId));
        }
    }

    @Override
    public void showBalanceRefresh(HNet<HBalanceBean> rechargeBeanHNet) {
        if(purchaseToken != null) {
            billingManager.consumePurchase(purchaseToken);
        }
        dismissLoadingDialog();
        showToast(getResources().getString(R.string.purchase_success));
        finish();
    }

    @Override
    public void onOtherItemSelected(int index, HPopVO.OtherItem otherItem, String productId) {
        if (index == 0) {
            if(billingManager.getConnectionError()){
                //连接不可用时，终止前往线下支付
                Intent intent = new Intent(HPurchaseActivity.this, HEasyWebActivity.class);
                intent.putExtra(StringDecoder.decode("", ""), otherItem.getName());
                String basePath = otherItem.url + StringDecoder.decode("", "") + productId;
                String fullPath = basePath + StringDecoder.decode("", "") + UserManager2.getInstance().getUid();
                intent.putExtra(StringDecoder.decode("", ""), fullPath);
                startActivity(intent);
            }else {
                showLoading();
                //跳转到谷歌支付界面
                billingManager.launchBillingFlow(HPurchaseActivity.this, productDetailsMap.get(productId));
            }
        } else {
            Intent intent = new Intent(HPurchaseActivity.this, HEasyWebActivity.class);
            intent.putExtra(StringDecoder.decode("", ""), otherItem.getName());
            String basePath = otherItem.url + StringDecoder.decode("", "") + productId;
            String fullPath = basePath + StringDecoder.decode("", "") + UserManager2.getInstance().getUid();
            intent.putExtra(StringDecoder.decode("", ""), fullPath);
            startActivity(intent);
        }
    }

    /**
     * Codes 2004 and 2005 are logged before the generic failure toast. A user cancel shows its own
     * message and returns early, and every other code shows only the generic toast.
     */
    public void handleError(int err) {
        dismissLoadingDialog();
        if(err == 2004){
            EventLogger.logEnumEvent(HEventEnums.BillingViewFail);
        }else if(err == 2005){
            EventLogger.logEnumEvent(HEventEnums.PurchaseFail);
        }else if(err == BillingCodes.USER_CANCELED){
            //终止购买
            showToast(getResources().getString(R.string.user_cancelled_pay_gp));
            return;
        }
        showToast(getResources().getString(R.string.failed_to_make_purchase));
    }
    @Override
    public void onBillingError(int err) {
        handleError(err);
    }
    @Override
    public void onResponseError(int err) {
        showBillingError(err);
    }

    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    /**
     * 充值点击버튼
     */
    private void onRechargeClick(View view) {
        contactService();
    }

    private void contactService(){
        CustomerServiceHelper.getInstance().contactService(this);
    }


    private void showToast(String msg){
        ToastUtils.showLongToast(msg);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Used on every error and success path so no loading dialog stays open.
     */
    public void dismissLoadingDialog() {
        DialogUtils.dismiss(loadingDialog);
    }
    public void showLoading() {
        DialogUtils.show(loadingDialog);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_purchase, menu);
        actionMenuItem = menu.findItem(R.id.action_restore);
        actionMenuItem.setVisible(false);
        actionMenuItem.getActionView().setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                //点击restore刷新
                billingManager.refreshPurchases();
            }
        });
        return true;
    }
    @SuppressLint("NotifyDataSetChanged")
    public void addPaymentHeader() {
        PaySignItem payItem = new PaySignItem();
        payItem.setType(4);
        PaySignBean paySignBean = new PaySignBean(0L, "", "");
        paySignBean.setPayDes(buildPayDescription(selectedProductId));
        paySignBean.setSkuId(selectedProductId);
        payItem.setPaySign(paySignBean);
        items.add(0, payItem);
        adapter.notifyDataSetChanged();
    }

    /**
     * Opens the screen without an order, so no pending product is queried after loading.
     */
    public static void startSimple(Context context) {
        context.startActivity(new Intent(context, HPurchaseActivity.class));
    }
}
