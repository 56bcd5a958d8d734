/*
 * Runs the sign-in screen on FirebaseUI auth and closes itself once a result is handled. In
 * initViews, an intent that FirebaseUI can handle is resolved as a dynamic link into an email-link
 * sign-in; any other intent opens the method picker with a custom layout. Both launches use
 * request code 100, and on success onActivityResult fetches the ID token, after which
 * onFirebaseTokenResult records the login, posts bus events and finishes. A second path takes a
 * token posted on LiveEventBus, trades it at the backend for a Firebase custom token, signs in and
 * posts the outcome back as a Resource. setupLoginLayout waits for one picker Activity to be
 * posted and then sizes that activity's views.
 */
package com.cymelix.kika.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;

import butterknife.BindView;

import com.firebase.ui.auth.AuthMethodPickerLayout;
import com.firebase.ui.auth.AuthUI;
import com.firebase.ui.auth.AuthUI.IdpConfig;
import com.firebase.ui.auth.IdpResponse;
import com.firebase.ui.auth.data.model.User;
import com.firebase.ui.auth.data.model.UserCancellationException;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.ActionCodeSettings;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.gyf.immersionbar.ImmersionBar;
import com.cymelix.kika.R;
import com.cymelix.kika.ads.AdConfigManager;
import com.cymelix.kika.ads.RemoteConfigManager;
import com.cymelix.kika.base.HBaseActivity;
import com.cymelix.kika.base.HNet;
import com.cymelix.kika.bean.HLoginLineBean;
import com.cymelix.kika.bean.LoginTipItemBean;
import com.cymelix.kika.utils.HEventEnums;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.to.aboomy.pager2banner.Banner;
import com.to.aboomy.pager2banner.IndicatorView;

import adapters.LoginTipAdapter;
import network.ApiPaths;
import network.ApiService;
import codec.StringDecoder;
import app.di.ActivityModule;
import app.di.DaggerAppInjector;
import com.firebase.ui.auth.data.model.Resource;
import app.image.ImageLoader;
import app.image.UserManager2;
import app.auth.provider.ProviderConfigBuilder;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;
import app.support.AppUtils;
import app.support.DisplayUtils;
import app.support.EventLogger;
import app.support.LogUtils;
import app.support.PrefsManager;
import app.support.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.schedulers.Schedulers;

public class LoginActivity extends HBaseActivity {

    /**
     * Passed with PRIVACY_POLICY_URL to the sign-in intent in startFirebaseUi as the terms and
     * privacy links, which the picker shows through the tv_agreement view.
     */
    public static final String TOS_URL = StringDecoder.decode("", "");
    public static final String PRIVACY_POLICY_URL = StringDecoder.decode("", "");
    /**
     * Bound by LoginActivity_ViewBinding; made visible while the ID token is fetched in
     * onActivityResult and hidden again in onFirebaseTokenResult.
     */
    @BindView(R.id.rl_loading_layout)
    RelativeLayout rlLoadingLayout;
    /**
     * Created lazily by addSubscription and unsubscribed in onDestroy, so a backend reply that
     * arrives after the screen is gone is not delivered to its subscriber.
     */
    private CompositeSubscription subscriptions;
    /**
     * Filled by setupComponent through the Dagger injector and used only by requestLoginLine; it
     * is null until injection has run.
     */
    @Inject
    ApiService apiService;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void setupComponent(ActivityModule activityModule){
        DaggerAppInjector
                .builder()
                .activityModule(activityModule)
                .build()
                .injectLoginActivity2(this);
    }
    /**
     * A non-null exception takes priority and is wrapped in a new Exception so any Throwable fits
     * forFailure; otherwise the response is posted as a success. For example, a network error from
     * requestLoginLine arrives as a failure with a null response.
     */
    private void postLoginResult(IdpResponse idpResponse, Throwable exception) {
        Resource<IdpResponse> loginResult = (exception != null) ? Resource.forFailure(new Exception(exception)) : Resource.forSuccess(idpResponse);
        LiveEventBus.get(StringDecoder.decode("", "")).post(loginResult);
    }

