// Stand-in for lzyzsd JsBridge's BridgeWebView (jsbridge is not served): a WebView that keeps the Java
// handlers registered by name and lets the page call them through a JavaScript interface object named
// WebViewJavascriptBridge (callHandler(name, data), or send(data) for the default handler); the
// handlers run on the main thread and their answers are not sent back to the page.
package com.github.lzyzsd.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.Map;

public class BridgeWebView extends WebView {
    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private BridgeHandler defaultHandler = new DefaultHandler();

    public BridgeWebView(Context context) {
        this(context, null);
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new PageInterface(), "WebViewJavascriptBridge");
    }

    public void setDefaultHandler(BridgeHandler handler) {
        defaultHandler = handler;
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            handlers.put(handlerName, handler);
        }
    }

    private void dispatch(String handlerName, String data) {
        post(() -> {
            BridgeHandler handler = handlerName == null ? defaultHandler : handlers.get(handlerName);
            if (handler != null) {
                // The response callback does nothing here, so a handler's answer never reaches the
                // page, unlike JsBridge, which sends it back to the page's callback.
                handler.handler(data, response -> { });
            }
        });
    }

    private final class PageInterface {
        @JavascriptInterface
        public void callHandler(String handlerName, String data) {
            dispatch(handlerName, data);
        }

        @JavascriptInterface
        public void send(String data) {
            dispatch(null, data);
        }
    }
}
