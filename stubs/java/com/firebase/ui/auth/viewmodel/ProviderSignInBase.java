// Stand-in for FirebaseUI Auth's viewmodel.ProviderSignInBase (firebase-ui-auth is not usable here): the
// view model a provider's sign-in extends; it starts the sign-in and keeps its outcome.
package com.firebase.ui.auth.viewmodel;

import android.app.Application;
import android.content.Intent;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.firebase.ui.auth.IdpResponse;
import com.firebase.ui.auth.data.model.Resource;
import com.firebase.ui.auth.ui.HelperActivityBase;
import com.google.firebase.auth.FirebaseAuth;

public abstract class ProviderSignInBase<T> extends AndroidViewModel {
    private final MutableLiveData<Resource<IdpResponse>> operation = new MutableLiveData<>();
    private T arguments;

    protected ProviderSignInBase(Application application) {
        super(application);
    }

    public void init(T arguments) {
        this.arguments = arguments;
        onCreate();
    }

    protected void onCreate() {
    }

    protected void setResult(Resource<IdpResponse> output) {
        operation.setValue(output);
    }

    public abstract void startSignIn(FirebaseAuth auth, HelperActivityBase activity, String providerId);

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);
}
