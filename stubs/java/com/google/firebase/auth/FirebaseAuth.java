// Stand-in for Firebase Auth's FirebaseAuth (com.google.firebase:firebase-auth is not served).
// Signs in whom it is given with a local uid and token and keeps the current user in memory; no network.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private static final Map<String, FirebaseAuth> OTHER_APPS = new ConcurrentHashMap<>();
    private volatile FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    /** Each app other than the default one has its own signed-in user. */
    public static FirebaseAuth getInstance(FirebaseApp app) {
        return FirebaseApp.DEFAULT_APP_NAME.equals(app.getName()) ? INSTANCE
                : OTHER_APPS.computeIfAbsent(app.getName(), name -> new FirebaseAuth());
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /** The token comes from the app's server; the same token gives the same local uid. */
    public Task<AuthResult> signInWithCustomToken(String token) {
        if (token == null || token.isEmpty()) {
            return Tasks.forException(new IllegalArgumentException("empty custom token"));
        }
        // Any non-empty string is accepted here, whereas Firebase requires a token signed by the
        // app's server.
        return signIn(new FirebaseUser(localUid("custom", token), "custom", null, false));
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        if (email == null || email.isEmpty() || password == null || password.isEmpty()) {
            return Tasks.forException(new IllegalArgumentException("email and password are required"));
        }
        // Any non-empty password signs in here, and the uid depends only on the email, whereas
        // Firebase checks the password against the account.
        return signIn(new FirebaseUser(localUid(EmailAuthProvider.PROVIDER_ID, email), EmailAuthProvider.PROVIDER_ID, email, false));
    }

    public Task<AuthResult> signInAnonymously() {
        return signIn(new FirebaseUser(UUID.randomUUID().toString(), "anonymous", null, true));
    }

    /** Signs in the account that the credential names (a provider's test account: the same one each time). */
    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        String provider = credential.getProvider();
        String email = credential.email;
        return signIn(new FirebaseUser(localUid(provider, email == null ? provider : email), provider, email, false));
    }

    public void signOut() {
        currentUser = null;
    }

    private Task<AuthResult> signIn(FirebaseUser user) {
        currentUser = user;
        return Tasks.forResult(new AuthResult(user));
    }

    static String localUid(String provider, String who) {
        return UUID.nameUUIDFromBytes((provider + ':' + who).getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
    }
}
