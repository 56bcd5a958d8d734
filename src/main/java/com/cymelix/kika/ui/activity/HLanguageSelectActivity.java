/*
 * Lets the user choose between two app languages, stored as 1 (the language_zh button, also the
 * default) or 2 (language_en). initViews reads the saved setting, and loadData checks the matching
 * radio button before attaching the listener, so the initial check does not save. Every later
 * change saves at once through saveLanguage, which applies the locale and restarts the main screen
 * when the choice differs from the current locale, then finishes.
 */
package com.cymelix.kika.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.cymelix.kika.R;
import com.cymelix.kika.base.HBaseActivity;

import app.di.ActivityModule;
import app.image.UserManager2;
import app.support.LocaleUtils;
import codec.StringDecoder;

public class HLanguageSelectActivity extends HBaseActivity {

    @BindView(R.id.language_rg)
    RadioGroup rgLanguage;

    private int selectedLanguage = 1;

    @Override
    public void initViews() {
        // 读取当前语言设置
        selectedLanguage = LocaleUtils.getLocaleSetting(this);
    }

    @Override
    protected void setupComponent(ActivityModule activityModule) {

    }

    @Override
    public void loadData() {
        // 根据当前语言勾选对应的 RadioButton
        checkCurrentLanguage();
        // Must follow checkCurrentLanguage; if attached earlier, the programmatic check would call
        // saveLanguage and close the screen as soon as it opens.
        setupListeners();
    }

    @Override
    public void initToolbar() {
        setToolbarTitle(getString(R.string.settings_language_select));
    }

    @Override
    public int getLayoutId() {
        return R.layout.h_fragment_language;
    }

    /**
     * 保存所选语言，语言有变化时切换并重启
     */
    public void saveLanguage() {
        if (selectedLanguage == 2) {
            UserManager2.getInstance().setLanguage(StringDecoder.decode("", ""));
        } else {
            UserManager2.getInstance().setLanguage(StringDecoder.decode("", ""));
        }
        // 检查当前语言是否与选中的语言一致
        if (!LocaleUtils.isCurrentLocale(this, selectedLanguage)) {
            // 语言不同，需要更新配置并重启
            LocaleUtils.setLocale(this, selectedLanguage);
            LocaleUtils.saveLocaleSetting(this, selectedLanguage);
            LocaleUtils.startMainActivity(this);
        } else {
            // 语言相同，只需保存设置即可
            LocaleUtils.saveLocaleSetting(this, selectedLanguage);
        }
        // Finishes in both cases, so a single tap on a radio button closes the screen.
        finish();
    }

    private void setupListeners() {
        rgLanguage.setOnCheckedChangeListener((group, checkedId) -> {
            onLanguageChanged(group, checkedId);
        });
    }



    private void onLanguageChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.language_zh) {
            selectedLanguage = 1;
        } else if (checkedId == R.id.language_en) {
            selectedLanguage = 2;
        }
        saveLanguage();
    }

    private void checkCurrentLanguage() {
        int id;
        // Any value other than 2 maps to the first button.
        if (selectedLanguage == 2) {
            id = R.id.language_en;
        } else {
            id = R.id.language_zh;
        }
        rgLanguage.check(id);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, HLanguageSelectActivity.class);
        context.startActivity(intent);
    }
}
