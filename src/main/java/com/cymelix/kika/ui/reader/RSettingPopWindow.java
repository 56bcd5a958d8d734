/*
 * Builds the reader settings popup, which holds a brightness slider, font size buttons, a
 * page-turn mode group, a background color grid and an auto-pay switch. The constructor inflates
 * and binds the layout, reads the starting values from the ReadSettings singleton and sets the
 * views. Only then does it attach listeners, so those starting values fire no callbacks. Font
 * size, page mode, page style and night mode changes go to the PageActionListener; brightness and
 * night mode are also written to ReadSettings, and auto-pay to UserManager2. applyTheme recolors
 * the popup for night or day and runs again when a background pick flips night mode.
 */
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

import com.cymelix.kika.R;
import com.cymelix.kika.utils.HEventEnums;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.Arrays;

import app.support.BrightnessUtils;
import app.support.EventLogger;

import app.image.UserManager2;

import codec.StringDecoder;

public class RSettingPopWindow extends PopupWindow {
    @BindView(R.id.ll_top_view)
    LinearLayout ll_top_view;

    @BindView(R.id.sb_reader_setting_brightness)
    SeekBar mSbBrightness;
    @BindView(R.id.switch_auto)
    SwitchCompat switchAuto;
    @BindView(R.id.rv_reader_setting_bg)
    RecyclerView mRvBg;
    @BindView(R.id.tv_reader_font_minus)
    TextView mTvFontMinus;
    @BindView(R.id.tv_reader_font_plus)
    TextView mTvFontPlus;
    @BindView(R.id.rg_reader_settings_page_mode)
    RadioGroup mRgPageMode;
    @BindView(R.id.rb_reader_settings_page_cover)
    RadioButton mRbCover;
    @BindView(R.id.rb_reader_settings_page_scroll)
    RadioButton mRbScroll;
    @BindView(R.id.rb_reader_settings_page_none)
    RadioButton mRbNone;

    @BindView(R.id.iv_brightness_left)
    ImageView iv_brightness_left;
    @BindView(R.id.iv_brightness_right)
    ImageView iv_brightness_right;

    @BindView(R.id.tv_cb_auto)
    TextView tv_cb_auto;
    @BindView(R.id.rl_auto_sub)
    RelativeLayout rl_auto_sub;


    /**
     * Shared settings singleton: read for starting values and theming, written for brightness and
     * night mode.
     */
    private ReadSettings readConfig;
    private BackgroundStyleAdapter themeAdapter;

    /**
     * Copy of the font size taken once in loadConfig; the buttons step it by 2 and hand it only to
     * the listener, so this field keeps its own running value while the popup lives.
     */
    private int fontSize;


    /**
     * Called on every font, page mode and style change, so it must be non-null.
     */
    private final PageActionListener listener;
    private final Activity activity;

    public RSettingPopWindow(@NonNull Activity context, PageActionListener listener) {
        super(context);
        this.activity = context;

        // Clears the default background and sizes the popup to full width and content height.
        this.setBackgroundDrawable(null);
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        this.setOutsideTouchable(false);

        this.listener = listener;

        final View view = LayoutInflater.from(context).inflate(R.layout.pop_read_setting, null);
        this.setContentView(view);
        ButterKnife.bind(this, view);

        // initViews sets progress, the switch and the page mode before bindListeners attaches
        // callbacks, so the starting values do not reapply brightness, rewrite the auto-pay flag
        // or report a page mode change.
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
                // Applies each step to the activity at once, while saving waits until the drag
                // ends.
                BrightnessUtils.setBrightness(activity, progress);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int brightness = seekBar.getProgress();
                // Only the final value at the end of a drag is written to ReadSettings.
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

    /**
     * Checks and bolds the button for the stored mode; during construction the group has no
     * listener yet, so onPageModeChanged is not called.
     */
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
        // A stored value of -1 counts as unset and is replaced by what BrightnessUtils reads from
        // the activity, so the slider starts at the current brightness.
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
        // The test is strict, so a size of 36 still steps down to 34, and from 34 further presses
        // do nothing.
        fontSize -= 2;
        listener.onTextSizeChange(fontSize);
    }

