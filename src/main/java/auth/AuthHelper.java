/*
 * Lazily created singleton for signing in with an account while a guest session is kept.
 * Credentials are checked on a second FirebaseApp that has the default app's options and its own
 * name. Signing in there therefore leaves the default app's current user unchanged.
 * linkCredentials chains that check with an optional link of a pending credential to the account
 * that signed in.
 */
package auth;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.firebase.ui.auth.data.model.FlowParameters;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

/** Sign-in steps for a guest who signs in with an account: the account's credential is checked, and a pending one linked to it. */
public class AuthHelper {
    private static final String SCRATCH_APP_NAME = "AuthHelperScratchApp";
    private static AuthHelper instance;

    public static synchronized AuthHelper getInstance() {
        if (instance == null) {
            instance = new AuthHelper();
        }
        return instance;
    }

    /** A guest is signed in: the account's credential is checked and linked, and the caller reports the merge. */
    public boolean shouldLink(@NonNull FirebaseAuth auth, @Nullable FlowParameters params) {
        FirebaseUser user = auth.getCurrentUser();
        // True only when a user is signed in and that user is anonymous; no user gives false.
        return user != null && user.isAnonymous();
    }

    /** Signs the credential in and links the pending credential to that account. */
    public Task<AuthResult> linkCredentials(@NonNull AuthCredential credential, @Nullable final AuthCredential pendingCredential,
                                            @NonNull FlowParameters params) {
        return validateCredential(credential, params).continueWithTask(task -> {
            // getResult(Exception.class) rethrows a failed sign-in, so the returned task fails and
            // nothing is linked.
            AuthResult result = task.getResult(Exception.class);
            // Without a pending credential, the sign-in task is returned unchanged.
            return pendingCredential == null ? task : result.getUser().linkWithCredential(pendingCredential);
        });
    }

    public Task<AuthResult> validateCredential(@NonNull AuthCredential credential, @NonNull FlowParameters params) {
        return getScratchAuth().signInWithCredential(credential);
    }

    private synchronized FirebaseAuth getScratchAuth() {
        // The default app must already be initialized, because its context and options are reused
        // for the scratch app.
        FirebaseApp app = FirebaseApp.getInstance();
        FirebaseApp scratch;
        try {
            // getInstance throws IllegalStateException while no app of that name exists. The catch
            // creates it once, and later calls reuse it. Holding the instance lock stops two
            // threads from both creating it.
            scratch = FirebaseApp.getInstance(SCRATCH_APP_NAME);
        } catch (IllegalStateException e) {
            scratch = FirebaseApp.initializeApp(app.getApplicationContext(), app.getOptions(), SCRATCH_APP_NAME);
        }
        return FirebaseAuth.getInstance(scratch);
    }
}
