/*
 * Lets the user type feedback and send it through the presenter, either with the button or with
 * the keyboard's send action. Both paths go through sendContent, which ignores blank text, shows a
 * loading dialog and sends the text. The presenter then calls back: showFeedbackSent shows a
 * toast, hideLoading closes the dialog, logs the event and closes the screen, and showError closes
 * the dialog and hands the code to the shared handler.
 */
package com.cymelix.kika.ui.activity;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.presenter.FeedbackPresenter;

import butterknife.BindView;

import com.cymelix.kika.R;
import com.cymelix.kika.base.HBaseActivity;
import com.cymelix.kika.utils.HEventEnums;
import com.cymelix.kika.view.dialog.LoadingDialog;

import app.di.ActivityModule;
import app.di.DaggerAppInjector;
import app.support.DialogUtils;
import app.support.EventLogger;
import app.support.ToastUtils;
import app.view.EmptyView;

import javax.inject.Inject;

public class FeedBackActivity extends HBaseActivity implements EmptyView, TextView.OnEditorActionListener {

    @Inject
    FeedbackPresenter presenter;

    @BindView(R.id.et_feedback)
    EditText et_feedback;
    @BindView(R.id.btnRead)
    Button btnRead;
    private LoadingDialog loadingDialog;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_feedback;
    }

    @Override
    public void initViews() {
        // Attaches this activity as the presenter's view so its replies reach the callbacks below.
        presenter.onSuccess(this);
    }

    @Override
    public void loadData() {
        loadingDialog = new LoadingDialog(this);
        et_feedback.setOnEditorActionListener(this);
        btnRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendContent();
            }
        });
    }

    @Override
    public void initToolbar() {
        setToolbarTitle(getResources().getString(R.string.custom_toolbar));
    }

    @Override
    protected void setupComponent(ActivityModule activityModule) {
        DaggerAppInjector.builder().activityModule(activityModule).build().injectFeedBackActivity2(this);
    }

    @Override
    public void showFeedbackSent() {
        ToastUtils.showShortToast(getString(R.string.reward_nothing));
    }

    /**
     * Besides closing the dialog this logs the feedback event and ends the activity, so any call
     * closes the screen.
     */
    @Override
    public void hideLoading() {
        DialogUtils.dismiss(loadingDialog);
        EventLogger.logEnumEvent(HEventEnums.Feedback);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onFailure();
        }
    }

    @Override
    public void showError(int code) {
        DialogUtils.dismiss(loadingDialog);
        HBaseActivity.handleErrorCode(context, code);
    }

    /**
     * The blank check trims, but the untrimmed text is sent: "  hi " passes and is sent as typed,
     * while "   " only shows the empty-feedback toast.
     */
    private void sendContent() {
        if (et_feedback.getText().toString().trim().length() > 0) {
            DialogUtils.show(loadingDialog);
            presenter.sendFeedback(et_feedback.getText().toString());
        } else {
            ToastUtils.showShortToast(getString(R.string.feedback_empty));
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEND:
                sendContent();
                break;
        }
        return true;
    }
}