    /**
     * observe(this, ...) ties the observer to this activity's lifecycle, so tokens posted on the
     * channel start a backend login only while the activity is active, and the observer is dropped
     * when it is destroyed.
     */
    private void observeLoginLineEvents() {
        LiveEventBus
                .get(StringDecoder.decode("", ""), String.class)
                .observe(this, token -> requestLoginLine(token));
    }

    // Places the tip view next to the icon of the stored sign-in method
    private void layoutLoginButtons(View decorView, int padding) {
        View btnPhone = decorView.findViewById(R.id.btn_phone);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) btnPhone.getLayoutParams();
        if (params == null) return;
        // Centres btn_phone under an icon that is padding pixels wide once its start edge is
        // aligned with that icon. Example: a 100 px wide button and a 52 px icon give -(100 - 52)
        // / 2 = -24, so the button spans -24..76 around the icon's 0..52 and both centres fall at
        // 26.
        int marginLeft = -(params.width - padding) / 2;
        // The stored status picks the anchor: 0 puts the tip under Facebook, 1 under Gmail and 3
        // under Twitter, while 2 pins it to the guest button's top-end corner. Any other value
        // makes it INVISIBLE, so it still keeps its space in the layout.
        switch (UserManager2.getInstance().getStatus()) {
            case 0: {
                // Clears the guest-button anchoring so it cannot combine with the icon rules added
                // below.
                params.removeRule(RelativeLayout.ALIGN_TOP);
                params.removeRule(RelativeLayout.ALIGN_END);
                params.addRule(RelativeLayout.BELOW, R.id.iv_facebook);
                params.addRule(RelativeLayout.ALIGN_START, R.id.iv_facebook);
                params.topMargin = DisplayUtils.dpToPx(8);
                params.leftMargin = marginLeft;
                btnPhone.setLayoutParams(params);
                btnPhone.setVisibility(View.VISIBLE);
                break;
            }
            case 1: {
                params.removeRule(RelativeLayout.ALIGN_TOP);
                params.removeRule(RelativeLayout.ALIGN_END);
                params.addRule(RelativeLayout.BELOW, R.id.iv_gmail);
                params.addRule(RelativeLayout.ALIGN_START, R.id.iv_gmail);
                params.topMargin = DisplayUtils.dpToPx(8);
                params.leftMargin = marginLeft;
                btnPhone.setLayoutParams(params);
                btnPhone.setVisibility(View.VISIBLE);
                break;
            }
            case 2: {
                params.addRule(RelativeLayout.ALIGN_TOP, R.id.btn_guest);
                params.addRule(RelativeLayout.ALIGN_END, R.id.btn_guest);
                // A negative margin lifts the tip 10 dp above the guest button's top edge;
                // leftMargin is left unchanged in this case.
                params.topMargin = DisplayUtils.dpToPx(-10);
                btnPhone.setLayoutParams(params);
                btnPhone.setVisibility(View.VISIBLE);
                break;
            }
            case 3: {
                params.removeRule(RelativeLayout.ALIGN_TOP);
                params.removeRule(RelativeLayout.ALIGN_END);
                params.addRule(RelativeLayout.BELOW, R.id.iv_twitter);
                params.addRule(RelativeLayout.ALIGN_START, R.id.iv_twitter);
                params.topMargin = DisplayUtils.dpToPx(8);
                params.leftMargin = marginLeft;
                btnPhone.setLayoutParams(params);
                btnPhone.setVisibility(View.VISIBLE);
                break;
            }
            default:
                btnPhone.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * The composite is still null if no backend request was made.
     */
    private void disposeSubscriptions() {
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
    }

    /**
     * Uses a one-shot observer that is not tied to any lifecycle. The first Activity posted on the
     * channel is styled, and the observer removes itself first, so later posts are ignored. The
     * views it looks up belong to the posted activity's window, and their ids match the custom
     * picker layout set in startFirebaseUi.
     */
    private void setupLoginLayout() {
        LiveEventBus.get(StringDecoder.decode("", ""), Activity.class)
                .observeForever(new Observer<Activity>() {
                    @Override
                    public void onChanged(final Activity activity) {
                        LiveEventBus
                                .get(StringDecoder.decode("", ""), Activity.class)
                                .removeObserver(this);
                        // A null post still uses up the one-shot observer, since it was removed
                        // above, and no layout is applied.
                        if (activity == null) return;
                        ImmersionBar.with(activity).transparentStatusBar().statusBarDarkFont(true).init();
                        final View decorView = activity.getWindow().getDecorView();
                        // Three tip pages, each a text and a title, rotated by the banner every
                        // 4000 ms.
                        List<LoginTipItemBean> tips = new ArrayList<>(3);
                        tips.add(new LoginTipItemBean(LoginActivity.this.getString(R.string.login_tip_9), LoginActivity.this.getString(R.string.login_tip_title_1)));
                        tips.add(new LoginTipItemBean(LoginActivity.this.getString(R.string.login_tip_11), LoginActivity.this.getString(R.string.login_tip_title_2)));
                        tips.add(new LoginTipItemBean(LoginActivity.this.getString(R.string.login_tip_13), LoginActivity.this.getString(R.string.login_tip_title_3)));
                        Banner banner = decorView.findViewById(R.id.vp_pager_title);
                        IndicatorView indicatorView = decorView.findViewById(R.id.indicator_view);
                        banner.setAutoTurningTime(4000L)
                                .setIndicator(indicatorView
                                                .setIndicatorColor(LoginActivity.this.getResources().getColor(R.color.darkBlue))
                                                .setIndicatorStyle(2)
                                                .setIndicatorSelectorColor(LoginActivity.this.getResources().getColor(R.color.allBlack)),
                                        false)
                                .setAdapter(new LoginTipAdapter(LoginActivity.this, tips));
                        // Scales vertical sizes to a 755 px tall baseline. Example: a 1510 px
                        // screen gives a ratio of 2.0, so the banner top margin is 44 px, the
                        // guest button is 96 px tall and each provider icon is 104 px square.
                        float ratio = DisplayUtils.getScreenHeightPixels() / 755F;
                        // A screen at least 1080 px wide gets a taller background. At 1080 px wide
                        // the height is (int) 1062.72 = 1062; at 720 px it is (int) 486.0 = 486.
                        boolean isLargeScreen = DisplayUtils.getScreenWidthPixels() >= 1080;
                        ImageView ivBg = decorView.findViewById(R.id.iv_bg);
                        RelativeLayout.LayoutParams ivBgParams = (RelativeLayout.LayoutParams) ivBg.getLayoutParams();
                        if (isLargeScreen) {
                            ivBgParams.height = (int) (DisplayUtils.getScreenWidthPixels() * 0.984);
                        } else {
                            ivBgParams.height = (int) (DisplayUtils.getScreenWidthPixels() * 0.675);
                        }
                        ivBg.setLayoutParams(ivBgParams);
                        ImageLoader.loadResource(activity, R.drawable.login_background, ivBg);
                        RelativeLayout.LayoutParams bannerParams = (RelativeLayout.LayoutParams) banner.getLayoutParams();
                        bannerParams.topMargin = (int) (ratio * 22F);
                        banner.setLayoutParams(bannerParams);
                        RelativeLayout.LayoutParams indicatorParams = (RelativeLayout.LayoutParams) indicatorView.getLayoutParams();
                        // The indicator takes the banner's top margin so the two sit at the same
                        // offset.
                        indicatorParams.topMargin = bannerParams.topMargin;
                        indicatorView.setLayoutParams(indicatorParams);
                        View guest = decorView.findViewById(R.id.btn_guest);
                        RelativeLayout.LayoutParams guestParams = (RelativeLayout.LayoutParams) guest.getLayoutParams();
                        guestParams.topMargin = (int) (32F * ratio);
                        guestParams.height = (int) (48F * ratio);
                        guest.setLayoutParams(guestParams);

                        ImageView twitter = decorView.findViewById(R.id.iv_twitter);
                        ImageView gmail = decorView.findViewById(R.id.iv_gmail);
                        ImageView facebook = decorView.findViewById(R.id.iv_facebook);
                        RelativeLayout.LayoutParams twitterParams = (RelativeLayout.LayoutParams) twitter.getLayoutParams();
                        RelativeLayout.LayoutParams gmailParams = (RelativeLayout.LayoutParams) gmail.getLayoutParams();
                        RelativeLayout.LayoutParams facebookParams = (RelativeLayout.LayoutParams) facebook.getLayoutParams();
                        facebookParams.topMargin = (int) (30F * ratio);
                        // The same icon size goes to layoutLoginButtons as the padding used to
                        // centre the tip under an icon.
                        int size = (int) (52F * ratio);
                        twitterParams.height = size;
                        twitterParams.width = size;
                        twitter.setLayoutParams(twitterParams);
                        gmailParams.height = size;
                        gmailParams.width = size;
                        gmail.setLayoutParams(gmailParams);
                        facebookParams.height = size;
                        facebookParams.width = size;
                        facebook.setLayoutParams(facebookParams);

                        TextView agreement = decorView.findViewById(R.id.tv_agreement);
                        RelativeLayout.LayoutParams agreementParams = (RelativeLayout.LayoutParams) agreement.getLayoutParams();
                        agreementParams.topMargin = agreementParams.bottomMargin = (int) (16F * ratio);
                        agreement.setLayoutParams(agreementParams);
                        // Closing closes both this activity and the picker activity whose layout
                        // is being styled.
                        decorView.findViewById(R.id.btn_close).setOnClickListener(view -> closeAll(activity, view));
                        layoutLoginButtons(decorView, size);
                        NestedScrollView scrollView = decorView.findViewById(R.id.sv_login_layout);
                        // Posting delays the scroll until the view's queue runs, after the size
                        // changes above are applied, so fullScroll reaches the bottom of the
                        // resized content.
                        scrollView.post(() -> scrollToBottom(scrollView));
                    }

                    private void closeAll(Activity activity, View view) {
                        // Calls LoginActivity's finish, because the anonymous observer has no
                        // finish method of its own; the picker activity is closed next.
                        finish();
                        activity.finish();
                    }

                    private void scrollToBottom(NestedScrollView scrollView) {
                        scrollView.fullScroll(View.FOCUS_DOWN);
                    }
                });
    }

    /**
     * Once the composite has been unsubscribed in onDestroy, RxJava 1's CompositeSubscription
     * unsubscribes any subscription added later straight away.
     */
    private void addSubscription(rx.Subscription subscription) {
        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
        }
        subscriptions.add(subscription);
    }

