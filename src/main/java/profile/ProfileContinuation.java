/*
 * Runs after a sign-in task. then reads the AuthResult; when the user lacks a display name or a
 * photo, it fills only the missing ones from the IdpResponse's user, waits for updateProfile, and
 * then yields the original result. A user with both is passed on untouched.
 */
package profile;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.firebase.ui.auth.IdpResponse;
import com.firebase.ui.auth.data.model.User;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.UserProfileChangeRequest;

/**
 * After a sign-in or link, gives the account the name and photo of the response where it has none of its own;
 * the sign-in's result is passed on either way.
 */
public class ProfileContinuation implements Continuation<AuthResult, Task<AuthResult>> {
    private final IdpResponse response;

    public ProfileContinuation(IdpResponse response) {
        this.response = response;
    }

    @Override
    public Task<AuthResult> then(@NonNull Task<AuthResult> task) throws Exception {
        // getResult throws the task's failure, so a failed sign-in fails the chained task here.
        final AuthResult result = task.getResult(Exception.class);
        FirebaseUser user = result.getUser();
        if (user.getDisplayName() != null && user.getPhotoUrl() != null) {
            return task;
        }
        User profile = response.getUser();
        // Existing values win: a user with a name but no photo keeps the name and takes only the
        // response's photo.
        String name = user.getDisplayName() != null ? user.getDisplayName() : profile.getName();
        Uri photo = user.getPhotoUrl() != null ? user.getPhotoUrl() : profile.getPhotoUri();
        // continueWithTask ignores t's outcome, so a failed profile update still yields the
        // sign-in result.
        return user.updateProfile(new UserProfileChangeRequest.Builder().setDisplayName(name).setPhotoUri(photo).build())
                .continueWithTask(t -> Tasks.forResult(result));
    }
}
