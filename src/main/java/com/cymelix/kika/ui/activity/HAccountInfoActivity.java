/*
 * Profile screen where the signed-in user sees their id and email, copies the id, picks a new
 * avatar and edits the display name. loadData fills the views from UserManager2 and wires the
 * clicks. The picked image comes back through onActivityResult, which stores its path in
 * selectedAvatarPath and previews it. Saving validates the name, uploads the avatar to Firebase
 * Storage when one was picked, then sends the name and optional download URL through the injected
 * ApiService. Every save path dismisses the loading dialog, and onDestroy unsubscribes the pending
 * Rx request.
 */
package com.cymelix.kika.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.cymelix.kika.R;
import com.cymelix.kika.base.HBaseActivity;
import com.cymelix.kika.base.HNet;
import com.cymelix.kika.utils.HEventEnums;
import com.cymelix.kika.view.ClearEditText;
import com.cymelix.kika.view.dialog.LoadingDialog;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.BottomNavBarStyle;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.style.SelectMainStyle;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

import constants.IntentKeys;
import app.di.ActivityModule;
import app.di.DaggerAppInjector;
import app.image.ImageLoader;
import app.image.UserManager2;
import network.ApiPaths;
import network.ApiService;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;
import app.support.CropHelper;
import app.support.DialogUtils;
import app.support.DisplayUtils;
import app.support.EventLogger;
import app.support.ImageEngineProvider;
import app.support.ToastUtils;
import codec.StringDecoder;
import app.text.StringUtils;

import rx.Subscription;
import rx.schedulers.Schedulers;

public class HAccountInfoActivity extends HBaseActivity {

    /**
     * Stays null until an image is picked; saveProfile then skips the upload and sends a null
     * photo URL.
     */
    public String selectedAvatarPath = null;

