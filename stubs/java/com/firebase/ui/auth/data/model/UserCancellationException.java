// Stand-in for FirebaseUI Auth's data.model.UserCancellationException (firebase-ui-auth is not usable here).
package com.firebase.ui.auth.data.model;

import com.firebase.ui.auth.FirebaseUiException;

public class UserCancellationException extends FirebaseUiException {
    public UserCancellationException() {
        super(0, null);
    }
}
