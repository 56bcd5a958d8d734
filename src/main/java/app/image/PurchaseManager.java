/*
 * Wraps the Play Billing client in a lazily created singleton that loads products, launches
 * purchases, queries owned purchases and consumes them. connect() builds the client with this
 * object as both the setup listener and the purchase-update listener. onBillingSetupFinished then
 * records whether setup failed and checks the main activity for owned purchases. attach() sets the
 * listener and activity that the asynchronous callbacks share; where a listener call is made, it
 * is posted to that activity's UI thread. Purchases that come from a purchase flow, a refresh or
 * an already-owned response all go through handlePurchase. connect() must run before the query,
 * launch, consume and disconnect methods, because they dereference the client directly.
 */
package app.image;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.cymelix.kika.KiKaApplication;
import com.cymelix.kika.R;
import com.cymelix.kika.ads.AdConfigManager;
import com.cymelix.kika.bean.payment.HProduct;
import com.cymelix.kika.bean.payment.HRecProduct;
import com.cymelix.kika.ui.activity.HPurchaseActivity;
import com.cymelix.kika.utils.HEventEnums;

import java.util.ArrayList;
import java.util.List;

import app.support.DialogUtils;
import app.support.EventLogger;
import app.support.LogUtils;
import constants.IntentKeys;
import payment.ui.PurchaseListener;
import codec.StringDecoder;

/**
 * Implements both listener interfaces so that the one instance passed to the builder in connect()
 * receives setup results and purchase updates.
 */
public class PurchaseManager implements BillingClientStateListener, PurchasesUpdatedListener {
    /**
     * onBillingSetupFinished sets this to true on a non-OK setup result and resets it to false on
     * OK; getGpErrorFlag can also force it to true from remote config.
     */
    private boolean connectionError = false;
    /**
     * Stays null until connect() runs; each call to connect() replaces it with a newly built
     * client.
     */
    private BillingClient billingClient;
    /**
     * The suppression covers the Activity held in the activity field of this static instance;
     * volatile lets the double-checked locking in getInstance publish a fully constructed object.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile PurchaseManager instance;
    /**
     * Set only by attach; every asynchronous result checks it for null, so with no listener
     * attached most results are dropped.
     */
    PurchaseListener callback;
    /**
     * The activity whose UI thread receives each listener call; callbacks post through it whenever
     * callback is non-null, so the two should be attached together.
     */
    Activity activity = null;


    static final String TAG = "";

    // Private constructor for double-checked locking
    private PurchaseManager() {
        // Nothing to initialize here
    }

