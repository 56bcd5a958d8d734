/*
 * Hosts a web page in the base web activity. The page address comes from an intent extra and
 * reaches the base class through getUrl, the container comes from getWebContainer, and the page's
 * title is mirrored into a custom toolbar label. A JsBridge object is registered with the web
 * layer so page script can call into the app, and key presses go to the web layer before the
 * activity.
 */
package com.cymelix.kika.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.cymelix.kika.R;

import app.base.JsBridge;
import codec.StringDecoder;

public class HEasyWebActivity extends BaseAgentWebActivity {

    private TextView titleView;
    private String url;

    @Override
    protected int getStatusColor() {
        // Color.parseColor throws on a string it cannot parse as a colour.
        String color = StringDecoder.decode("", "");
        // the hidden colour is empty here: keep the base colour
        return color.isEmpty() ? super.getStatusColor() : Color.parseColor(color);
    }

    @Override
    protected void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // Each title the page reports replaces the label text.
        titleView.setText(title);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        url = getIntent().getStringExtra(StringDecoder.decode("", ""));
        setContentView(R.layout.activity_h_easy_web);

        Toolbar toolbar = findViewById(R.id.web_toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        // The built-in title is cleared so only titleView shows the page title.
        toolbar.setTitle("");
        titleView = findViewById(R.id.web_toolbar_title);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // The navigation icon closes the activity outright rather than stepping back through web
        // history.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The bridge is registered under a fixed name and receives both the web wrapper and this
        // activity.
        agentWeb.getJsInterfaceHolder()
                .addJavaObject(StringDecoder.decode("", ""), new
                        JsBridge(agentWeb, this));
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // If the web layer consumes the key, for example to go back in its history, the activity
        // does not handle it.
        if (agentWeb != null && agentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @NonNull
    @Override
    protected ViewGroup getWebContainer() {
        return findViewById(R.id.container);
    }

    @Override
    protected int getWebViewMode() {
        return 3;
    }

    @Nullable
    @Override
    protected String getUrl() {
        return url;
    }
}
