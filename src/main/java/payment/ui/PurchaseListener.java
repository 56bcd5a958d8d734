/*
 * Callback contract for a purchase flow built on the Play Billing library. It covers product
 * loading, purchase completion and consumption, query completion, and error codes.
 */
package payment.ui;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.ProductDetails;
import com.cymelix.kika.bean.payment.HProduct;
import com.cymelix.kika.bean.payment.HRecProduct;

import java.util.List;

public interface PurchaseListener {
    void onBillingError(int code);

    /**
     * Delivers the store's ProductDetails together with the app's own regular and recommended
     * product lists.
     */
    void onProductsLoaded(List<ProductDetails> skuDetailsList, List<HProduct> desc, List<HRecProduct> dicVip);

    void onSkuDetailsLoaded(List<ProductDetails> skuDetailsList);

    void onPurchaseError(String info);

    void onPurchaseCompleted(Purchase purchaseResult);

    void onPurchaseConsumed(Purchase purchaseResult);

    void onQueryFinished();

    void onResponseError(int errCode);

    void onPurchasesRefreshed(boolean disconnect);
}
