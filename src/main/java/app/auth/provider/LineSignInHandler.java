package app.auth.provider;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import c3.e_2;

import com.firebase.ui.auth.AuthUI;
import com.firebase.ui.auth.FirebaseUiException;
import com.firebase.ui.auth.data.model.UserCancellationException;
import com.firebase.ui.auth.ui.HelperActivityBase;
import com.firebase.ui.auth.viewmodel.c_2;
import com.google.firebase.auth.FirebaseAuth;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.linecorp.linesdk.LineCredential;
import com.linecorp.linesdk.auth.LineAuthenticationParams;
import com.linecorp.linesdk.auth.LineLoginResult;

import codec.StringDecoder;

import java.util.Collections;

public class LineSignInHandler extends c_2<AuthUI.IdpConfig> {

    private static final String resultEventKey = StringDecoder.a("", "");
    private static final String lineChannelId = StringDecoder.a("", "");

    @Override
    public void g(int requestCode, int resultCode, @Nullable Intent data) {
        switch (requestCode) {
            case 120:
                LineLoginResult result = com.linecorp.linesdk.auth.a_2.d(data);
                LiveEventBus.get(StringDecoder.a("", ""), v0.b_2.class).observeForever(new Observer<v0.b_2>() {
                    @Override
                    public void onChanged(@Nullable v0.b_2 response) {
                        e(response);
                    }
                });
                switch (result.k()) {
                    case SUCCESS:
                        LineCredential credential = result.g();
                        if (credential != null) {
                            LiveEventBus.get(StringDecoder.a("", ""), String.class).post(credential.a().a());
                        } else {
                            e(v0.b_2.a(new FirebaseUiException(4, StringDecoder.a("", ""))));
                        }
                        break;
                    case CANCEL:
                        e(v0.b_2.a(new UserCancellationException()));
                        break;
                    default:
                        String errorMessage = result.e().c();
                        if (errorMessage == null) {
                            errorMessage = StringDecoder.a("", "");
                        }
                        e(v0.b_2.a(new FirebaseUiException(4, errorMessage)));
                        break;
                }
                break;
        }
    }

    @Override
    public void h(@NonNull FirebaseAuth firebaseAuth, @NonNull HelperActivityBase activity, @NonNull String providerId) {
        Intent intent = com.linecorp.linesdk.auth.a_2.b(
                activity.getApplicationContext(),
                lineChannelId,
                new LineAuthenticationParams.b_2().f(Collections.singletonList(e_2.c)).e()
        );
        activity.startActivityForResult(intent,
                120);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
    }

    public LineSignInHandler(Application application) {
        super(application);
    }

    @Override
    protected void c() {

    }
}