    private void onFontPlusClicked(View view) {
        // Stop growing once the size reaches 100
        if (fontSize >= 100) return;
        // A size of 98 steps to 100, after which presses stop; an odd size such as 99 steps to
        // 101.
        fontSize += 2;
        listener.onTextSizeChange(fontSize);
    }

    /**
     * Any id other than the none and scroll buttons falls through to COVER; readConfig is not
     * written here, as the mode goes only to the listener.
     */
    private void onPageModeChanged(RadioGroup group, int checkedId) {
        // Reset all buttons to regular before bolding the checked one
        mRbCover.setTypeface(Typeface.DEFAULT);
        mRbScroll.setTypeface(Typeface.DEFAULT);
        mRbNone.setTypeface(Typeface.DEFAULT);
        PageMode pageMode;
        switch (checkedId) {
            case R.id.rb_reader_settings_page_none:
                pageMode = PageMode.NONE;
                mRbNone.setTypeface(Typeface.DEFAULT_BOLD);
                break;
            case R.id.rb_reader_settings_page_scroll:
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


    /**
     * Writes the same flag as the pay dialog's checkbox, but logs a separate enable event for this
     * popup.
     */
    private static void onAutoPayChanged(CompoundButton view, boolean isChecked) {
        UserManager2.getInstance().setFlagValue(isChecked);
        if (isChecked) EventLogger.logEnumEvent(HEventEnums.OpenAutoPayPop);
    }

    private void onStyleSelected(View view, int position) {
        // position indexes PageStyle.values() directly, so the color order in
        // setupBackgroundAdapter has to match the enum's declaration order; a position past the
        // enum's size would throw.
        PageStyle pageStyle = PageStyle.values()[position];

        listener.onPageStyleChange(pageStyle);
        final boolean isNightStyle = readConfig.isNightMode();
        final boolean isSelectedNight = pageStyle == PageStyle.NIGHT;
        // Night mode is tied to the NIGHT style: picking NIGHT in day mode, or another style in
        // night mode, flips the flag, notifies the listener, posts a null event on the decoded bus
        // key and rethemes the popup, which also sets the grid highlight.
        if (isNightStyle != isSelectedNight) {
            readConfig.setNightMode(isSelectedNight);
            listener.onNightModeChange(isSelectedNight);
            LiveEventBus.get(StringDecoder.decode("", "")).post(null);

            applyTheme();
        } else {
            // No mode flip, so only the grid highlight is refreshed.
            refreshStyleSelection();
        }
    }

    /**
     * In night mode NIGHT stays highlighted; otherwise the highlight follows the style readConfig
     * holds after the listener call.
     */
    private void refreshStyleSelection() {
        if (readConfig.isNightMode()) {
            themeAdapter.setPageStyle(PageStyle.NIGHT);
        } else {
            themeAdapter.setPageStyle(readConfig.getPageStyle());
        }
    }

    private void setupBackgroundAdapter() {
        // Six colors in a six-column grid fill exactly one row; the starting highlight is the
        // stored page style.
        Drawable[] drawables = new Drawable[]{getDrawable(R.color.read_bg_1) ,getDrawable(R.color.read_bg_2),getDrawable(R.color.read_bg_3) ,getDrawable(R.color.read_bg_4),getDrawable(R.color.read_bg_5),getDrawable(R.color.read_bg_6)};

        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 6);
        themeAdapter = new BackgroundStyleAdapter();

        mRvBg.setLayoutManager(gridLayoutManager);
        mRvBg.setAdapter(themeAdapter);
        mRvBg.setHasFixedSize(true);

        themeAdapter.setItems( Arrays.asList(drawables));
        themeAdapter.setPageStyle(readConfig.getPageStyle());

        themeAdapter.setOnItemClickListener(this::onStyleSelected);

    }

    /**
     * Uses themeAdapter and the bound views, so it needs the constructor to have finished.
     */
    public void applyTheme() {
        final Resources resources = activity.getResources();
        if (readConfig.isNightMode()) {
            ll_top_view.setBackgroundResource(R.drawable.shape_black_4_top_20r);
            iv_brightness_right.setImageDrawable(getDrawable(R.drawable.icon_reader_settings_right_night));
            iv_brightness_left.setImageDrawable(getDrawable(R.drawable.icon_reader_settings_left_night));


            // The old progress drawable's bounds are copied onto the replacement, so it draws at
            // the slider's present size straight away; the day branch does the same.
            Rect bounds = mSbBrightness.getProgressDrawable().getBounds();
            mSbBrightness.setProgressDrawable(getDrawable(R.drawable.seekbar_night_bg));
            mSbBrightness.getProgressDrawable().setBounds(bounds);

            mTvFontMinus.setBackground(getDrawable(R.drawable.shape_read_font_left_night));
            mTvFontMinus.setTextColor(resources.getColor(R.color.read_night_title));
            mTvFontPlus.setBackground(getDrawable(R.drawable.shape_read_font_right_night));
            mTvFontPlus.setTextColor(resources.getColor(R.color.read_night_title));

            tv_cb_auto.setTextColor(resources.getColor(R.color.read_night_title));

            ColorStateList colorWhiteStateList = AppCompatResources.getColorStateList(activity, R.color.selector_read_mode_text_night);
            mRbCover.setTextColor(colorWhiteStateList);
            mRbScroll.setTextColor(colorWhiteStateList);
            mRbNone.setTextColor(colorWhiteStateList);

            mRbCover.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.selector_read_page_mode_night);
            mRbScroll.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.selector_read_page_mode_night);
            mRbNone.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.selector_read_page_mode_night);

