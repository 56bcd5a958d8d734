/*
 * Holds the current user's account state. Login status, email, uid, name and photo come live from
 * FirebaseAuth. Balances, language, VIP, type and flags are read from and written to PrefsManager,
 * under keys produced by StringDecoder. Several setters post an empty string on a LiveEventBus
 * channel after writing, so observers only learn that something changed and must read the stored
 * value again. The static bookUpdated flag is raised by RecommendBookStore when a book's read
 * chapter changes. A lazily created singleton gives one shared instance, while most state lives in
 * preferences rather than fields.
 */
package app.image;

import android.content.Context;
import android.net.Uri;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.cymelix.kika.R;
import com.jeremyliao.liveeventbus.LiveEventBus;

import app.support.LogUtils;
import app.support.PrefsManager;
import app.text.StringUtils;
import codec.StringDecoder;

public class UserManager2 {
    private static volatile UserManager2 instance;
    public static boolean bookUpdated = false;
    private boolean unlimited = false;

    private UserManager2() {
    }

    // Maps a type string to the stored type code (0 when nothing matches)
    private int resolveType(String value) {
        int code = 0;
        // The checks run in order and the first match wins, so a value containing both the first
        // and second markers yields 1; value must not be null, since contains is called on it
        // directly.
        if (value.contains(StringDecoder.decode("",""))) {
            code = 1;
        } else if (value.contains(StringDecoder.decode("",""))) {
            code = 2;
        } else if (value.contains(StringDecoder.decode("","")) ||
                value.contains(StringDecoder.decode("",""))) {
            code = 3;
        }
        return code;
    }

    /**
     * Same double-checked locking as RecommendBookStore, with a volatile field, so only one
     * instance is created.
     */
    public static UserManager2 getInstance() {
        if (instance == null) {
            synchronized (UserManager2.class) {
                if (instance == null) {
                    instance = new UserManager2();
                }
            }
        }
        return instance;
    }

    public void setCouponBalance(int balance) {
        PrefsManager.getInstance().putInt(StringDecoder.decode("",""), balance);
    }

    
    /**
     * Writes the balance, then posts an empty payload; listeners get only the signal and must read
     * the balance from preferences themselves.
     */
    public void setBidBalanceAndPost(int balance) {
        PrefsManager.getInstance().putInt(StringDecoder.decode("",""),
                balance);




        LiveEventBus.get(StringDecoder.decode("",""))
                .post("");
    }

    public void setLanguage(String language) {
        PrefsManager.getInstance().putString(StringDecoder.decode("",""),
                language);
    }

    public void setVip(boolean vip) {
        PrefsManager.getInstance().putBoolean(StringDecoder.decode("",""), vip);
    }

    public boolean isOptionEnabled() {
        return PrefsManager.getInstance().getBooleanOrDefault(StringDecoder.decode("",""), false);
    }

    /**
     * The type string is reduced to a code from 0 to 3 by resolveType, and only that code is
     * stored, never the string.
     */
    public void setUserType(String type) {
        int code = resolveType(type);
        PrefsManager.getInstance().putInt(StringDecoder.decode("",""), code);
    }

    public void setFlagAndPost(boolean flag) {
        PrefsManager.getInstance().putBoolean(StringDecoder.decode("",""), flag);
        LiveEventBus.get(StringDecoder.decode("","")).post("");
    }

    /**
     * Writes and posts only when newValue differs from what isFlagEnabled returns, so an unchanged
     * value sends no event.
     */
    public void setFlagIfChanged(boolean newValue) {
        if (newValue != isFlagEnabled()) {
            setFlagAndPost(newValue);
        }
    }

    /**
     * Returns "" when nobody is signed in, otherwise the email the Firebase user reports.
     */
    public String getEmail() {
        String email = "";
        FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
        if (currentUser != null) {
            email = currentUser.getEmail();
        }
        return email;
    }

    public String getUid() {
        String uid = "";
        FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
        if (currentUser != null) {
            uid = currentUser.getUid();
        }
        return uid;
    }

