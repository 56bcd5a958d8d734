/*
 * Butter Knife binder for MainActivity. The constructor requires nav_view as a
 * BottomNavigationView and main_pager as a HomeScrollPager in the source view and assigns both
 * fields; unbind sets them to null so the activity no longer holds those views.
 */
package com.cymelix.kika.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.cymelix.kika.R;
import com.cymelix.kika.view.HomeScrollPager;

import codec.StringDecoder;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when a view is missing or has another type, so a layout
        // without either id fails at bind time.
        target.navView = Utils.findRequiredViewAsType(source, R.id.nav_view, StringDecoder.decode("", ""), BottomNavigationView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.main_pager, StringDecoder.decode("", ""), HomeScrollPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // unbind works only once; calling it again throws.
        if (target == null) throw new IllegalStateException(StringDecoder.decode("", ""));
        this.target = null;

        target.navView = null;
        target.mViewPager = null;
    }
}
