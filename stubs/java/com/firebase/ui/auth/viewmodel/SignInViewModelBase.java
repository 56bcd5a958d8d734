// Stand-in for FirebaseUI Auth's viewmodel.SignInViewModelBase (firebase-ui-auth is not usable here): the
// view model a sign-in screen extends; it keeps the flow's parameters and the sign-in's outcome.
package com.firebase.ui.auth.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.firebase.ui.auth.FirebaseUiException;
import com.firebase.ui.auth.IdpResponse;
import com.firebase.ui.auth.data.model.FlowParameters;
import com.firebase.ui.auth.data.model.Resource;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;

public abstract class SignInViewModelBase extends AndroidViewModel {
    /** Error code of a sign-in whose credential belongs to another account. */
    public static final int ANONYMOUS_UPGRADE_MERGE_CONFLICT = 5;
    private final MutableLiveData<Resource<IdpResponse>> operation = new MutableLiveData<>();
    private FlowParameters arguments;

    protected SignInViewModelBase(Application application) {
        super(application);
    }

    public void init(FlowParameters arguments) {
        this.arguments = arguments;
    }

    protected FlowParameters getArguments() {
        return arguments;
    }

    protected FirebaseAuth getAuth() {
        // Always the default app's auth here, unlike FirebaseUI, which takes the auth of the app
        // named in the flow parameters.
        return FirebaseAuth.getInstance();
    }

    protected void setResult(Resource<IdpResponse> output) {
        operation.setValue(output);
    }

    protected void handleSuccess(IdpResponse response, AuthResult result) {
        setResult(Resource.forSuccess(response));
    }

    protected void handleMergeFailure(AuthCredential credential) {
        setResult(Resource.forFailure(new FirebaseUiException(ANONYMOUS_UPGRADE_MERGE_CONFLICT, credential.getProvider())));
    }
}
