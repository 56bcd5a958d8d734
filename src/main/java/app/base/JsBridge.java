/*
 * Exposes two methods to JavaScript in an AgentWeb page. completeCallback posts an event on
 * LiveEventBus and finishes the hosting activity on the main thread. successCallback parses a JSON
 * purchase record and passes its product and order ids to HPurchaseActivity.logPurchaseEvent.
 */
package app.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.cymelix.kika.ui.activity.HEasyWebActivity;
import com.cymelix.kika.ui.activity.HPurchaseActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.just.agentweb.AgentWeb;

import codec.StringDecoder;
import app.support.JsonUtils;

public class JsBridge {
    private AgentWeb agentWeb;
    private Context context;
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The context must be an HEasyWebActivity, because completeCallback casts it to that type.
     */
    public JsBridge(AgentWeb agent, Context context) {
        this.agentWeb = agent;
        this.context = context;
    }

    @JavascriptInterface
    public void completeCallback() {
        // The event post and finish run later on the main thread, not inside the JavaScript call.
        handler.post(new Runnable() {
            @Override
            public void run() {
                LiveEventBus.get(StringDecoder.decode("", "")).post("");
                ((HEasyWebActivity) context).finish();
            }
        });
        // This runs on the bridge thread before the posted Runnable, so the logged thread is not
        // the main thread.
        Log.i(StringDecoder.decode("", ""), StringDecoder.decode("", "") + Thread.currentThread());
    }

    @JavascriptInterface
    public void successCallback(String purchaseInfoStr) {
        // Parsing and logging happen directly on the bridge thread, with no switch to the main
        // thread.
        PurchaseInfo purchaseInfo = JsonUtils.fromJson(purchaseInfoStr, PurchaseInfo.class);
        Log.i(StringDecoder.decode("", ""), purchaseInfoStr);
        HPurchaseActivity.logPurchaseEvent(purchaseInfo.getProductId(), purchaseInfo.getOrderId());
    }


    public static class PurchaseInfo {
        // Filled from JSON by field name.
        private String a;
        private String b;

        /**
         * The product id is read from field a and the order id from field b.
         */
        public String getProductId() {
            return a;
        }

        public String getOrderId() {
            return b;
        }
    }
}
