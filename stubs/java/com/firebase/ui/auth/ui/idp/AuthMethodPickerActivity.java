// Stand-in for FirebaseUI Auth's ui.idp.AuthMethodPickerActivity (firebase-ui-auth is not usable here).
// Shows the app's picker layout; each provider's view signs in that provider's local test account (the
// anonymous one a guest) with the stand-in FirebaseAuth, then returns RESULT_OK, or the error.
package com.firebase.ui.auth.ui.idp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.firebase.ui.auth.AuthMethodPickerLayout;
import com.firebase.ui.auth.AuthUI;
import com.firebase.ui.auth.IdpResponse;
import com.firebase.ui.auth.data.model.FlowParameters;
import com.firebase.ui.auth.data.model.User;
import com.firebase.ui.auth.ui.HelperActivityBase;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.EmailAuthProvider;
import com.google.firebase.auth.FirebaseAuth;

import java.util.Map;

public class AuthMethodPickerActivity extends HelperActivityBase {
    private static final int RESULT_ERROR = RESULT_FIRST_USER;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        FlowParameters params = getFlowParams();
        if (params != null && params.themeId != 0) {
            setTheme(params.themeId);
        }
        super.onCreate(savedInstanceState);
        AuthMethodPickerLayout layout = params == null ? null : params.authMethodPickerLayout;
        // Without a custom picker layout this stub cancels and closes at once, unlike FirebaseUI,
        // which then shows its own built-in picker.
        if (layout == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        setContentView(layout.getMainLayout());
        Map<String, Integer> buttons = layout.getProvidersButton();
        for (AuthUI.IdpConfig idp : params.providers) {
            String providerId = idp.getProviderId();
            boolean named = buttons.containsKey(providerId) || EmailAuthProvider.PROVIDER_ID.equals(providerId);
            bind(buttons.get(named ? providerId : AuthMethodPickerLayout.CUSTOM_PROVIDER), named ? providerId : AuthMethodPickerLayout.CUSTOM_PROVIDER);
        }
        bind(buttons.get(AuthUI.ANONYMOUS_PROVIDER), AuthUI.ANONYMOUS_PROVIDER);
    }

    private void bind(Integer viewId, String providerId) {
        View view = viewId == null ? null : findViewById(viewId);
        if (view != null) {
            view.setOnClickListener(v -> signIn(providerId));
        }
    }

    private void signIn(String providerId) {
        FirebaseAuth auth = FirebaseAuth.getInstance();
        Task<AuthResult> task = AuthUI.ANONYMOUS_PROVIDER.equals(providerId)
                ? auth.signInAnonymously()
                : auth.signInWithCredential(new AuthCredential(providerId, null) { });
        task.addOnCompleteListener(this, t -> {
            if (t.isSuccessful()) {
                setResult(RESULT_OK, successIntent(providerId));
            } else {
                setResult(RESULT_ERROR, IdpResponse.from(providerId, t.getException()).toIntent());
            }
            finish();
        });
    }

    private static Intent successIntent(String providerId) {
        String email = FirebaseAuth.getInstance().getCurrentUser().getEmail();
        return new IdpResponse.Builder(new User.Builder(providerId, email).build()).build().toIntent();
    }
}