            mRgPageMode.setBackgroundResource(R.drawable.shape_read_cover_night);
            rl_auto_sub.setBackgroundResource(R.drawable.shape_read_cover_night);
            mRvBg.setBackgroundResource(R.drawable.shape_read_cover_night);

            themeAdapter.setPageStyle(PageStyle.NIGHT);

        }
        else {
            ll_top_view.setBackgroundResource(R.drawable.shape_white_top_20r);
            iv_brightness_right.setImageDrawable(getDrawable(R.drawable.icon_reader_settings_right));
            iv_brightness_left.setImageDrawable(getDrawable(R.drawable.icon_reader_settings_left));


            Rect bounds = mSbBrightness.getProgressDrawable().getBounds();
            mSbBrightness.setProgressDrawable(getDrawable(R.drawable.seekbar_light_bg));
            mSbBrightness.getProgressDrawable().setBounds(bounds);

            mTvFontMinus.setBackground(getDrawable(R.drawable.shape_read_font_left));
            mTvFontMinus.setTextColor(resources.getColor(R.color.read_day_title));
            mTvFontPlus.setBackground(getDrawable(R.drawable.shape_read_font_right));
            mTvFontPlus.setTextColor(resources.getColor(R.color.read_day_title));

            tv_cb_auto.setTextColor(resources.getColor(R.color.read_day_hint));


            ColorStateList colorWhiteStateList = AppCompatResources.getColorStateList(activity, R.color.selector_read_mode_text);
            mRbCover.setTextColor(colorWhiteStateList);
            mRbScroll.setTextColor(colorWhiteStateList);
            mRbNone.setTextColor(colorWhiteStateList);

            mRbCover.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.selector_read_page_mode);
            mRbScroll.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.selector_read_page_mode);
            mRbNone.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.selector_read_page_mode);

            mRgPageMode.setBackgroundResource(R.drawable.shape_read_cover);
            rl_auto_sub.setBackgroundResource(R.drawable.shape_read_cover);
            mRvBg.setBackgroundResource(R.drawable.shape_read_cover);

            themeAdapter.setPageStyle(readConfig.getPageStyle());

        }
        // Listeners are attached by now, so if the flag differs from the switch, this resync
        // writes it back through onAutoPayChanged and logs the popup event when it turns on.
        switchAuto.setChecked(UserManager2.getInstance().isFlagEnabled());

    }

    /**
     * Resolves drawable and color resources against the activity through ContextCompat.
     */
    private Drawable getDrawable(@DrawableRes int resId) {
        return ContextCompat.getDrawable(activity, resId);
    }
}
