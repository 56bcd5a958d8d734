/*
 * Hosts a web page that can call into the app through a JsBridge handler. onCreate sets up the
 * toolbar and loads the URL from the intent into a BridgeWebView. It then registers a handler that
 * opens purchase or login depending on whether the user is logged in. LinkWebViewClient loads
 * links with either of two prefixes inside the same view.
 */
package com.cymelix.kika.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.DefaultHandler;

import app.image.UserManager2;

import codec.StringDecoder;

import com.cymelix.kika.R;

public class JsBridgeActivity extends AppCompatActivity {
  TextView titleView;
  BridgeWebView webView;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_js_bridge);
    String url = getIntent().getStringExtra(StringDecoder.decode("", ""));
    String title = getIntent().getStringExtra(StringDecoder.decode("", ""));

    Toolbar toolbar = findViewById(R.id.toolbar);
    toolbar.setTitleTextColor(Color.WHITE);
    toolbar.setTitle(title);
    titleView = findViewById(R.id.tvActionBarTitle);
    setSupportActionBar(toolbar);
    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The navigation arrow closes this activity with finish.
        finish();
      }
    });

    webView = findViewById(R.id.webview);
    // Installed as the handler for bridge messages that no named handler takes.
    webView.setDefaultHandler(new DefaultHandler());
    webView.setWebChromeClient(new WebChromeClient());
    // LinkWebViewClient extends BridgeWebViewClient, so bridge messages are still processed
    // alongside the link rule it adds.
    webView.setWebViewClient(new LinkWebViewClient(webView));
    webView.loadUrl(url);

    webView.registerHandler(StringDecoder.decode("", ""), new BridgeHandler() {
      @Override
      public void handler(String data, CallBackFunction callback) {
        // The data string from the page goes unchanged to HPurchaseActivity.start. Without a login
        // the user is sent to LoginActivity instead, and the data is not used.
        if (UserManager2.getInstance().isLoggedIn()) {
          HPurchaseActivity.start(JsBridgeActivity.this, data);
        } else {
          LoginActivity.start(JsBridgeActivity.this);
        }
      }
    });
  }

  public static class LinkWebViewClient extends BridgeWebViewClient {
    public LinkWebViewClient(BridgeWebView webView) {
      super(webView);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
      // Matching URLs are loaded into the same WebView, and the call still falls through to the
      // superclass so bridge URLs keep their handling.
      if (url != null && (url.startsWith(StringDecoder.decode("", ""))
              || url.startsWith(StringDecoder.decode("", "")))) {
        view.loadUrl(url);
      }
      // Whatever the prefix check did, the return value comes from BridgeWebViewClient.
      return super.shouldOverrideUrlLoading(view, url);
    }
  }
}
