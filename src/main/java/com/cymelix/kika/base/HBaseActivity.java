/*
 * Base activity that gives every subclass the same setup: locale, status bar, layout inflation,
 * ButterKnife binding, dependency setup, an optional toolbar, and optional loading, empty and
 * error panels. onCreate drives the template in a fixed order (getLayoutId, setupComponent,
 * initToolbar, initViews, then loadData), so subclasses can rely on views being bound before
 * initViews runs. The stored night-mode flag is read at the end of onCreate and compared again in
 * onResume, which recreates the activity when the flag changes. Two static helpers,
 * handleErrorCode and clearUserData, turn server error codes into toasts and reset the signed-in
 * user's stored state.
 */
package com.cymelix.kika.base;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.gyf.immersionbar.ImmersionBar;
import com.cymelix.kika.KiKaApplication;
import com.cymelix.kika.R;
import com.jeremyliao.liveeventbus.LiveEventBus;

import app.support.FontScaleHelper;
import app.support.DisplayUtils;
import app.support.PrefsManager;
import app.support.ToastUtils;
import app.support.AppUtils;
import app.support.LocaleUtils;
import app.support.LogUtils;

import constants.IntentKeys;

import codec.StringDecoder;

import app.image.BookshelfStore;
import app.image.CustomerServiceHelper;
import app.image.UserManager2;

import app.di.ActivityModule;

/**
 * 描述：activity基类。
 */

public abstract class HBaseActivity extends AppCompatActivity {
    /**
     * Null when the layout has no R.id.toolbar; titleView is likewise null without the custom
     * title view.
     */
    public Toolbar toolbar;
    public TextView titleView;
    //context
    protected Context context;

    private LinearLayout emptyLayout;
    private ImageView emptyImage;
    private TextView emptyText;
    /**
     * buttonLayout and primaryButton are only assigned when the layout contains the empty panel,
     * so subclasses must null-check them.
     */
    protected LinearLayout buttonLayout;
    protected Button primaryButton;

    /**
     * 错误
     */
    private LinearLayout errorLayout;
    private ImageView errorImage;
    private TextView errorText;

    /**
     * 加载页面
     */
    private LinearLayout loadingLayout;

    /**
     * Night-mode flag as read at the end of onCreate; onResume recreates the activity once the
     * stored value no longer matches it.
     */
    private boolean savedNightMode;

    /**
     * Receives the object returned by KiKaApplication.getAppComponent() after views are bound, and
     * before initViews and loadData run.
     */
    protected abstract void setupComponent(ActivityModule appComponent);

    /**
     * Hook for the empty panel's primary button; the base version does nothing.
     */
    protected void onPrimaryAction() {
    }

    /**
    * 将給定的數據錯誤碼，轉換成用戶能夠看懂的文字。
     * @param errCode
     */
    public static void handleErrorCode(Context context, int errCode){
        // Token-invalid: tell the user to sign in and, if a Firebase user exists, ask Firebase for
        // a forced id token refresh; the returned task is not awaited here.
        if(errCode==IntentKeys.CODE_TOKEN_INVALID){

            ToastUtils.showShortToast(context.getString(R.string.server_account_login_required));

            FirebaseAuth auth = FirebaseAuth.getInstance();
            FirebaseUser currentUser = auth.getCurrentUser();
            if(currentUser!=null){
                currentUser.getIdToken( true);
            }

        }else if(errCode==IntentKeys.CODE_SESSION_INVALID){
            // Session-invalid: show the expiry message and post an empty event so subscribers to
            // that bus channel can respond.
            ToastUtils.showShortToast(context.getString(R.string.server_account_expired_message));

            LiveEventBus.get(StringDecoder.decode("", "")).post("");
        }else{
            // Any other code shows the generic server error text followed by a decoded separator
            // and the number; e.g. code 500 makes the toast end with 500.
            ToastUtils.showShortToast(context.getResources().getString(R.string.err_server_error)+StringDecoder.decode("", "")+errCode);
        }
    }

    /**
     * Resets stored user state. Three integer preferences go to 0, several boolean preferences and
     * the user manager flag go to false, recommended books are cleared, and bus events are posted
     * so observers can refresh. The method is static, so it can be called without an activity.
     */
    public static void clearUserData(){

        PrefsManager.getInstance().putInt(StringDecoder.decode("", ""),0);
        PrefsManager.getInstance().putInt(StringDecoder.decode("", ""), 0);
        PrefsManager.getInstance().putInt(StringDecoder.decode("", ""), 0);
        PrefsManager.getInstance().putBoolean(StringDecoder.decode("", ""), false);

        UserManager2.getInstance().setFlagIfChanged(false);
        PrefsManager.getInstance().putBoolean(StringDecoder.decode("", ""), false);
        PrefsManager.getInstance().putBoolean(StringDecoder.decode("", ""), false);
        LiveEventBus.get(StringDecoder.decode("", "")).post("");
        LiveEventBus.get(StringDecoder.decode("", "")).post("");
        BookshelfStore.getInstance().clearRecommendBooks();
        LiveEventBus.get(StringDecoder.decode("", "")).post("");
    }


