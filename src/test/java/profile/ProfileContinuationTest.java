/*
 * Tests that ProfileContinuation, chained after an email sign-in with continueWithTask, completes
 * and fills the account's profile from the sign-in provider's response. run() chains it, lets the
 * main looper run so the chained tasks finish, and returns the signed-in user. One test starts
 * from an unnamed account, and the other starts from an account that already has a name.
 */
package profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;
import android.os.Looper;

import com.firebase.ui.auth.IdpResponse;
import com.firebase.ui.auth.data.model.User;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.UserProfileChangeRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProfileContinuationTest {
    private static IdpResponse response(String name, Uri photo) {
        // The response comes from the "password" provider and holds the given name and photo for
        // the account.
        return new IdpResponse.Builder(new User.Builder("password", "reader@example.org").setName(name).setPhotoUri(photo).build()).build();
    }

    private static FirebaseUser run(Task<AuthResult> signIn, IdpResponse response) {
        Task<AuthResult> task = signIn.continueWithTask(new ProfileContinuation(response));
        // The continuation's tasks finish through the main looper, which Robolectric keeps paused
        // until it is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(task.isSuccessful());
        return task.getResult().getUser();
    }

    @Test
    public void givesTheSignedInAccountTheResponsesNameAndPhoto() {
        Uri photo = Uri.parse("file:///photo.png");
        FirebaseUser user = run(FirebaseAuth.getInstance().signInWithEmailAndPassword("reader@example.org", "secret"), response("Reader", photo));
        assertEquals("Reader", user.getDisplayName());
        assertEquals(photo, user.getPhotoUrl());
    }

    @Test
    public void keepsTheNameTheAccountHasAndFillsOnlyTheMissingPhoto() {
        Task<AuthResult> signIn = FirebaseAuth.getInstance().signInWithEmailAndPassword("named@example.org", "secret");
        // getResult is read at once, so this sign-in task must already be complete before the
        // continuation is chained.
        signIn.getResult().getUser().updateProfile(new UserProfileChangeRequest.Builder().setDisplayName("Own name").build());
        Uri photo = Uri.parse("file:///other.png");
        FirebaseUser user = run(signIn, response("Reader", photo));
        // The name the account already had wins over the response's name, while the photo it
        // lacked is filled from the response.
        assertEquals("Own name", user.getDisplayName());
        assertEquals(photo, user.getPhotoUrl());
    }
}