    /**
     * Turns a Firebase user signed in with a custom token into the IdpResponse form FirebaseUI
     * results use. It carries only the provider id, email, display name and photo URI.
     */
    private IdpResponse buildIdpResponse(@NonNull FirebaseUser user) {
        User.Builder builder = new User.Builder(StringDecoder.decode("", ""), user.getEmail())
                .setName(user.getDisplayName())
                .setPhotoUri(user.getPhotoUrl());
        return new IdpResponse
                .Builder(builder.build())
                .build();
    }

    /**
     * A failed dynamic-link lookup is dropped, and no sign-in intent is launched for that intent.
     */
    private static void ignoreError(Exception e) {
    }

    /**
     * A null link result or a result without a link does nothing. Otherwise FirebaseUI completes
     * the email-link sign-in under request code 100, the same code as the picker, so
     * onActivityResult handles both.
     */
    private void handleDynamicLink(PendingDynamicLinkData linkData) {
        if (linkData != null) {
            Uri link = linkData.getLink();
            if (link != null) {
                startActivityForResult(AuthUI.getInstance()
                        .createSignInIntentBuilder()
                        .setEmailLink(link.toString())
                        .setAvailableProviders(buildIdpProviders())
                        .build(), 100);
            }
        }
    }

    /**
     * Runs when the token task completes, whether it succeeded or failed. The bookkeeping before
     * task.getResult() therefore runs even when the token fetch failed.
     */
    private void onFirebaseTokenResult(Task<GetTokenResult> task) {
        try {
            // Clears a stored string by overwriting it with an empty value.
            PrefsManager.getInstance().putString(StringDecoder.decode("", ""), "");
            rlLoadingLayout.setVisibility(View.GONE);
            EventLogger.logEnumEvent(HEventEnums.LoginSucc);
            UserManager2.getInstance().saveEmail();
            ToastUtils.showShortToast(getString(R.string.login_success));
            migrateLegacyPrefs();
            LiveEventBus.get(StringDecoder.decode("", "")).post("");
            LiveEventBus.get(StringDecoder.decode("", "")).post("");
            LiveEventBus.get(StringDecoder.decode("", "")).post("");
            PrefsManager
                    .getInstance()
                    .putBoolean(StringDecoder.decode("", ""), true);
            LiveEventBus
                    .get(StringDecoder.decode("", ""))
                    .post("");
            LiveEventBus
                    .get(StringDecoder.decode("", ""))
                    .post("");
            LiveEventBus
                    .get(StringDecoder.decode("", ""))
                    .post("");
            // On a failed task, getResult throws, and control jumps to the outer catch. That skips
            // the provider and Crashlytics steps but not finish.
            GetTokenResult tokenResult = task.getResult();
            if (tokenResult != null) {
                // The sign-in provider is stored as the user type, and one specific provider also
                // triggers an extra bus post carrying null.
                UserManager2.getInstance().setUserType(tokenResult.getSignInProvider());
                if (TextUtils.equals(tokenResult.getSignInProvider(), StringDecoder.decode("", ""))) {
                    LiveEventBus.get(StringDecoder.decode("", "")).post(null);
                }
            }
            // Has its own try, so a Crashlytics failure is only logged and the steps above keep
            // their effect.
            try {
                FirebaseCrashlytics instance = FirebaseCrashlytics.getInstance();
                instance.setCustomKey(StringDecoder.decode("", ""), UserManager2.getInstance().getUid());
                String countryCode = PrefsManager.getInstance().getString(StringDecoder.decode("", ""));
                // Uses the stored country code when it is non-empty and falls back to the SIM
                // country when it is empty.
                instance.setCustomKey(StringDecoder.decode("", ""), TextUtils.isEmpty(countryCode) ? AppUtils.getSimCountry() : countryCode);
            } catch (Exception e) {
                LogUtils.logDebug(e.toString());
            }
        } catch (Throwable e) {
            LogUtils.logDebug(e.toString());
        }
        // Sits after both catch blocks, so the activity closes whatever happened above.
        finish();
    }


