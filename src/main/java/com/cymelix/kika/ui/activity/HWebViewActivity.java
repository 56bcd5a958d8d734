/*
 * Shows a web page under a title bar. onCreate styles the status bar and sets up a flat toolbar
 * with a back arrow. It then reads the title and the URL from the intent and loads the URL into
 * the layout's WebView.
 */
package com.cymelix.kika.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.support.StatusBarUtils;

import codec.StringDecoder;

import com.cymelix.kika.R;

public class HWebViewActivity extends AppCompatActivity {

    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h_web_view);
        StatusBarUtils.setLightStatusBar(this);
        StatusBarUtils.setStatusBarColor(this,
                getResources().getColor(R.color.web_status_bar));
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Both the action bar and the toolbar get zero elevation, so no shadow is drawn under the
        // bar.
        getSupportActionBar().setElevation(0f);

        toolbar.setElevation(0f);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.arrow_back);
        getSupportActionBar().setHomeButtonEnabled(true);
        // The navigation arrow goes through onBackPressed, so it acts like the system back button.
        toolbar.setNavigationOnClickListener(this::onBackClick);

        Intent extra = getIntent();
        String title = extra.getStringExtra(StringDecoder.decode("", ""));
        getSupportActionBar().setTitle(title);

        WebView webView = findViewById(R.id.webView);
        // The URL goes straight from the intent extra to loadUrl.
        webView.loadUrl(extra.getStringExtra(StringDecoder.decode("", "")));
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