    /**
     * Returns "" when nobody is signed in; a signed-in user with an empty display name gets the
     * R.string.book_self_ref text. Any exception is logged, and the name built so far is returned.
     */
    public String getDisplayName(Context context) {
        String name = "";

        try {
            FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
            if (currentUser != null) {
                String displayName = currentUser.getDisplayName();

                if (StringUtils.isNotEmpty(displayName)) {
                    name = displayName;
                } else {
                    name = context.getResources().getString(R.string.book_self_ref);
                }
            }
        } catch (Exception e) {
            LogUtils.logDebug(e.toString());
        }
        return name;
    }

    /**
     * Gives "" when there is no user or the user has no photo URI.
     */
    public String getPhotoUrl() {
        String url = "";
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user != null) {
            Uri photoUrl = user.getPhotoUrl();
            if (photoUrl != null) {
                url = user.getPhotoUrl().toString();
            }
        }
        return url;
    }

    /**
     * True only for a stored, non-empty string; a missing key yields null and so false.
     */
    public boolean hasSavedUser() {
        String email = PrefsManager.getInstance().getStringOrDefault(StringDecoder.decode("",""), null);
        return email != null && email.length() > 0;
    }

    /**
     * A null stored type counts as the default type; otherwise the type must contain the decoded
     * marker.
     */
    public boolean isDefaultType() {
        String type = getStoredType();
        if (type == null) {
            return true;
        }
        return type.contains(StringDecoder.decode("",""));
    }

    /**
     * Does nothing when signed out; otherwise stores the email Firebase reports for the current
     * user.
     */
    public void saveEmail() {
        FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
        if (currentUser == null) return;

        String email = currentUser.getEmail();
        PrefsManager.getInstance().putString(StringDecoder.decode("",""),
                email);
    }

    /**
     * reload runs asynchronously and the event is posted only on success, so a failed reload sends
     * nothing.
     */
    public void refreshUser() {
        FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
        if (currentUser == null) return;

        currentUser.reload().addOnSuccessListener((Void unused) -> {
            LiveEventBus.get(StringDecoder.decode("",""))
                    .post("");
        });
    }

    public int getFirstCount() {
        return PrefsManager.getInstance().getIntOrDefault(StringDecoder.decode("",""), 0);
    }

    public int getSecondCount() {
        return PrefsManager.getInstance().getIntOrDefault(StringDecoder.decode("",""), 0);
    }

    /**
     * The default of -1 tells a status never stored apart from a stored 0.
     */
    public int getStatus() {
        return PrefsManager.getInstance().getIntOrDefault(StringDecoder.decode("",""), -1);
    }

    public String getStoredType() {
        return PrefsManager.getInstance().getStringOrDefault(StringDecoder.decode("",""), StringDecoder.decode("",""));
    }

    public String getStoredValue() {
        return PrefsManager.getInstance().getStringOrDefault(StringDecoder.decode("",""), "");
    }

    /**
     * The format string receives the first count, then the second, in that order.
     */
    public String formatBalance(Context context) {
        int first = getFirstCount();
        int second = getSecondCount();
        return String.format(context.getString(R.string.book_query_refresh), first, second);
    }

    public int getTotalBalance() {
        return getFirstCount() + getSecondCount();
    }

    /**
     * Strict comparison: with counts 3 and 2 and a price of 5, 5 < 5 is false, so a balance equal
     * to the price is enough.
     */
    public boolean isBalanceBelow(int price) {
        return getTotalBalance() < price;
    }

    /**
     * Login state is only whether FirebaseAuth has a current user; nothing is read from
     * preferences.
     */
    public boolean isLoggedIn() {
        return FirebaseAuth.getInstance().getCurrentUser() != null;
    }

    // Unlimited reading (every chapter open without unlocking). No server answer in the app grants it,
    // so it stays off and each locked chapter goes through the chapter check.
    public boolean isUnlimited() {
        return unlimited;
    }

    public boolean isFlagEnabled() {
        return PrefsManager.getInstance().getBooleanOrDefault(StringDecoder.decode("",""), false);
    }

    /**
     * Writes without posting, unlike setFlagAndPost, so observers are not notified.
     */
    public void setFlagValue(boolean flag) {
        PrefsManager.getInstance().putBoolean(StringDecoder.decode("",""), flag);
    }

    public void setBalanceUpdated(boolean updated) {
        PrefsManager.getInstance().putBoolean(StringDecoder.decode("",""), updated);
    }
}
