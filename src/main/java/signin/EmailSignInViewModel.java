/*
 * Signs a user in with email and password and publishes progress and outcome through setResult,
 * starting with a loading state. When AuthHelper says the current sign-in should link, the email
 * credential is handled in one of two ways. For social providers it is linked with the pending
 * credential; otherwise it is only validated, and both successful paths end in handleMergeFailure.
 * Without linking, Firebase signs in with the email and password, links any pending credential to
 * that user and updates the profile through ProfileContinuation, and then handleSuccess is called.
 * The password is kept in a field and exposed through getPassword.
 */
package signin;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import auth.AuthHelper;
import auth.FailureLogger;

import com.firebase.ui.auth.AuthUI;
import com.firebase.ui.auth.IdpResponse;
import com.firebase.ui.auth.data.model.Resource;
import com.firebase.ui.auth.data.model.User;
import com.firebase.ui.auth.viewmodel.SignInViewModelBase;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.EmailAuthProvider;
import com.google.firebase.auth.FirebaseUser;

import profile.ProfileContinuation;
import codec.StringDecoder;

/**
 * Signs a user in with an email and password, linking a pending credential when one is given.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class EmailSignInViewModel extends SignInViewModelBase {
    private static final String TAG = StringDecoder.decode("", "");
    /**
     * Holds the password of the latest startEmailSignIn call; it is null until the first call.
     */
    private String password;

    public EmailSignInViewModel(Application application) {
        super(application);
    }

    public void startEmailSignIn(
            @NonNull final String email,
            @NonNull String password,
            @NonNull final IdpResponse existingResponse,
            @Nullable AuthCredential pendingCred) {
        // Loading is published first, and every path below later ends in a failure, success or
        // merge handler.
        setResult(Resource.forLoading());
        this.password = password;

        final IdpResponse response;
        // Without a pending credential, a fresh email user is built for the response. With one,
        // the existing response's user, linking credential, token and secret are carried over.
        if (pendingCred == null) {
            response =
                    new IdpResponse.Builder(
                            new User.Builder(StringDecoder.decode("", ""), email).build())
                            .build();
        } else {
            response =
                    new IdpResponse.Builder(existingResponse.getUser())
                            .setPendingCredential(existingResponse.getCredentialForLinking())
                            .setToken(existingResponse.getIdpToken())
                            .setSecret(existingResponse.getIdpSecret())
                            .build();
        }

        AuthHelper authHelper = AuthHelper.getInstance();

        // AuthHelper decides this from the current auth instance and the flow arguments.
        if (authHelper.shouldLink(getAuth(), getArguments())) {
            final AuthCredential emailCredential = EmailAuthProvider.getCredential(email, password);

            // Social providers link the email credential with the pending one, while other
            // providers only validate the email credential. On success, both paths report a merge
            // through handleMergeFailure with the email credential.
            if (AuthUI.SOCIAL_PROVIDERS.contains(existingResponse.getProviderType())) {
                authHelper
                        .linkCredentials(emailCredential, pendingCred, getArguments())
                        .addOnSuccessListener(
                                new OnSuccessListener<AuthResult>() {
                                    @Override
                                    public void onSuccess(AuthResult result) {
                                        onCredentialLinked(emailCredential, result);
                                    }
                                })
                        .addOnFailureListener(
                                new OnFailureListener() {
                                    @Override
                                    public void onFailure(@NonNull Exception e) {
                                        onLinkFailure(e);
                                    }
                                });
            } else {
                authHelper
                        .validateCredential(emailCredential, getArguments())
                        .addOnCompleteListener(
                                new OnCompleteListener<AuthResult>() {
                                    @Override
                                    public void onComplete(@NonNull Task<AuthResult> task) {
                                        onLinkComplete(emailCredential, task);
                                    }
                                });
            }
        } else {
            // Sign-in and the optional linking run as one chained task, so a failure at either
            // step reaches the same failure listeners. Two listeners are attached: one publishes
            // the failure and the other logs it under TAG.
            getAuth()
                    .signInWithEmailAndPassword(email, password)
                    .continueWithTask(
                            task -> linkCredential(pendingCred, response, task))
                    .addOnSuccessListener(
                            new OnSuccessListener<AuthResult>() {
                                @Override
                                public void onSuccess(AuthResult authResult) {
                                    onEmailSignInSuccess(response, authResult);
                                }
                            })
                    .addOnFailureListener(
                            new OnFailureListener() {
                                @Override
                                public void onFailure(@NonNull Exception e) {
                                    onEmailSignInFailure(e);
                                }
                            })
                    .addOnFailureListener(
                            new FailureLogger(TAG,
                                    StringDecoder.decode("", "")));
        }
    }

    /**
     * The link result itself is not used; only the email credential is passed to
     * handleMergeFailure.
     */
    private void onCredentialLinked(AuthCredential credential, AuthResult authResult) {
        handleMergeFailure(credential);
    }

    private void onLinkComplete(AuthCredential emailCredential, Task<AuthResult> task) {
        if (task.isSuccessful()) {
            handleMergeFailure(emailCredential);
        } else {
            setResult(Resource.forFailure(task.getException()));
        }
    }

    private void onLinkFailure(Exception e) {
        setResult(Resource.forFailure(e));
    }

    /**
     * getResult(Exception.class) rethrows a sign-in failure, so the chained task fails. With no
     * credential the sign-in result is passed on unchanged. Otherwise the credential is linked to
     * the signed-in user, the profile continuation runs with the response, and linking failures
     * are logged.
     */
    private static Task<AuthResult> linkCredential(
            final AuthCredential credential, final IdpResponse response, Task<AuthResult> task)
            throws Exception {
        AuthResult result = task.getResult(Exception.class);
        if (credential == null) {
            return Tasks.forResult(result);
        }

        FirebaseUser firebaseUser = result.getUser();
        return firebaseUser
                .linkWithCredential(credential)
                .continueWithTask(
                        new ProfileContinuation(response))
                .addOnFailureListener(
                        new FailureLogger(TAG,
                                StringDecoder.decode("", "")));
    }

    private void onEmailSignInSuccess(IdpResponse response, AuthResult authResult) {
        handleSuccess(response, authResult);
    }

    private void onEmailSignInFailure(Exception e) {
        setResult(Resource.forFailure(e));
    }

    public String getPassword() {
        return password;
    }
}
