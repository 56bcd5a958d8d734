/*
 * Base dialog that inflates the layout a subclass names and keeps the host activity, context and
 * inflater in fields. Once the view exists, onViewCreated binds views, injects dependencies, then
 * calls initListeners, initViews and initData in that order. The activity field is set in
 * onAttach, set again in onCreateView and cleared in onDetach.
 */
package app.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.cymelix.kika.KiKaApplication;

import app.di.ActivityModule;

/**
 * @description: Dialog基类
 */

public abstract class BaseDialogFragment extends DialogFragment {
    protected Context context;
    protected FragmentActivity activity;
    protected View rootView;
    protected LayoutInflater inflater;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (FragmentActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutResId(), container, false);
        // The chained assignment makes context and activity the same object, refreshing the value
        // onAttach stored.
        this.context = this.activity = getHostActivity();
        this.inflater = inflater;
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Only activity is cleared on detach; context keeps its last value.
        this.activity = null;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding comes first so bound view fields are set before setupComponent and the init
        // methods run.
        ButterKnife.bind(this, view);
        setupComponent(KiKaApplication.getInstance().getAppComponent());
        initListeners();
        initViews();
        initData();
    }

    /**
     * 设置ContentView的布局资源
     */
    @LayoutRes
    public abstract int getLayoutResId();


    /**
     * 根据Layout文件初始化View控件
     */
    public abstract void initViews();

    public abstract void initData();

    public abstract void initListeners();

    /**
     * Returns super.getActivity(), which is null while the dialog is not attached.
     */
    public FragmentActivity getHostActivity() {
        return super.getActivity();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    protected abstract void setupComponent(ActivityModule appComponent);
}
