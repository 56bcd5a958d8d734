/*
 * Lets the user pick one of two app languages before entering MainActivity. loadData stores the
 * device language in UserManager2, wires the radio group and buttons, and pre-checks a button from
 * UserManager2's type; onLanguageChecked keeps selectedLanguage at 1 or 2. Back, the back arrow
 * and confirm all end in goToMain. It applies and saves the chosen locale, sets a preference flag
 * and starts MainActivity at most once, guarded by the navigated flag that onDestroy also sets.
 */
package com.cymelix.kika.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.LocaleList;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.cymelix.kika.R;
import com.cymelix.kika.base.HBaseActivity;

import java.util.Locale;

import app.image.UserManager2;
import app.support.DisplayUtils;
import app.support.LocaleUtils;
import app.support.PrefsManager;
import app.di.ActivityModule;
import codec.StringDecoder;

public class HGenderActivity extends HBaseActivity {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.novel_option)
    RadioGroup novel_option;
    @BindView(R.id.novel_option_en)
    RadioButton novel_option_en;
    @BindView(R.id.novel_option_es)
    RadioButton novel_option_es;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    private boolean navigated = false;
    private int selectedLanguage = 1; // Default English

    @Override
    public int getLayoutId() {
        return R.layout.kika_gender;
    }

    @Override
    public void loadData() {
        // Screens narrower than 720 pixels get a smaller title.
        if (DisplayUtils.getScreenWidthPixels() < 720) tvTitle.setTextSize(24);
        ivBack.setOnClickListener(this::onBackClicked);
        // The listener is set before the initial setChecked below, so that check goes through
        // onLanguageChecked and selectedLanguage matches the shown button.
        novel_option.setOnCheckedChangeListener(this::onLanguageChecked);
        tvConfirm.setOnClickListener(this::onConfirmClicked);
        applyDefaultLanguage();

        if (UserManager2.getInstance().isDefaultType())
            novel_option_en.setChecked(true);
        else novel_option_es.setChecked(true);
    }

    /**
     * All navigation goes through this method.
     * Ensures only one navigation event occurs.
     */
    private synchronized void goToMain() {
        // The language and the flag are applied on every call, even after navigation has happened;
        // only starting MainActivity is guarded.
        applyLanguage(selectedLanguage);
        PrefsManager.getInstance().putBoolean(StringDecoder.decode("", ""), true);

        if (!navigated) {
            navigated = true;
            Intent intent = new Intent(HGenderActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
        }
    }

    private void onLanguageChecked(RadioGroup group, int checkedId) {
        // Any other checked id leaves selectedLanguage unchanged.
        if (checkedId == R.id.novel_option_en) selectedLanguage = 1;
        else if (checkedId == R.id.novel_option_es) selectedLanguage = 2;
    }

    public void applyDefaultLanguage() {
        // From Android N the first entry of the default locale list is used; older versions use
        // the default locale.
        String deviceDefaultLanguage = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) ? LocaleList.getDefault().get(0).getLanguage() : Locale.getDefault().getLanguage();
        // Any device language other than one fixed code is replaced by a fixed fallback code
        // before it is stored.
        deviceDefaultLanguage = !deviceDefaultLanguage.equalsIgnoreCase(StringDecoder.decode("", "")) ? StringDecoder.decode("", "") : deviceDefaultLanguage;
        UserManager2.getInstance().setLanguage(deviceDefaultLanguage);
    }

    @Override
    public void onBackPressed() {
        // goToMain still runs after the base back handling, so back from this screen also leads to
        // MainActivity.
        super.onBackPressed();
        goToMain(); // use same navigation
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        navigated = true; // block any later navigation
    }

    @Override
    public void initViews() {
    }

    @Override
    protected void setupComponent(ActivityModule activityModule) {
    }

    @Override
    public void initToolbar() {
    }

    public void applyLanguage(int selectedLanguage) {
        // Value 1 picks the first language; any other value, including 2, picks the second.
        if (selectedLanguage == 1) {
            UserManager2.getInstance().setLanguage(StringDecoder.decode("", ""));
        } else {
            UserManager2.getInstance().setLanguage(StringDecoder.decode("", ""));
        }
        // The locale is switched only when it differs from the current one, but the setting is
        // saved in both cases.
        if (!LocaleUtils.isCurrentLocale(this, selectedLanguage)) {
            LocaleUtils.setLocale(this, selectedLanguage);
            LocaleUtils.saveLocaleSetting(this, selectedLanguage);
        } else {
            LocaleUtils.saveLocaleSetting(this, selectedLanguage);
        }
    }

    private void onBackClicked(View view) {
        goToMain();
    }

    private void onConfirmClicked(View view) {
        goToMain();
    }
}
