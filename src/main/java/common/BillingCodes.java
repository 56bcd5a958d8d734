/*
 * Gives the billing library's cancel response code a name that purchase results are compared with.
 */
package common;

import com.android.billingclient.api.BillingClient;

/**
 * Result codes of a purchase that the purchase screen tells apart.
 */
public final class BillingCodes {
    /** The user left the store's purchase sheet. */
    public static final int USER_CANCELED = BillingClient.BillingResponseCode.USER_CANCELED;

    private BillingCodes() {
    }
}
