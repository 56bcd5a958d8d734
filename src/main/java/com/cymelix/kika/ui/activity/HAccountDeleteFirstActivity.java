/*
 * First step of account deletion: the delete button opens HAccountDeleteEndActivity. The screen
 * observes a LiveEventBus channel with itself as lifecycle owner and finishes when any event
 * arrives on it. Because of that owner, the observer is removed automatically when the activity is
 * destroyed.
 */
package com.cymelix.kika.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.cymelix.kika.R;
import com.cymelix.kika.base.HBaseActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;

import app.di.ActivityModule;
import app.di.DaggerAppInjector;
import codec.StringDecoder;

public class HAccountDeleteFirstActivity extends HBaseActivity {
    @BindView(R.id.tv_delete)
    TextView tvDelete;

    @Override
    public int getLayoutId() {
        return R.layout.h_activity_account_delete_start;
    }

    @Override
    public void initViews() {
        LiveEventBus.get(StringDecoder.decode("", ""))
                .observe(this, this::onDeleteEvent);
    }

    @Override
    public void initToolbar() {
        this.setToolbarTitle("");

    }

    @Override
    public void setupComponent(ActivityModule activityModule) {
        DaggerAppInjector.builder().activityModule(activityModule)
                .build().injectAccountDeleteFirstActivity(this);
    }

    /**
     * The payload is ignored; any event on this channel closes the screen.
     */
    private void onDeleteEvent(Object data) {
        finish();
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, HAccountDeleteFirstActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void loadData() {
        tvDelete.setOnClickListener(this::onDeleteButtonClicked);
    }

    private void onDeleteButtonClicked(View v) {
        HAccountDeleteEndActivity.start(this);
    }
}
