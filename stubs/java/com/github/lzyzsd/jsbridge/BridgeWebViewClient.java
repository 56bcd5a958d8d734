// Stand-in for lzyzsd JsBridge's BridgeWebViewClient (jsbridge is not served): a plain WebViewClient
// for a BridgeWebView.
package com.github.lzyzsd.jsbridge;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class BridgeWebViewClient extends WebViewClient {
    private final BridgeWebView webView;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Bridge URLs are not intercepted here, unlike JsBridge.
        return super.shouldOverrideUrlLoading(view, url);
    }
}
