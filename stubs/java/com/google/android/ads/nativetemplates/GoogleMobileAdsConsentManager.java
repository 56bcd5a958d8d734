// Stand-in for the consent helper kept in the native templates package (Google's consent sample over
// UMP; UMP is not served). With no consent service here, no consent form is required: ads may be
// requested, and every form callback reports no error at once.
package com.google.android.ads.nativetemplates;

import android.app.Activity;
import android.content.Context;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

import java.util.concurrent.atomic.AtomicBoolean;

public final class GoogleMobileAdsConsentManager {
    private static volatile GoogleMobileAdsConsentManager instance;
    private final AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);

    public interface OnConsentGatheringCompleteListener {
        void consentGatheringComplete(FormError error);
    }

    public interface OnPrivacyOptionListener {
        void onPrivacyOptionRequired(boolean required);
    }

    private GoogleMobileAdsConsentManager(Context context) {
    }

    public static GoogleMobileAdsConsentManager getInstance(Context context) {
        if (instance == null) {
            synchronized (GoogleMobileAdsConsentManager.class) {
                if (instance == null) {
                    instance = new GoogleMobileAdsConsentManager(context);
                }
            }
        }
        return instance;
    }

    public boolean canRequestAds() {
        // Fixed true here, whereas the UMP-backed helper asks the consent information, which can
        // refuse until consent is gathered.
        return true;
    }

    public boolean isPrivacyOptionsRequired() {
        // Fixed false here, whereas UMP decides this from the consent information.
        return false;
    }

    /** Updates the consent information; the listener (may be null) hears when it is done. */
    public void prepareConsent(Activity activity, OnConsentGatheringCompleteListener listener) {
        if (listener != null) {
            activity.runOnUiThread(() -> listener.consentGatheringComplete(null));
        }
    }

    /** Shows the consent form when one is required (never here) and reports the outcome. */
    public void showConsent(Activity activity, OnConsentGatheringCompleteListener listener) {
        activity.runOnUiThread(() -> listener.consentGatheringComplete(null));
    }

    public void showPrivacyOptionsForm(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        activity.runOnUiThread(() -> listener.onConsentFormDismissed(null));
    }

    /** Tells the listener whether a privacy options entry must be offered. */
    public void requestPrivacyOption(Activity activity, OnPrivacyOptionListener listener) {
        activity.runOnUiThread(() -> listener.onPrivacyOptionRequired(isPrivacyOptionsRequired()));
    }

    public boolean getIsMobileAdsInitializeCalled() {
        return isMobileAdsInitializeCalled.get();
    }

    public void setIsMobileAdsInitializeCalled(boolean called) {
        isMobileAdsInitializeCalled.set(called);
    }
}