    /**
     * activity lifecycle.
     *
     * @param savedInstanceState saved instance state
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so the bundle is prepared before the superclass reads saved
        // state from it.
        AppUtils.fixBundleClassLoader(this, savedInstanceState);
        super.onCreate(savedInstanceState);

        // The locale is applied again to the activity itself, after attachBaseContext already set
        // it on the base context.
        LocaleUtils.setLocale(this, LocaleUtils.getLocaleSetting(this));
        setStatusBar();

        // Inflated without a parent so the root can be searched below for the optional toolbar and
        // state panels.
        View rootView = getLayoutInflater().inflate(getLayoutId(), null);
        setContentView(rootView);

        this.context = this;

        // Bind view's by Butterknife.
        ButterKnife.bind(this);
        // Runs after binding and before initViews, so both can use what it sets up.
        setupComponent(KiKaApplication.getInstance().getAppComponent());

        toolbar = rootView.findViewById(R.id.toolbar);
        titleView = rootView.findViewById(R.id.text_view_tool_bar_title);
        // setSupportActionBar follows initToolbar, so a subclass can configure the toolbar before
        // it becomes the action bar.
        if (null != toolbar) {
            initToolbar();
            setSupportActionBar(toolbar);
        }

        loadingLayout =  rootView.findViewById(R.id.layout_loading);
        emptyLayout =  rootView.findViewById(R.id.empty_layout);
        errorLayout =  rootView.findViewById(R.id.error_layout);
        // Layouts that contain the empty panel must also contain button_primary and
        // text_view_contact_customer_service, since both get click listeners without null checks.
        if (emptyLayout != null) {
            emptyImage =  rootView.findViewById(R.id.image_view_empty);
            emptyText =  rootView.findViewById(R.id.text_view_empty);
            primaryButton = (Button) rootView.findViewById(R.id.button_primary);
            primaryButton.setOnClickListener(this::onPrimaryButtonClick);

            buttonLayout = rootView.findViewById(R.id.button_layout);

            TextView customerServiceText = (TextView) rootView.findViewById(R.id.text_view_contact_customer_service);
            customerServiceText.setOnClickListener(this::onHelpClick);
        }
        if (errorLayout != null) {
            errorImage = rootView.findViewById(R.id.error_image);
            errorText = rootView.findViewById(R.id.error_text);
        }
        initViews();

        // A failing loadData is caught and logged so the activity stays open; the night-mode
        // snapshot below is still taken.
        try{
            loadData();
        }catch (Throwable throwable){
            throwable.printStackTrace();
            LogUtils.logVerbose(StringDecoder.decode("", ""));
        }

        savedNightMode = PrefsManager.getInstance().getBoolean(StringDecoder.decode("", ""));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home (the toolbar back arrow) closes the activity; because of the || short-circuit,
        // super is only consulted for other items.
        boolean consumed = false;

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                consumed = true;
                break;
        }

        consumed = consumed || super.onOptionsItemSelected(item);
        return consumed;
    }

    /**
     * With a custom title view, the toolbar's own title is blanked so the text is not shown twice.
     * The back icon is set in both cases, and nothing happens without a toolbar.
     */
    protected void setToolbarTitle(String title) {
        if (toolbar == null) return;
        if(titleView!=null) {
            titleView.setText(title);
            toolbar.setTitle("");
        }else{
            toolbar.setTitle(title);
        }
        toolbar.setNavigationIcon(R.mipmap.arrow_back);
    }

    /**
     * set the state of loading
     */
    protected void setState(int state) {
        // 0 shows the loading panel, 1 the empty panel and 3 the error panel, while 2 hides all
        // three so the content is visible; any other value leaves visibility unchanged. Missing
        // panels are skipped.
        if(state == 0){
            if (loadingLayout != null)
                loadingLayout.setVisibility(View.VISIBLE);
            if (emptyLayout != null)
                emptyLayout.setVisibility(View.GONE);
            if (errorLayout != null)
                errorLayout.setVisibility(View.GONE);

        }else if(1==state){
            if (loadingLayout != null)
                loadingLayout.setVisibility(View.GONE);
            if (emptyLayout != null)
                emptyLayout.setVisibility(View.VISIBLE);
            if (errorLayout != null)
                errorLayout.setVisibility(View.GONE);

        }else if(2==state){
            if (loadingLayout != null)
                loadingLayout.setVisibility(View.GONE);
            if (emptyLayout != null)
                emptyLayout.setVisibility(View.GONE);
            if (errorLayout != null)
                errorLayout.setVisibility(View.GONE);

        }else if(3==state){
            if (loadingLayout != null)
                loadingLayout.setVisibility(View.GONE);
            if (emptyLayout != null)
                emptyLayout.setVisibility(View.GONE);
            if (errorLayout != null)
                errorLayout.setVisibility(View.VISIBLE);
        }
    }