    @BindView(R.id.tv_user_id)
    TextView tvUserId;
    @BindView(R.id.tv_user_name)
    ClearEditText tvUserName;
    @BindView(R.id.iv_profile)
    ImageView ivProfile;
    @BindView(R.id.tv_heander_name_mail_value)
    TextView tv_heander_name_mail_value;
    @BindView(R.id.btn_save)
    Button btnSave;
    @Inject
    ApiService apiService;
    private LoadingDialog loadingDialog;
    /**
     * Holds the profile-update subscription so onDestroy can cancel a request still in flight,
     * keeping its callbacks away from a destroyed activity.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    public void initToolbar() {
        this.setToolbarTitle(this.getResources().getString(R.string.string_22));
    }

    @Override
    public int getLayoutId() {
        return R.layout.h_activity_accountinfo;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void loadData() {
        loadingDialog = new LoadingDialog(this);

        String displayName = UserManager2.getInstance().getDisplayName(context);
        ImageLoader.loadCircleImage(this, UserManager2.getInstance().getPhotoUrl(), R.drawable.bg_placeholder_circle, ivProfile);
        // On screens under 720 pixels wide the id text is set to size 14; wider screens keep the
        // size from the layout.
        if (DisplayUtils.getScreenWidthPixels() < 720) {
            tvUserId.setTextSize(14);
        }
        tvUserName.setText(displayName);
        // Puts the cursor after the last character; displayName must be non-null here or length()
        // throws.
        tvUserName.setSelection(displayName.length());
        tvUserName.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));
        tvUserId.setText(UserManager2.getInstance().getUid());
        tv_heander_name_mail_value.setText(UserManager2.getInstance().getEmail());
        tvUserId.setOnClickListener(this::copyUserId);
        ivProfile.setOnClickListener(this::pickAvatar);
        btnSave.setOnClickListener(this::onSaveClicked);
    }

    @Override
    public void setupComponent(ActivityModule activityModule) {
        DaggerAppInjector.builder().activityModule(activityModule)
                .build().injectAccountInfoActivity2(this);
    }

    private void copyUserId(View v) {
        // The decoded service name's result is cast to ClipboardManager, so that name must refer
        // to the clipboard service or the cast fails.
        ClipboardManager clipboard = (ClipboardManager) getSystemService(StringDecoder.decode("", ""));
        ClipData clip = ClipData.newPlainText(StringDecoder.decode("", ""), UserManager2.getInstance().getUid());
        clipboard.setPrimaryClip(clip);

        ToastUtils.showLongToast(getString(R.string.string_206));
    }

    private void pickAvatar(View v) {
        // Opens the gallery for a single image with no camera tile and a crop engine attached; the
        // result arrives in onActivityResult under CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .isDisplayCamera(false)
                .setSelectorUIStyle(createPictureStyle())
                .setSelectionMode(SelectModeConfig.SINGLE)
                .setImageEngine(ImageEngineProvider.get())
                .setCropEngine(new CropHelper())
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    private void onSaveClicked(View v) {
        showLoading();
        // The dialog is shown before validation, so each early return in saveProfile must dismiss
        // it again.
        saveProfile(selectedAvatarPath, tvUserName.getText().toString());
    }

    private void saveProfile(String avatarPath, String name) {
        // An empty name stops here with a toast and no upload or network call.
        if (StringUtils.isEmpty(name)) {
            DialogUtils.dismissDialog(loadingDialog);
            ToastUtils.showLongToast(getString(R.string.string_428));
            return;
        }

        // The limit is inclusive: a 50-character name passes, and a 51-character name is rejected.
        if (StringUtils.length(name) > 50) {
            DialogUtils.dismissDialog(loadingDialog);
            ToastUtils.showLongToast(getString(R.string.string_429));
            return;
        }

        if (avatarPath == null) {
            updateUser(null, name);
        } else {
            FirebaseStorage storage = FirebaseStorage.getInstance();
            StorageReference storageRef = storage.getReference();
            String uid = UserManager2.getInstance().getUid();

            // The object path is built from decoded parts around the user's uid, so each upload
            // for the same user writes to the same storage object and replaces the previous file.
            StorageReference imagesRef = storageRef.child(StringDecoder.decode("", "") + uid + StringDecoder.decode("", ""));
            Uri file = Uri.fromFile(new File(avatarPath));

            // Upload the avatar first, then save the profile with its download URL
            imagesRef.putFile(file).addOnCompleteListener(task -> {
                if (task.isSuccessful()) {

                    // The download URL can be requested only after the upload has finished, hence
                    // the nested listener; its string becomes the photo URL sent to the server.
                    imagesRef.getDownloadUrl().addOnCompleteListener(urlTask -> {
                        if (urlTask.isSuccessful()) {
                            String downloadUrl = urlTask.getResult().toString();
                            updateUser(downloadUrl, name);

                        } else {
                            showUpdateError();
                        }

                    });

                } else {
                    showUpdateError();
                }
            });
        }
    }

    private void showUpdateError() {
        DialogUtils.dismissDialog(loadingDialog);
        ToastUtils.showLongToast(getString(R.string.string_403));
    }

    private void showLoading() {
        DialogUtils.showDialog(loadingDialog);
    }

    private void updateUser(String photoUrl, String username) {
        // The request runs on the io scheduler and its callbacks on the main thread, because they
        // show toasts and dismiss the dialog.
        Subscription subscription = apiService
                .updateProfile(ApiPaths.UPDATE_PROFILE_PATH, photoUrl, username)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber<HNet<Object>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        showUpdateError();
                        EventLogger.logEnumPair(HEventEnums.updateAvatarError, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                    }

                    @Override
                    public void onNext(HNet<Object> net) {
                        if (net != null) {
                            // Only a response whose code equals IntentKeys.SUCCESS_CODE counts as
                            // success; any other code is logged as text, so a code of 500 is
                            // logged as "500".
                            if (net.getCode() == IntentKeys.SUCCESS_CODE) {
                                onProfileUpdated();
                                EventLogger.logEnumEvent(HEventEnums.updateAvatarSucc);
                            } else {
                                showUpdateError();
                                EventLogger.logEnumPair(HEventEnums.updateAvatarError, StringDecoder.decode("", ""), "" + net.getCode());
                            }
                        } else {
                            // A null response body is also treated as a failure and logged with a
                            // decoded value instead of a code.
                            showUpdateError();
                            EventLogger.logEnumPair(HEventEnums.updateAvatarError, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                        }
                    }
                });
        subscriptions.add(subscription);
    }

    private void onProfileUpdated() {
        UserManager2.getInstance().refreshUser();
        DialogUtils.dismissDialog(loadingDialog);
        ToastUtils.showLongToast(getString(R.string.string_426));

    }

    /**
     * Styles the picker: the main selection text and the bottom bar's preview selection text use
     * the black text color, and the bottom bar's selection number uses the bg_green_bar drawable.
     */
    private PictureSelectorStyle createPictureStyle() {
        PictureSelectorStyle selectorStyle = new PictureSelectorStyle();
        SelectMainStyle mainStyle = selectorStyle.getSelectMainStyle();
        mainStyle.setSelectTextColor(ContextCompat.getColor(this, R.color.h_black_text));

        selectorStyle.setSelectMainStyle(mainStyle);

        BottomNavBarStyle bottomNavBarStyle = new BottomNavBarStyle();
        bottomNavBarStyle.setBottomPreviewSelectTextColor(ContextCompat.getColor(this, R.color.h_black_text));
        bottomNavBarStyle.setBottomSelectNumResources(R.drawable.bg_green_bar);
        selectorStyle.setBottomBarStyle(bottomNavBarStyle);

        return selectorStyle;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick, or any result other than RESULT_OK, leaves selectedAvatarPath and the
        // preview unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
                    LocalMedia media = null;
                    // An empty selection leaves media null, and the method returns without
                    // changes.
                    if (selectList.size() > 0) {
                        media = selectList.get(0);
                    }
                    if (media == null) {
                        return;
                    }

                    EventLogger.logEnumEvent(HEventEnums.preUpdatePhotoSucc);
                    String finalPath;
                    // A cropped image uses its crop output; otherwise the compressed file's path
                    // is taken.
                    if (media.isCut()) {
                        finalPath = media.getCutPath();
                    } else {
                        finalPath = media.getCompressPath();
                    }


                    // Only the path is stored here; nothing is uploaded until the save button is
                    // pressed.
                    this.selectedAvatarPath = finalPath;
                    ImageLoader.loadCircleImage(this, finalPath, R.drawable.bg_placeholder_circle, ivProfile);
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        subscriptions.unsubscribe();
    }

    // Hides the keyboard when the "done" IME action is pressed
    private static boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning true consumes the done action so no further handling runs; every other action
        // returns false and keeps its normal behaviour.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(StringDecoder.decode("", ""));
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            v.setCursorVisible(false);
            return true;
        }
        return false;
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, HAccountInfoActivity.class);
        context.startActivity(starter);
    }

}
