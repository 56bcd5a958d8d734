/*
 * Draws one swatch of the background-style picker. The row position is read as a PageStyle
 * ordinal, and that style's background color fills the swatch. The selection index and night flag
 * stored by setSelection choose the stroke width, the stroke color and the check icon.
 */
package com.cymelix.kika.ui.reader;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.cymelix.kika.R;

import app.support.DisplayUtils;

public class BackgroundStyleHolder extends BaseItemHolder<Drawable> {

    private View backgroundView;
    private ImageView selectedIcon;

    private int selectedIndex;
    private boolean night;

    @Override
    protected int getLayoutId() {
        return R.layout.item_background_style;
    }

    @Override
    public void initViews() {
        backgroundView = findView(R.id.view_background);
        selectedIcon = findView(R.id.iv_selected);
    }

    @Override
    public void bindData(Drawable model, int position) {
        // The cast assumes view_background's background is a GradientDrawable; any other drawable
        // throws ClassCastException here.
        GradientDrawable backgroundDrawable = (GradientDrawable) backgroundView.getBackground();
        // The model is not used. Position indexes PageStyle.values(), so the item list must follow
        // enum order and be no longer than the enum; for example, position 2 draws the third
        // style.
        final PageStyle pageStyle = PageStyle.values()[position];
        int pageStyleColor = ContextCompat.getColor(getContext(), pageStyle.getBgColor());

        int selectedColor;
        int strokeColor;
        if (night) {
            selectedColor = ContextCompat.getColor(getContext(), R.color.read_c_565656);
            strokeColor = ContextCompat.getColor(getContext(), R.color.read_c_404446);
            selectedIcon.setImageResource(R.mipmap.ic_selected_night);
        } else {
            selectedColor = ContextCompat.getColor(getContext(), R.color.btn_gray);
            strokeColor = ContextCompat.getColor(getContext(), com.cymelix.kika.R.color.white);
            selectedIcon.setImageResource(R.mipmap.ic_selected);
        }
        // The selected swatch gets a 2sp stroke in the selected color and a visible check. Every
        // other swatch gets a 1sp stroke and an INVISIBLE icon, which still takes up its space in
        // the layout.
        if (selectedIndex == position) {
            selectedIcon.setVisibility(View.VISIBLE);
            backgroundDrawable.setColor(pageStyleColor);
            backgroundDrawable.setStroke(DisplayUtils.spToPx(2), selectedColor);
        } else {
            backgroundDrawable.setStroke(DisplayUtils.spToPx(1), strokeColor);
            selectedIcon.setVisibility(View.INVISIBLE);
            backgroundDrawable.setColor(pageStyleColor);
        }
    }

    /**
     * Only stores the values. They take effect on the next bindData, so the caller must rebind
     * afterwards, as the adapter's onBindViewHolder does.
     */
    public void setSelection(int index, boolean night) {
        selectedIndex = index;
        this.night = night;
    }
}
