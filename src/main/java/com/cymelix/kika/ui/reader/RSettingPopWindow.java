package com.cymelix.kika.ui.reader;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cymelix.kika.utils.HEventEnums;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.Arrays;

import app.support.BrightnessUtils;
import app.support.EventLogger;

import app.image.UserManager2;

import codec.StringDecoder;

public class RSettingPopWindow extends PopupWindow {
    @BindView(2131296786)
    LinearLayout ll_top_view;

    @BindView(2131297000)
    SeekBar mSbBrightness;
    @BindView(2131297195)
    SwitchCompat switchAuto;
    @BindView(2131296999)
    RecyclerView mRvBg;
    @BindView(2131297001)
    TextView mTvFontMinus;
    @BindView(2131297002)
    TextView mTvFontPlus;
    @BindView(2131296998)
    RadioGroup mRgPageMode;
    @BindView(2131296995)
    RadioButton mRbCover;
    @BindView(2131296997)
    RadioButton mRbScroll;
    @BindView(2131296996)
    RadioButton mRbNone;

    @BindView(2131296664)
    ImageView iv_brightness_left;
    @BindView(2131296665)
    ImageView iv_brightness_right;

    @BindView(2131297331)
    TextView tv_cb_auto;
    @BindView(2131297028)
    RelativeLayout rl_auto_sub;


    private ReadSettings readConfig;
    private BackgroundStyleAdapter themeAdapter;

    private int fontSize;


    private final PageActionListener listener;
    private final Activity activity;

    public RSettingPopWindow(@NonNull Activity context, PageActionListener listener) {
        super(context);
        this.activity = context;

        this.setBackgroundDrawable(null);
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        this.setOutsideTouchable(false);

        this.listener = listener;

        final View view = LayoutInflater.from(context).inflate(2131493189, null);
        this.setContentView(view);
        ButterKnife.bind(this, view);

        loadConfig();
        initViews();
        bindListeners();
    }