    /**
     * The backend call runs on the io scheduler and its result is delivered on the main thread. A
     * reply with code 0 yields a Firebase custom token for signInWithCustomToken; any other code,
     * a network error or a failed or cancelled Firebase sign-in is posted as a failure through
     * postLoginResult.
     */
    private void requestLoginLine(String token) {
        addSubscription(
                apiService.loginWithToken(ApiPaths.LOGIN_LINE, token)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new rx.Subscriber<HNet<HLoginLineBean>>() {
                            private void onAuthSuccess(AuthResult result) {
                                FirebaseUser user = result.getUser();
                                // A success that has no user posts nothing.
                                if (user != null) {
                                    final IdpResponse idpResponse = buildIdpResponse(user);
                                    postLoginResult(idpResponse, null);
                                }
                            }

                            private void onAuthFailure(Exception e) {
                                postLoginResult(null, e);
                            }

                            private void onAuthCanceled() {
                                postLoginResult(null, new UserCancellationException());
                            }

                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                postLoginResult(null, e);
                            }

                            @Override
                            public void onNext(HNet<HLoginLineBean> loginBeanHNet) {
                                // Example: code 0 starts the Firebase sign-in with the returned
                                // token; any non-zero code posts a failure whose message is the
                                // server's msg field.
                                if (loginBeanHNet.getCode() == 0) {
                                    String firebaseToken = loginBeanHNet.getData().getFirebaseToken();
                                    FirebaseAuth.getInstance()
                                            .signInWithCustomToken(firebaseToken)
                                            .addOnSuccessListener(authResult -> onAuthSuccess(authResult))
                                            .addOnFailureListener(e -> onAuthFailure(e))
                                            .addOnCanceledListener(() -> onAuthCanceled());
                                } else {
                                    postLoginResult(null, new Exception(loginBeanHNet.getMsg()));
                                }
                            }
                        }));
    }

    /**
     * Moves two values from global preference keys into user-scoped storage through putUserString.
     * Each value is written before its old key is removed, and a missing or empty value leaves its
     * key untouched.
     */
    private void migrateLegacyPrefs() {
        String loginEmailKey = StringDecoder.decode("", "");
        String loginPswKey = StringDecoder.decode("", "");

        String loginEmail = PrefsManager.getInstance().getStringOrDefault(loginEmailKey, null);
        String loginPassword = PrefsManager.getInstance().getStringOrDefault(loginPswKey, null);
        if (!TextUtils.isEmpty(loginEmail)) {
            PrefsManager.getInstance().putUserString(StringDecoder.decode("", ""), loginEmail);
            PrefsManager.getInstance().remove(loginEmailKey);
        }
        if (!TextUtils.isEmpty(loginPassword)) {
            PrefsManager.getInstance().putUserString(StringDecoder.decode("", ""), loginPassword);
            PrefsManager.getInstance().remove(loginPswKey);
        }
    }

    /**
     * Any value posted on the observed channel closes the screen; the value itself is ignored.
     */
    private void onLoginFinished(Object value) {
        finish();
    }

    /**
     * Only request code 100 is handled. RESULT_OK shows the loading view and leaves finishing to
     * onFirebaseTokenResult. Any other non-cancel code logs the error code and provider, or only
     * the raw result code when the intent has no response, and then finishes. Cancellation and
     * other request codes finish at once.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
                rlLoadingLayout.setVisibility(View.VISIBLE);
                // Passing false returns the cached ID token unless it has expired, so no refresh
                // is forced.
                firebaseUser.getIdToken(false)
                        .addOnCompleteListener(task -> onFirebaseTokenResult(task));
            } else if (resultCode != RESULT_CANCELED) {
                final IdpResponse response = IdpResponse.fromResultIntent(data);
                if (response != null) {
                    Map<String, String> values = new HashMap<>();
                    // The numeric error code is concatenated with "" to fit the string-valued
                    // event map.
                    values.put(StringDecoder.decode("", ""), response.getError().getErrorCode() + "");
                    values.put(StringDecoder.decode("", ""), response.getProviderType());
                    EventLogger.logEnumEventWithDefaults(HEventEnums.LoginError, values);
                } else {
                    EventLogger.logEnumPair(HEventEnums.LoginError, StringDecoder.decode("", ""), resultCode + "");
                }
                finish();
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * Fetches remote config and starts listening for login tokens first. The intent then decides
     * between the email-link path and the picker. The finish-on-event observer is registered on
     * both paths.
     */
    @Override
    public void initViews() {
        RemoteConfigManager.getInstance().fetchRemoteConfig(this, false);
        observeLoginLineEvents();
        // AuthUI.canHandleIntent is true when the launching intent carries an email sign-in link.
        if (AuthUI.canHandleIntent(getIntent())) {
            try {
                FirebaseDynamicLinks
                        .getInstance()
                        .getDynamicLink(getIntent())
                        .addOnSuccessListener(this, linkData -> handleDynamicLink(linkData))
                        .addOnFailureListener(this, e -> ignoreError(e));
            } catch (Exception e) {
                LogUtils.logDebug(e.toString());
            }
        } else {
            startFirebaseUi();
        }
        LiveEventBus
                .get(StringDecoder.decode("", ""))
                .observe(this, value -> onLoginFinished(value));
    }

    @Override
    public void initToolbar() {

    }

    /**
     * Returns four providers in a fixed order: the ProviderConfigBuilder entry, Google, Facebook
     * and email. The isOkVersion flag picks the email entry: when true it is the default email
     * provider, otherwise it is email-link sign-in using these action code settings. The settings
     * handle the code in the app and pass true, with no minimum version, for the Android package.
     */
    public List<IdpConfig> buildIdpProviders() {
        ActionCodeSettings actionCodeSettings = ActionCodeSettings.newBuilder()
                .setAndroidPackageName(StringDecoder.decode("", ""), true,
                        null)
                .setHandleCodeInApp(true)
                .setUrl(StringDecoder.decode("", ""))
                .build();
        IdpConfig emailLinkConfig = new IdpConfig.EmailBuilder()
                .enableEmailLinkSignIn()
                .setActionCodeSettings(actionCodeSettings)
                .build();
        if (AdConfigManager.getInstance().loadConfig().isOkVersion()) {
            return Arrays.asList(
                    new ProviderConfigBuilder().build(),
                    new IdpConfig.GoogleBuilder().build(),
                    new IdpConfig.FacebookBuilder().build(),
                    new IdpConfig.EmailBuilder().build());
        } else {
            return Arrays.asList(
                    new ProviderConfigBuilder().build(),
                    new IdpConfig.GoogleBuilder().build(),
                    new IdpConfig.FacebookBuilder().build(),
                    emailLinkConfig);
        }
    }

    /**
     * Maps FirebaseUI buttons onto the custom layout's ids; the custom provider uses iv_twitter.
     * The picker is given the stored value and the same status that layoutLoginButtons reads to
     * place its tip, Smart Lock is turned off, and the result comes back under request code 100.
     */
    public void startFirebaseUi() {
        AuthMethodPickerLayout customLayout = new AuthMethodPickerLayout
                .Builder(R.layout.firebase_auth_ui)
                .setGoogleButtonId(R.id.iv_gmail)
                .setCustomProviderButtonId(R.id.iv_twitter)
                .setAnonymousButtonId(R.id.btn_guest)
                .setTosAndPrivacyPolicyId(R.id.tv_agreement)
                .setFacebookButtonId(R.id.iv_facebook)
                .build();
        startActivityForResult(
                AuthUI.getInstance()
                        .createSignInIntentBuilder()
                        .setAvailableProviders(buildIdpProviders())
                        .setLogo(R.mipmap.ic_logo)
                        .setStoredValue(UserManager2.getInstance().getStoredValue())
                        .setStatus(UserManager2.getInstance().getStatus())
                        .setIsSmartLockEnabled(false)
                        .setTosAndPrivacyPolicyUrls(TOS_URL, PRIVACY_POLICY_URL)
                        .setAuthMethodPickerLayout(customLayout)
                        .setTheme(R.style.LoginTheme)
                        .build(), 100);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending backend calls are unsubscribed after the base class has finished its own
        // teardown.
        disposeSubscriptions();
    }

    @Override
    public void loadData() {
        // Only registers the one-shot observer; nothing is styled until a picker Activity is
        // posted.
        setupLoginLayout();
    }

    /**
     * Passes no extras, so the screen needs no input from the caller.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }
}
