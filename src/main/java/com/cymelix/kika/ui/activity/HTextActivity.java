/*
 * Shows a title, a description and a time passed in through the intent by start; loadData fills
 * the three text views and turns the time into relative text. Nothing is injected, so
 * setupComponent is empty.
 */
package com.cymelix.kika.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import app.di.ActivityModule;

import app.support.LogUtils;
import app.support.TextFormatUtils;

import codec.StringDecoder;

import butterknife.BindView;

import com.cymelix.kika.R;
import com.cymelix.kika.base.HBaseActivity;

public class HTextActivity extends HBaseActivity {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvDesc)
    TextView tvDesc;
    private static final String EXTRA_TITLE = StringDecoder.decode("", "");
    private static final String EXTRA_DESC = StringDecoder.decode("", "");
    private static final String EXTRA_TIME = StringDecoder.decode("", "");

    @Override
    protected void setupComponent(ActivityModule activityModule) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_h_text;
    }

    @Override
    public void initToolbar() {
        setToolbarTitle("");
    }

    @Override
    public void initViews() {

    }

    @Override
    public void loadData() {
        Intent intent = getIntent();
        tvTitle.setText(intent.getStringExtra(EXTRA_TITLE));
        tvDesc.setText(intent.getStringExtra(EXTRA_DESC));
        String timeTxt = "";
        try {
            // A missing time extra reads as 0.
            long time = intent.getLongExtra(EXTRA_TIME, 0);
            // The time is first formatted to a date string, then converted to relative text. Both
            // steps run inside the try, so a failure in either leaves the time blank while the
            // title and description still show.
            String format = TextFormatUtils.formatDate(time, StringDecoder.decode("", ""));
            timeTxt = TextFormatUtils.formatRelativeTime(format, StringDecoder.decode("", ""), context);
        } catch (Exception e) {
            LogUtils.logDebug(e.toString());
        }
        // Runs after the try, so the time view is always set, to "" when formatting failed.
        tvTime.setText(timeTxt);
    }

    public static void start(Context context, String title, String desc, long time) {
        context.startActivity(new Intent(context, HTextActivity.class)
                .putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_DESC, desc)
                .putExtra(EXTRA_TIME, time));
    }
}
