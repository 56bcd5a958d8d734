/*
 * Runs a LINE login as a FirebaseUI provider sign-in. startSignIn launches the LINE SDK login
 * activity with profile scope under request code 120, and onActivityResult reads the outcome for
 * that same code. Cancel and error outcomes become failure Resources that are set directly, while
 * a successful login posts the access token string to LiveEventBus instead. Otherwise the result
 * is set only when a Resource arrives on the bus key that onCreate subscribes to, so onCreate must
 * run before a sign-in, and onCleared removes that subscription.
 */
package app.auth.provider;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.linecorp.linesdk.Scope;

import com.firebase.ui.auth.AuthUI;
import com.firebase.ui.auth.FirebaseUiException;
import com.firebase.ui.auth.data.model.Resource;
import com.firebase.ui.auth.data.model.UserCancellationException;
import com.firebase.ui.auth.ui.HelperActivityBase;
import com.firebase.ui.auth.viewmodel.ProviderSignInBase;
import com.google.firebase.auth.FirebaseAuth;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.linecorp.linesdk.LineCredential;
import com.linecorp.linesdk.auth.LineAuthenticationParams;
import com.linecorp.linesdk.auth.LineLoginApi;
import com.linecorp.linesdk.auth.LineLoginResult;

import codec.StringDecoder;

import java.util.Collections;

public class LineSignInHandler extends ProviderSignInBase<AuthUI.IdpConfig> {

    private static final String resultEventKey = StringDecoder.a("", "");
    private static final String lineChannelId = StringDecoder.a("", "");

    // Registered once while the handler lives: each sign-in's token comes back through it.
    private final Observer<Resource> resultObserver = new Observer<Resource>() {
        @Override
        public void onChanged(@Nullable Resource response) {
            setResult(response);
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only request code 120, the one startSignIn uses, is handled; results for any other code
        // fall through untouched.
        switch (requestCode) {
            case 120:
                LineLoginResult result = LineLoginApi.getLoginResultFromIntent(data);
                switch (result.getResponseCode()) {
                    case SUCCESS:
                        LineCredential credential = result.getLineCredential();
                        // A success without a credential has no token to forward, so it is
                        // reported as a failure.
                        if (credential != null) {
                            // Success does not call setResult here; the token goes out on the
                            // event bus, and a result can only come back as a Resource through
                            // resultObserver.
                            LiveEventBus.get(StringDecoder.a("", ""), String.class).post(credential.getAccessToken().getTokenString());
                        } else {
                            setResult(Resource.forFailure(new FirebaseUiException(4, StringDecoder.a("", ""))));
                        }
                        break;
                    case CANCEL:
                        setResult(Resource.forFailure(new UserCancellationException()));
                        break;
                    default:
                        // Every response code other than SUCCESS or CANCEL lands here; a missing
                        // error message is replaced by a fixed fallback text, so the exception
                        // always carries one.
                        String errorMessage = result.getErrorData().getMessage();
                        if (errorMessage == null) {
                            errorMessage = StringDecoder.a("", "");
                        }
                        setResult(Resource.forFailure(new FirebaseUiException(4, errorMessage)));
                        break;
                }
                break;
        }
    }

    @Override
    public void startSignIn(@NonNull FirebaseAuth firebaseAuth, @NonNull HelperActivityBase activity, @NonNull String providerId) {
        Intent intent = LineLoginApi.getLoginIntent(
                activity.getApplicationContext(),
                lineChannelId,
                new LineAuthenticationParams.Builder().scopes(Collections.singletonList(Scope.PROFILE)).build()
        );
        // This request code must equal the case value in onActivityResult, or the login result is
        // ignored.
        activity.startActivityForResult(intent,
                120);
    }

    @Override
    protected void onCleared() {
        // Removes the forever observer added in onCreate; without this the bus would keep this
        // handler reachable after the view model is cleared.
        LiveEventBus.get(StringDecoder.a("", ""), Resource.class).removeObserver(resultObserver);
        super.onCleared();
    }

    public LineSignInHandler(Application application) {
        super(application);
    }

    @Override
    protected void onCreate() {
        // observeForever is not tied to any lifecycle, so it stays active until onCleared removes
        // it.
        LiveEventBus.get(StringDecoder.a("", ""), Resource.class).observeForever(resultObserver);
    }
}
