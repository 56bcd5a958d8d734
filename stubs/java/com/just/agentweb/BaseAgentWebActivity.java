// Stand-in for AgentWeb's BaseAgentWebActivity (AgentWeb is not served): an activity that builds its
// AgentWeb into getWebContainer() once the content view is set, loads getUrl() and reports page titles.
package com.just.agentweb;

import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseAgentWebActivity extends AppCompatActivity {
    protected AgentWeb agentWeb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(getStatusColor());
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        buildAgentWeb();
    }

    private void buildAgentWeb() {
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(getWebContainer(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                .setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onReceivedTitle(WebView view, String title) {
                        BaseAgentWebActivity.this.onReceivedTitle(view, title);
                    }
                })
                .createAgentWeb()
                .ready()
                .go(getUrl());
    }

    @Override
    protected void onDestroy() {
        if (agentWeb != null) {
            agentWeb.destroy();
        }
        super.onDestroy();
    }

    protected int getStatusColor() {
        return 0;
    }

    protected void onReceivedTitle(WebView view, String title) {
    }

    /** The page's web view mode; this stand-in has a single mode, so the value changes nothing. */
    protected int getWebViewMode() {
        return 0;
    }

    protected abstract ViewGroup getWebContainer();

    protected abstract String getUrl();
}