    protected void setLayoutPosition(int mode){
        // 0 centres each panel with no padding, 1 puts it at the top with 82 dp of top padding
        // converted to pixels, and 2 puts it at the bottom; other modes change nothing.
        if(mode==0){
            if(emptyLayout != null) {
                emptyLayout.setGravity(Gravity.CENTER);
                emptyLayout.setPadding(0, 0, 0, 0);
            }
            if(loadingLayout != null) {
                loadingLayout.setGravity(Gravity.CENTER);
                loadingLayout.setPadding(0, 0, 0, 0);
            }
            if(errorLayout != null) {
                errorLayout.setGravity(Gravity.CENTER);
                errorLayout.setPadding(0, 0, 0, 0);
            }
        }else if(mode==1){
            if(emptyLayout != null){
                emptyLayout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
                emptyLayout.setPadding(0, DisplayUtils.dpToPx(82) , 0, 0);
            }
            if(loadingLayout != null){
                loadingLayout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
                loadingLayout.setPadding(0, DisplayUtils.dpToPx(82) , 0, 0);
            }
            if(errorLayout != null){
                errorLayout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
                errorLayout.setPadding(0, DisplayUtils.dpToPx(82) , 0, 0);
            }
        }else if(mode==2){
            if(emptyLayout != null){
                emptyLayout.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM);
                emptyLayout.setPadding(0, 0 , 0, 0);
            }
            if(loadingLayout != null){
                loadingLayout.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM);
                loadingLayout.setPadding(0, 0 , 0, 0);
            }
            if(errorLayout != null){
                errorLayout.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM);
                errorLayout.setPadding(0, 0 , 0, 0);
            }
        }
    }

    /**
     * 隐藏控件
     */
    protected void hideViews(View... views) {
        // Null or empty varargs return early, and null entries are skipped; showViews below
        // follows the same rules.
        if (null == views || views.length <= 0)
            return;

        for (View view : views) {
            if (null !=  view) {
                view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 显示控件
     */
    protected void showViews(View... views) {
        if (null == views || views.length <= 0)
            return;

        for (View view : views) {
            if (null !=  view) {
                view.setVisibility(View.VISIBLE);
            }
        }
    }


    private void onPrimaryButtonClick(View v) {
        onPrimaryAction();
    }

    private void onHelpClick(View view) {
        CustomerServiceHelper.getInstance().contactService(this);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Applies the saved locale to the base context before it is attached, so resources
        // resolved from it use that locale.
        LocaleUtils.setLocale(newBase, LocaleUtils.getLocaleSetting(newBase));
        super.attachBaseContext(newBase);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (FontScaleHelper.isLargeFontScale(newConfig)) {
            // Reapplies the font scale reset done in getResources().
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Compares the current stored flag with the snapshot. On a change it sets the default
        // night mode and recreates, which runs onCreate again and takes a new snapshot.
        if (PrefsManager.getInstance().getBooleanOrDefault(StringDecoder.decode("", ""), false) != savedNightMode) {
            if (PrefsManager.getInstance().getBooleanOrDefault(StringDecoder.decode("", ""), false)) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            } else {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            }
            recreate();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    /**
     * 由子类复写内容
     *
     * @return layout id
     */
    public abstract int getLayoutId();

    /**
     * 初始化界面
     */
    public void initToolbar() {}

    /**
     * 初始化View
     */
    public abstract void initViews();

    /**
     * Called last in onCreate, after initViews; exceptions it throws are caught there.
     */
    public abstract void loadData();


    @Override
    public Resources getResources() {
        // Every resource lookup passes through FontScaleHelper.resetFontScale, which
        // onConfigurationChanged relies on when it calls getResources.
        return FontScaleHelper.resetFontScale(super.getResources());
    }

    /**
     * 设置状态栏颜色
     * 由子类决定是否重写
     */
    public void setStatusBar() {
        // Called in onCreate before the layout is set; the default gives a white status bar with
        // dark icons, and subclasses may override it.
        ImmersionBar.with(this)
                .statusBarColor(com.cymelix.kika.R.color.white)
                .statusBarDarkFont(true)
                .init();
    }
}
