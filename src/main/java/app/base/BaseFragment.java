/*
 * Base fragment that inflates a subclass layout and looks up optional shared state layouts
 * (content, loading, empty) plus a title bar, return button, footer and share button. showState
 * switches which state layout is visible, and setStateColor paints their backgrounds. The
 * lifecycle order is: onAttach stores the activity, onCreateView inflates and finds views, and
 * onViewCreated binds views, injects dependencies, then runs initViews, initListeners and
 * initData. State-layout access is null-guarded, so layouts without those ids still work.
 */
package app.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.cymelix.kika.KiKaApplication;
import com.cymelix.kika.R;

import app.di.ActivityModule;
import app.image.CustomerServiceHelper;

/**
 * @description: Fragment基类
 */

public abstract class BaseFragment extends Fragment {
    protected Context context;
    protected FragmentActivity activity;
    protected View rootView;
    protected LayoutInflater inflater;
    /**
     * Found only when the layout has a loading layout; otherwise it stays null.
     */
    protected LinearLayout footerLayout;
    // 公共状态布局
    private LinearLayout contentLayout, loadingLayout, emptyLayout;
    private ImageView backIcon;
    private TextView titleView;
    private ImageView emptyIcon;
    private TextView emptyTitle;

    /**
     * Prefers the stored activity and falls back to getActivity(); returns null when neither is
     * available, before getApplicationContext is called.
     */
    public Context getAppContext() {
        Context context = null;
        if (this.activity != null) {
            context = this.activity;
        } else if (getActivity() != null) {
            context = getActivity();
        } else {
            return null;
        }
        return context.getApplicationContext();
    }

    /**
     * @description:需要隐藏的View
     */
    protected void hideViews(View... views) {
        // A null or empty varargs array does nothing, and null elements are skipped.
        if (views != null && views.length > 0) {
            for (View view : views) {
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
            }
        }
    }


    /**
     * The color goes to whichever of the three state layouts exist in the inflated layout.
     */
    protected void setStateColor(@ColorInt int color) {
        if (loadingLayout != null) {
            loadingLayout.setBackgroundColor(color);
        }
        if (contentLayout != null) {
            contentLayout.setBackgroundColor(color);
        }
        if (emptyLayout != null) {
            emptyLayout.setBackgroundColor(color);
        }

    }

    // 0: content, 1: loading, 2: none of the state layouts, 3: empty
    protected void showState(int state) {
        // A value outside 0 to 3 matches no branch and leaves all three layouts as they were.
        if (state == 0) {
            if (contentLayout != null) {
                contentLayout.setVisibility(View.VISIBLE);
            }
            if (loadingLayout != null) {
                loadingLayout.setVisibility(View.GONE);
            }
            if (emptyLayout != null) {
                emptyLayout.setVisibility(View.GONE);
            }
        } else if (1 == state) {
            if (contentLayout != null) {
                contentLayout.setVisibility(View.GONE);
            }
            if (loadingLayout != null) {
                loadingLayout.setVisibility(View.VISIBLE);
            }
            if (emptyLayout != null) {
                emptyLayout.setVisibility(View.GONE);
            }
        } else if (2 == state) {
            if (contentLayout != null) {
                contentLayout.setVisibility(View.GONE);
            }
            if (loadingLayout != null) {
                loadingLayout.setVisibility(View.GONE);
            }
            if (emptyLayout != null) {
                emptyLayout.setVisibility(View.GONE);
            }
        } else if (3 == state) {
            if (contentLayout != null) {
                contentLayout.setVisibility(View.GONE);
            }
            if (loadingLayout != null) {
                loadingLayout.setVisibility(View.GONE);
            }
            if (emptyLayout != null) {
                emptyLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * @description:需要显示的View
     */
    protected void showViews(View... views) {
        // As in hideViews, null arrays and null elements are skipped.
        if (views != null && views.length > 0) {
            for (View view : views) {
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (FragmentActivity) activity;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.rootView = inflater.inflate(getLayoutResId(), container, false);
        // The chained assignment makes context and activity the same host activity.
        this.context = this.activity = getHostActivity();
        this.inflater = inflater;
        // findViewById returns null when the layout lacks the id; showState and setStateColor rely
        // on those nulls.
        contentLayout = rootView.findViewById(R.id.ll_content_layout);
        loadingLayout = rootView.findViewById(R.id.ll_loading_layout);
        emptyLayout = rootView.findViewById(R.id.ll_empty_layout);
        // The title bar, return button, footer and share button are looked up only when a loading
        // layout exists.
        if (loadingLayout != null) {
            backIcon = rootView.findViewById(R.id.iv_return_icon);
            titleView = rootView.findViewById(R.id.tv_title_view);
            Button returnBtn = rootView.findViewById(R.id.btn_return_btn);
            if (returnBtn != null) {
                // The click goes through onBackClick to onBack, which does nothing unless a
                // subclass overrides it.
                returnBtn.setOnClickListener(this::onBackClick);
            }
            footerLayout = rootView.findViewById(R.id.ll_footer_layout);
            // This result has no null check, so any layout containing ll_loading_layout must also
            // contain tv_share_btn or a NullPointerException is thrown here.
            rootView.findViewById(R.id.tv_share_btn).setOnClickListener(this::onContactServiceClick);
        }

        // The empty icon and title are looked up only when an empty layout exists.
        if (emptyLayout != null) {
            emptyIcon = rootView.findViewById(R.id.iv_empty_icon);
            emptyTitle = rootView.findViewById(R.id.tv_empty_title);
        }

        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Only activity is cleared; context keeps its last value.
        this.activity = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding comes first so injected and init code sees bound views; here initViews runs
        // before initListeners.
        ButterKnife.bind(this, view);
        setupComponent(KiKaApplication.getInstance().getAppComponent());
        initViews();
        initListeners();
        initData();
    }

    /**
     * 根据Layout文件初始化View控件
     */
    public void initViews() {}

    private void onBackClick(View view) {
        onBack();
    }

    private void onContactServiceClick(View view) {
        // getContext() is null once the fragment is detached, and it is passed on as is.
        CustomerServiceHelper.getInstance().openCustomerService(getContext());
    }

    /**
     * Default no-op; subclasses override it to react to the return button.
     */
    protected void onBack() {

    }


    /**
     * Returns super.getActivity(), which is null while the fragment is not attached.
     */
    public FragmentActivity getHostActivity() {
        return super.getActivity();
    }


    /**
     * 设置ContentView的布局资源
     */
    @LayoutRes
    public abstract int getLayoutResId();


    /**
     * Called after initViews, so views set up there are ready for listeners.
     */
    protected abstract void initListeners();

    protected abstract void initData();

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    protected abstract void setupComponent(ActivityModule appComponent);
}
