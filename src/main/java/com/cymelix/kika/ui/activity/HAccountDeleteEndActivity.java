/*
 * Final step of deleting the signed-in account. The delete button starts disabled and half
 * transparent, and only ticking the agreement box enables it; a click shows a loading dialog and
 * asks the injected AccountPresenter to clear the user's data. The presenter reports back through
 * the RetryView callbacks: an error dismisses the dialog and passes the code to handleErrorCode,
 * while success shows a toast and signs out through FirebaseUI. Local user data is cleared, an
 * event is posted and the screen closes only after that sign-out succeeds.
 */
package com.cymelix.kika.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;

import com.firebase.ui.auth.AuthUI;
import com.google.android.gms.tasks.Task;
import com.cymelix.kika.R;
import com.cymelix.kika.base.HBaseActivity;
import com.cymelix.kika.view.dialog.LoadingDialog;
import com.jeremyliao.liveeventbus.LiveEventBus;

import javax.inject.Inject;

import app.di.ActivityModule;
import app.di.DaggerAppInjector;
import app.presenter.AccountPresenter;
import app.support.DialogUtils;
import app.support.ToastUtils;
import codec.StringDecoder;
import app.view.RetryView;

public class HAccountDeleteEndActivity extends HBaseActivity implements RetryView {

    @Inject
    AccountPresenter presenter;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.rb_agree)
    CheckBox rbAgree;
    private LoadingDialog loadingDialog;

    @Override
    public int getLayoutId() {
        return R.layout.h_activity_account_delete_end;
    }

    @Override
    public void initViews() {
        // The presenter is null until setupComponent has injected it, and this call hands it the
        // activity as its RetryView.
        presenter.onSuccess(this);
    }

    @Override
    public void initToolbar() {
        this.setToolbarTitle("");
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, HAccountDeleteEndActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void loadData() {
        tvDelete.setEnabled(false);
        // An alpha of 128 out of 255 draws the background at about half opacity; onAgreeChanged
        // switches between 255 and 128 as the box is toggled.
        tvDelete.getBackground().setAlpha(128);
        loadingDialog = new LoadingDialog(this);
        rbAgree.setOnCheckedChangeListener(this::onAgreeChanged);
        tvDelete.setOnClickListener(this::onDeleteClicked);
    }

    private void onAgreeChanged(CompoundButton buttonView, boolean isChecked) {
        tvDelete.setEnabled(isChecked);
        tvDelete.getBackground().setAlpha(isChecked ? 255 : 128);
    }

    private void onDeleteClicked(View v) {
        DialogUtils.showDialog(loadingDialog);
        presenter.clearUserData();
    }

    @Override
    public void setupComponent(ActivityModule activityModule) {
        DaggerAppInjector.builder().activityModule(activityModule)
                .build().injectAccountDeleteEndActivity2(this);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(int errorCode) {
        DialogUtils.dismissDialog(loadingDialog);
        handleErrorCode(context, errorCode);
    }

    @Override
    public void showUserDataCleared() {
        DialogUtils.dismissDialog(loadingDialog);
        ToastUtils.showShortToast(getString(R.string.string_409));
        AuthUI.getInstance().signOut(this).addOnCompleteListener(this::onSignOutComplete);
    }

    private void onSignOutComplete(Task<Void> task) {
        // If sign-out fails, nothing else happens: the activity stays open and no event is posted.
        if (task.isSuccessful()) {
            clearUserData();
            LiveEventBus.get(StringDecoder.decode("", "")).post("");
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (presenter != null) {
            presenter.onFailure();
        }
    }

}
