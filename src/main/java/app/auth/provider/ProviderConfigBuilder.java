/*
 * Builds a FirebaseUI provider configuration whose provider id is the string returned by
 * StringDecoder.a.
 */
package app.auth.provider;

import com.firebase.ui.auth.AuthUI;

import codec.StringDecoder;

public final class ProviderConfigBuilder extends AuthUI.IdpConfig.Builder {
    public ProviderConfigBuilder() {
        super(StringDecoder.a("", ""));
    }
}
