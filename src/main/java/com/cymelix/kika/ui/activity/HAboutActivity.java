/*
 * Shows the installed app's version details and two rows that open web pages. loadData appends the
 * installed version name to the label text already in the layout and fills the code label through
 * getVersionCodeText. It then wires the agreement and policy rows to open HWebViewActivity,
 * sending the row's header text plus a second decoded extra. The two static version helpers read
 * this package's PackageInfo and return null when the lookup throws NameNotFoundException.
 */
package com.cymelix.kika.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cymelix.kika.R;
import com.cymelix.kika.base.HBaseActivity;

import app.di.ActivityModule;
import codec.StringDecoder;

public class HAboutActivity extends HBaseActivity {

    @Override
    public void initToolbar() {
        this.setToolbarTitle(this.getResources().getString(R.string.ff));
    }

    @Override
    public void loadData() {
        TextView tv_version_name = this.findViewById(R.id.tv_version_name);
        TextView tv_version_code = this.findViewById(R.id.tv_version_code);
        // The layout's existing text is kept as a prefix, so the label becomes that text, then a
        // decoded separator, then the version name; if getVersionName returns null, string
        // concatenation writes the four characters "null" instead.
        String verName = tv_version_name.getText().toString() + StringDecoder.decode("", "") + getVersionName(this);
        String verCode = getVersionCodeText(this);
        tv_version_code.setText(verCode);

        tv_version_name.setText(verName);


        RelativeLayout rlAgreement = this.findViewById(R.id.rl_agree);
        TextView tvAgreementTitle = this.findViewById(R.id.tv_header_user_agreement);
        // The header TextView is captured by the lambda, so its text is read when the row is
        // clicked, not when the listener is set up.
        rlAgreement.setOnClickListener(v -> openAgreementPage(tvAgreementTitle, v));
        RelativeLayout rlPolicy = this.findViewById(R.id.rl_policy);
        TextView tvPolicyTitle = this.findViewById(R.id.tv_header_privacy_agreement);
        rlPolicy.setOnClickListener(v -> openPolicyPage(tvPolicyTitle, v));

    }

    private void openAgreementPage(TextView text, View v) {
        Intent web = new Intent(this, HWebViewActivity.class);
        web.putExtra(StringDecoder.decode("", ""), text.getText().toString());
        web.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        startActivity(web);
    }

    private void openPolicyPage(TextView text, View v) {
        Intent web = new Intent(this, HWebViewActivity.class);
        web.putExtra(StringDecoder.decode("", ""), text.getText().toString());
        web.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        startActivity(web);
    }


    /**
     * Reads this app's own PackageInfo with flags 0; the exception is only printed, so callers
     * receive null whenever the package lookup fails.
     */
    public static String getVersionName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        String version = null;
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            version = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    public static String getVersionCodeText(Context context) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        String version = null;
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            // versionCode is an int appended to a decoded prefix, so a versionCode of 42 yields
            // that prefix followed by "42"; on failure the method returns null.
            version = StringDecoder.decode("", "") + packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    @Override
    public int getLayoutId() {
        return R.layout.h_activity_about;
    }

    @Override
    public void initViews() {

    }

    public static void start(Context context) {
        Intent starter = new Intent(context, HAboutActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void setupComponent(ActivityModule activityModule) {

    }
}
