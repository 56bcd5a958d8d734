package common;

import com.android.billingclient.api.BillingClient;

/**
 * Result codes of the billing flow that the purchase screen tells apart.
 */
public final class BillingCodes {

    /** The user closed the store's payment sheet. */
    public static final int USER_CANCELED = BillingClient.BillingResponseCode.USER_CANCELED;

    private BillingCodes() {
    }
}