    /**
     * Posts to the attached activity's UI thread and sorts the purchase by state. PURCHASED logs
     * an event and reports completion, PENDING reports onPurchaseError with the first product id,
     * and any other state reports billing error 2005. Nothing is posted when no listener is
     * attached.
     */
    private void handlePurchase(Purchase purchase) {
        LogUtils.logVerboseWithTag(TAG, StringDecoder.decode("", ""));
        if (callback != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                        EventLogger.logEnumEvent(HEventEnums.PurchaseSuccessful);
                        LogUtils.logVerboseWithTag(TAG, StringDecoder.decode("", ""));
                        // The listener is checked again inside the runnable because attach can
                        // replace or clear it between posting and running.
                        if(callback != null) callback.onPurchaseCompleted(purchase);
                    } else if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
                        LogUtils.logVerboseWithTag(TAG, StringDecoder.decode("", ""));
                        // A pending purchase with an empty product list reaches the listener with
                        // nothing at all.
                        if(callback != null)
                            if (purchase.getProducts().size() > 0) callback.onPurchaseError(purchase.getProducts().get(0));
                    } else {
                        LogUtils.logVerboseWithTag(TAG, StringDecoder.decode("", ""));
                        if(callback != null)callback.onBillingError(2005);
                    }
                }
            });
        }
    }

    /**
     * Wraps the single ProductDetails in a one-element params list. Only a launch that fails
     * immediately is handled here; the outcome of a launched flow arrives later through
     * onPurchasesUpdated.
     */
    public void launchBillingFlow(Activity targetActivity, ProductDetails skuDetails) {
        LogUtils.logVerboseWithTag(TAG, StringDecoder.decode("", ""));
        ArrayList<BillingFlowParams.ProductDetailsParams> productDetailsParams = new ArrayList<>(1);
        productDetailsParams.add(BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(skuDetails)
            .build());
        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(productDetailsParams)
            .build();
        BillingResult responseCode = billingClient.launchBillingFlow(targetActivity, billingFlowParams);
        // The error is posted through the attached activity, not through targetActivity, so attach
        // must have been called with a live activity.
        if (responseCode.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            if(callback != null) activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    callback.onBillingError(2005);
                }
            });
        }
    }

    /**
     * Queries owned purchases of the configured product type and hands each one to
     * onPurchaseConsumed; it does not consume them itself, since consumePurchase does that for a
     * given token. queryProducts calls this after products load.
     */
    public void queryActivePurchases() {
        LogUtils.logVerboseWithTag(TAG, StringDecoder.decode("", ""));
        billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder()
                .setProductType(StringDecoder.decode("", ""))
                .build(),
            new PurchasesResponseListener() {
                @Override
                public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> list) {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        // An empty list produces no listener call, so the listener cannot tell
                        // "nothing owned" from a query that has not finished.
                        if(list.size() > 0) {
                            // There is something to consume
                            if(callback != null) activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    for (Purchase purchase : list) {
                                        if(callback != null) callback.onPurchaseConsumed(purchase);
                                    }
                                }
                            });
                        }
                    } else {
                        // Query failures report IntentKeys.QUERY_FAILED rather than the 2005 code
                        // used for purchase errors.
                        if(callback != null) activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.onBillingError(IntentKeys.QUERY_FAILED);
                            }
                        });
                    }
                }
            });
    }
    /**
     * Consumes the purchase identified by the token. Success is silent; only a non-OK response
     * reaches the listener, as billing error 2005.
     */
    public void consumePurchase(String pToken) {
        LogUtils.logVerboseWithTag(TAG, StringDecoder.decode("", ""));
        ConsumeParams consumeParams =
            ConsumeParams.newBuilder().setPurchaseToken(pToken).build();
        billingClient.consumeAsync(consumeParams,
            new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String outToken) {
                    if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                        if(callback != null) activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.onBillingError(2005);
                            }
                        });
                    }
                }
            });
    }
    /**
     * The connection is ended only when the client reports ready. The client object itself is
     * kept, so isBillingClientNull still returns false afterward.
     */
    public void disconnect() {
        if (billingClient.isReady()) {
            billingClient.endConnection();
        }
    }

    /**
     * Replaces both the listener and the activity. Passing a null listener stops most callbacks,
     * but onPurchasesUpdated then falls back to showing the purchase dialog.
     */
    public void attach(PurchaseListener listener, Activity mainActivity) {
        callback = listener;
        activity = mainActivity;
    }

    /**
     * Builds a new client on the application instance, so the client does not hold an activity,
     * and starts its connection; the setup result arrives in onBillingSetupFinished.
     */
    public void connect() {
        billingClient = BillingClient.newBuilder(KiKaApplication.getInstance())
            .setListener(this)
            .enablePendingPurchases()
            .build();
        if(!billingClient.isReady()) {
            LogUtils.logVerboseWithTag(TAG, StringDecoder.decode("", ""));
            billingClient.startConnection(
                this
            );
        }
    }

    /**
     * Re-reads owned purchases, but returns silently before connect() or while the client is not
     * connected; in that case the listener hears nothing.
     */
    public void refreshPurchases() {
        if (billingClient == null) {
            return;
        }
        // Only query when the client is connected
        if(billingClient.getConnectionState() != BillingClient.ConnectionState.CONNECTED) {
            return;
        }
        LogUtils.logVerboseWithTag(TAG, StringDecoder.decode("", ""));
        billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder()
                .setProductType(StringDecoder.decode("", ""))
                .build(),
            new PurchasesResponseListener() {
                @Override
                public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> list) {
                    // Purchases found go one by one to handlePurchase, and onPurchasesRefreshed is
                    // not called. An empty result calls onPurchasesRefreshed(false), and a failed
                    // query calls onPurchasesRefreshed(true), so true marks the failure case.
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        if(list.size() > 0) {
                            for (Purchase purchase : list) {
                                handlePurchase(purchase);
                            }
                        } else {
                            if(callback != null) activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onPurchasesRefreshed(false);
                                }
                            });
                        }
                    } else {
                        if(callback != null) activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.onPurchasesRefreshed(true);
                            }
                        });
                    }
                }
            });
    }

    /**
     * Receives the result of a purchase flow. OK with purchases hands each one to handlePurchase.
     * ITEM_ALREADY_OWNED re-queries owned purchases. A cancel logs an event and calls
     * onQueryFinished. Every other code reports 2005.
     */
    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> list) {
        // Guards against a null result even though the parameter is annotated NonNull.
        if(billingResult == null) {
            if(callback != null) activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    callback.onBillingError(2005);
                }
            });
            return;
        }
        int responseCode = billingResult.getResponseCode();
        if (responseCode == BillingClient.BillingResponseCode.OK) {
            if (list == null) {
                if(callback != null) activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onBillingError(2005);
                    }
                });
                return;
            } else if(callback == null) {
                LogUtils.logVerboseWithTag(TAG, StringDecoder.decode("", ""));
                showPurchaseDialog(KiKaApplication.getInstance().getMainActivity());
                return;
            } else {
                LogUtils.logVerboseWithTag(TAG, StringDecoder.decode("", ""));
                for (Purchase purchase : list ) {
                    handlePurchase(purchase);
                }
            }
        } else if (responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // The update carries no usable purchase here, so owned purchases are fetched again and
            // routed through handlePurchase.
            handleExistingPurchases();
        } else if (responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            EventLogger.logEnumEvent(HEventEnums.PurchaseAndCancel);
            if (callback != null) activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    callback.onQueryFinished();
                }
            });
        } else {
            if (callback != null)activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    callback.onBillingError(2005);
                }
            });
        }
    }

    /**
     * Lets callers tell whether connect() has ever run.
     */
    public boolean isBillingClientNull() {
        return billingClient == null;
    }

    public boolean getConnectionError() {
        return connectionError;
    }

    /**
     * Loads product details for a plain product list. OK with results calls onSkuDetailsLoaded, OK
     * with no results reports 103, a null result reports 101, and any other code reports
     * QUERY_FAILED. queryProducts is the variant that also passes app product data and checks
     * purchases.
     */
    public void queryProductDetails(QueryProductDetailsParams querySkuDetailsParams) {
        billingClient.queryProductDetailsAsync(querySkuDetailsParams,
            new ProductDetailsResponseListener() {
                @Override
                public void onProductDetailsResponse(@NonNull BillingResult billingResult,
                                                 @NonNull List<ProductDetails> list) {
                    if(billingResult == null) {
                        if(callback != null) activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.onResponseError(101);
                            }
                        });
                        return;
                    }
                    int responseCode = billingResult.getResponseCode();
                    if(responseCode == BillingClient.BillingResponseCode.OK) {
                        if (list.size() > 0) {
                            if(callback != null) activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onSkuDetailsLoaded(list);
                                }
                            });
                        } else {
                            if(callback != null) activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onResponseError(103);
                                }
                            });
                        }
                    } else {
                        if(callback != null) activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.onBillingError(IntentKeys.QUERY_FAILED);
                            }
                        });
                    }
                }
            });
    }

    /**
     * A disconnection is not recorded: connectionError keeps its last value, and no reconnect is
     * started here.
     */
    @Override
    public void onBillingServiceDisconnected() {
    }

    // 1 when Google Play billing is flagged as failing, otherwise null
    public Integer getGpErrorFlag() {
        // The config flag can only set the error, never clear it. With setup OK and the flag
        // false, this returns null; with the flag true, it returns 1, and it keeps returning 1
        // until a later successful setup resets the field.
        if(AdConfigManager.getInstance().loadConfig().isGpError()) {
            connectionError = true;
        }
        return connectionError ? 1 : null;
    }

    /**
     * Used after an ITEM_ALREADY_OWNED update. It differs from refreshPurchases in that it has no
     * connection check and makes no listener call when nothing is owned.
     */
    public void handleExistingPurchases() {
        LogUtils.logVerboseWithTag(TAG, StringDecoder.decode("", ""));
        billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder()
                .setProductType(StringDecoder.decode("", ""))
                .build(),
            new PurchasesResponseListener() {
                @Override
                public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> list) {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        if (list.size() > 0) {
                            for (Purchase purchase : list) {
                                handlePurchase(purchase);
                            }
                        }
                    } else {
                        if(callback != null) activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.onBillingError(IntentKeys.QUERY_FAILED);
                            }
                        });
                    }
                }
            });
    }

    /**
     * The parameter shadows the activity field, so the dialog is bound to the activity passed in,
     * normally the main activity. OK opens the purchase screen; later only dismisses the dialog.
     */
    private void showPurchaseDialog(Activity activity) {
        if(activity == null || activity.isDestroyed()) return;
        // The dialog is built inside the runnable so that its construction and display happen on
        // the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog alertDialog = new AlertDialog.Builder(activity)
                    .setTitle(activity.getResources().getString(R.string.remove_ads))
                    .setMessage(activity.getResources().getString(R.string.purchase_dialog_message))
                    .setPositiveButton(activity.getResources().getString(R.string.ok), (dialog, which) -> {

                        HPurchaseActivity.startSimple(activity);
                    })
                    .setNegativeButton(activity.getResources().getString(R.string.later), (dialog, which) -> {

                    }).create();
                DialogUtils.showDialog(alertDialog);
            }
        });
    }

    /**
     * Shows the same remove-ads dialog as showPurchaseDialog, but only when the client is ready,
     * the activity is alive and at least one owned purchase is returned. Query failures are
     * ignored.
     */
    public void alertIfPurchased(Activity currentActivity) {
        if(billingClient.isReady() && currentActivity != null && !currentActivity.isDestroyed()) {
            LogUtils.logVerboseWithTag(TAG, StringDecoder.decode("", ""));
            billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder()
                    .setProductType(StringDecoder.decode("", ""))
                    .build(),
                new PurchasesResponseListener() {
                    @Override
                    public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> list) {
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            if (list.size() > 0) {
                                // The activity is checked again because by the time the query
                                // returns it may have been destroyed, be finishing or be changing
                                // configuration, and showing a dialog on it then would fail.
                                if(currentActivity != null && (currentActivity.isDestroyed() || currentActivity.isFinishing() || currentActivity.isChangingConfigurations())) return;
                                currentActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        AlertDialog alertDialog = new AlertDialog.Builder(currentActivity)
                                            .setTitle(currentActivity.getResources().getString(R.string.remove_ads))
                                            .setMessage(currentActivity.getResources().getString(R.string.purchase_dialog_message))
                                            .setPositiveButton(currentActivity.getResources().getString(R.string.ok), (dialog, which) -> {

                                                HPurchaseActivity.startSimple(currentActivity);
                                            })
                                            .setNegativeButton(currentActivity.getResources().getString(R.string.later), (dialog, which) -> {

                                            }).create();
                                        DialogUtils.showDialog(alertDialog);
                                    }
                                });
                            }
                        }
                    }
                });
        }

    }

    /**
     * Loads product details and forwards them together with the caller's product lists. Service,
     * availability, developer and generic errors report 102. OK with results calls
     * onProductsLoaded and then checks owned purchases. OK with no results reports 104. A cancel
     * calls onQueryFinished, and unknown codes report 102.
     */
    public void queryProducts(QueryProductDetailsParams querySkuDetailsParams,
                              List<HProduct> products,
                              List<HRecProduct> hRecProducts) {
        billingClient.queryProductDetailsAsync(querySkuDetailsParams,
            new ProductDetailsResponseListener() {
                @Override
                public void onProductDetailsResponse(@NonNull BillingResult billingResult,
                                                 @NonNull List<ProductDetails> list) {
                    if(billingResult == null) {
                        if(callback != null) activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.onResponseError(101);
                            }
                        });
                        return;
                    }
                    int responseCode = billingResult.getResponseCode();
                    switch (responseCode) {
                        case BillingClient.BillingResponseCode.SERVICE_DISCONNECTED:
                        case BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE:
                        case BillingClient.BillingResponseCode.BILLING_UNAVAILABLE:
                        case BillingClient.BillingResponseCode.ITEM_UNAVAILABLE:
                        case BillingClient.BillingResponseCode.DEVELOPER_ERROR:
                        case BillingClient.BillingResponseCode.ERROR:
                            if(callback != null) activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onResponseError(102);
                                }
                            });
                            break;
                        case BillingClient.BillingResponseCode.OK:
                            // Only this branch tests activity for null; without an activity the
                            // loaded products fall through to the 104 error path.
                            if(list != null && list.size() > 0 && activity != null) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (callback != null) {
                                            LogUtils.logVerboseWithTag(TAG, StringDecoder.decode("", ""));
                                            callback.onProductsLoaded(list, products, hRecProducts);
                                        }
                                        // check active purchases as well
                                        queryActivePurchases();

                                    }
                                });
                            } else {
                                if(callback != null) activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onResponseError(104);
                                    }
                                });
                            }
                            break;
                        // These three codes end the query with no listener call at all.
                        case BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED:
                        case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED:
                        case BillingClient.BillingResponseCode.ITEM_NOT_OWNED:
                            break;
                        case BillingClient.BillingResponseCode.USER_CANCELED:
                            if(callback != null) activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onQueryFinished();
                                }
                            });
                            break;
                        default:
                            if(callback != null) activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onResponseError(102);
                                }
                            });
                            break;
                    }
                }
            });
    }


    /**
     * Runs once startConnection completes. It records the outcome in connectionError and then
     * checks the main activity for owned purchases. Because alertIfPurchased requires a ready
     * client, a failed setup skips that check.
     */
    @Override
    public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
        if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
            EventLogger.logEnumEvent(HEventEnums.BillingInit);
            connectionError = false;
        } else {
            connectionError = true;
        }
        LogUtils.logVerboseWithTag(TAG, StringDecoder.decode("", ""));
        alertIfPurchased(KiKaApplication.getInstance().getMainActivity());
    }

    /**
     * Double-checked locking creates a single instance lazily. The constructor sets nothing, so
     * callers must still call connect() and attach() before using the billing methods.
     */
    public static PurchaseManager getInstance() {
        if (instance == null) {
            synchronized (PurchaseManager.class) {
                if (instance == null) {
                    instance = new PurchaseManager();
                }
            }
        }
        return instance;
    }
}