    private void bindListeners() {
        mSbBrightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                BrightnessUtils.setBrightness(activity, progress);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int brightness = seekBar.getProgress();
                readConfig.setBrightness(brightness);
            }
        });

        mTvFontMinus.setOnClickListener(this::onFontMinusClicked);
        mTvFontPlus.setOnClickListener(this::onFontPlusClicked);

        mRgPageMode.setOnCheckedChangeListener(this::onPageModeChanged);

        switchAuto.setOnCheckedChangeListener((buttonView, isChecked) -> onAutoPayChanged(buttonView, isChecked));
    }

    private void loadConfig() {
        readConfig = ReadSettings.getInstance();
        fontSize = readConfig.getFontSize();
    }

    private void applyPageMode() {
        switch (readConfig.getPageMode()) {
            case NONE:
                mRbNone.setChecked(true);
                mRbNone.setTypeface(Typeface.DEFAULT_BOLD);
                break;
            case COVER:
                mRbCover.setChecked(true);
                mRbCover.setTypeface(Typeface.DEFAULT_BOLD);
                break;
            case SLIDE:
                mRbScroll.setChecked(true);
                mRbScroll.setTypeface(Typeface.DEFAULT_BOLD);
                break;
        }
    }

    private void initViews() {
        int brightness = readConfig.getBrightness();
        if (brightness == -1) {
            brightness = BrightnessUtils.getBrightness(activity);
        }
        mSbBrightness.setProgress(brightness);

        switchAuto.setChecked(UserManager2.getInstance().isFlagEnabled());

        // Current flip mode display
        applyPageMode();


        setupBackgroundAdapter();
    }



    private void onFontMinusClicked(View view) {
        // Stop shrinking once the size is below 36
        if (fontSize < 36) return;
        fontSize -= 2;
        listener.onTextSizeChange(fontSize);
    }

    private void onFontPlusClicked(View view) {
        // Stop growing once the size reaches 100
        if (fontSize >= 100) return;
        fontSize += 2;
        listener.onTextSizeChange(fontSize);
    }

    private void onPageModeChanged(RadioGroup group, int checkedId) {
        // Reset all buttons to regular before bolding the checked one
        mRbCover.setTypeface(Typeface.DEFAULT);
        mRbScroll.setTypeface(Typeface.DEFAULT);
        mRbNone.setTypeface(Typeface.DEFAULT);
        PageMode pageMode;
        switch (checkedId) {
            case 2131296996:
                pageMode = PageMode.NONE;
                mRbNone.setTypeface(Typeface.DEFAULT_BOLD);
                break;
            case 2131296997:
                pageMode = PageMode.SLIDE;
                mRbScroll.setTypeface(Typeface.DEFAULT_BOLD);
                break;
            default:
                pageMode = PageMode.COVER;
                mRbCover.setTypeface(Typeface.DEFAULT_BOLD);
                break;
        }
        listener.onPageModeChange(pageMode);
    }


    private static void onAutoPayChanged(CompoundButton view, boolean isChecked) {
        UserManager2.getInstance().setFlagValue(isChecked);
        if (isChecked) EventLogger.logEnumEvent(HEventEnums.OpenAutoPayPop);
    }

    private void onStyleSelected(View view, int position) {
        PageStyle pageStyle = PageStyle.values()[position];

        listener.onPageStyleChange(pageStyle);
        final boolean isNightStyle = readConfig.isNightMode();
        final boolean isSelectedNight = pageStyle == PageStyle.NIGHT;
        if (isNightStyle != isSelectedNight) {
            readConfig.setNightMode(isSelectedNight);
            listener.onNightModeChange(isSelectedNight);
            LiveEventBus.get(StringDecoder.decode("", "")).post(null);

            applyTheme();
        } else {
            refreshStyleSelection();
        }
    }

    private void refreshStyleSelection() {
        if (readConfig.isNightMode()) {
            themeAdapter.setPageStyle(PageStyle.NIGHT);
        } else {
            themeAdapter.setPageStyle(readConfig.getPageStyle());
        }
    }

    private void setupBackgroundAdapter() {
        Drawable[] drawables = new Drawable[]{getDrawable(2131100465) ,getDrawable(2131100466),getDrawable(2131100467) ,getDrawable(2131100468),getDrawable(2131100469),getDrawable(2131100470)};

        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 6);
        themeAdapter = new BackgroundStyleAdapter();

        mRvBg.setLayoutManager(gridLayoutManager);
        mRvBg.setAdapter(themeAdapter);
        mRvBg.setHasFixedSize(true);

        themeAdapter.setItems( Arrays.asList(drawables));
        themeAdapter.setPageStyle(readConfig.getPageStyle());

        themeAdapter.setOnItemClickListener(this::onStyleSelected);

    }

    public void applyTheme() {
        final Resources resources = activity.getResources();
        if (readConfig.isNightMode()) {
            ll_top_view.setBackgroundResource(2131231268);
            iv_brightness_right.setImageDrawable(getDrawable(2131231047));
            iv_brightness_left.setImageDrawable(getDrawable(2131231045));


            Rect bounds = mSbBrightness.getProgressDrawable().getBounds();
            mSbBrightness.setProgressDrawable(getDrawable(2131231237));
            mSbBrightness.getProgressDrawable().setBounds(bounds);

            mTvFontMinus.setBackground(getDrawable(2131231313));
            mTvFontMinus.setTextColor(resources.getColor(2131100621));
            mTvFontPlus.setBackground(getDrawable(2131231315));
            mTvFontPlus.setTextColor(resources.getColor(2131100621));

            tv_cb_auto.setTextColor(resources.getColor(2131100621));

            ColorStateList colorWhiteStateList = AppCompatResources.getColorStateList(activity, 2131100559);
            mRbCover.setTextColor(colorWhiteStateList);
            mRbScroll.setTextColor(colorWhiteStateList);
            mRbNone.setTextColor(colorWhiteStateList);

            mRbCover.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 2131231257);
            mRbScroll.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 2131231257);
            mRbNone.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 2131231257);

            mRgPageMode.setBackgroundResource(2131231311);
            rl_auto_sub.setBackgroundResource(2131231311);
            mRvBg.setBackgroundResource(2131231311);

            themeAdapter.setPageStyle(PageStyle.NIGHT);

        }
        else {
            ll_top_view.setBackgroundResource(2131231329);
            iv_brightness_right.setImageDrawable(getDrawable(2131231046));
            iv_brightness_left.setImageDrawable(getDrawable(2131231044));


            Rect bounds = mSbBrightness.getProgressDrawable().getBounds();
            mSbBrightness.setProgressDrawable(getDrawable(2131231236));
            mSbBrightness.getProgressDrawable().setBounds(bounds);

            mTvFontMinus.setBackground(getDrawable(2131231312));
            mTvFontMinus.setTextColor(resources.getColor(2131099704));
            mTvFontPlus.setBackground(getDrawable(2131231314));
            mTvFontPlus.setTextColor(resources.getColor(2131099704));

            tv_cb_auto.setTextColor(resources.getColor(2131099835));


            ColorStateList colorWhiteStateList = AppCompatResources.getColorStateList(activity, 2131100558);
            mRbCover.setTextColor(colorWhiteStateList);
            mRbScroll.setTextColor(colorWhiteStateList);
            mRbNone.setTextColor(colorWhiteStateList);

            mRbCover.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 2131231256);
            mRbScroll.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 2131231256);
            mRbNone.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 2131231256);

            mRgPageMode.setBackgroundResource(2131231310);
            rl_auto_sub.setBackgroundResource(2131231310);
            mRvBg.setBackgroundResource(2131231310);

            themeAdapter.setPageStyle(readConfig.getPageStyle());

        }
        switchAuto.setChecked(UserManager2.getInstance().isFlagEnabled());

    }

    private Drawable getDrawable(@DrawableRes int resId) {
        return ContextCompat.getDrawable(activity, resId);
    }
}
