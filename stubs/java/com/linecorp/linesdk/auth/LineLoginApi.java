// Stand-in for the LINE SDK's LineLoginApi (linesdk is not served): the login intent opens the
// stand-in LineLoginActivity, which logs the LINE test account in with a local access token.
package com.linecorp.linesdk.auth;

import android.content.Context;
import android.content.Intent;

public final class LineLoginApi {
    private LineLoginApi() {
    }

    /**
     * The params are ignored here; only the channel ID reaches the login screen.
     */
    public static Intent getLoginIntent(Context context, String channelId, LineAuthenticationParams params) {
        return new Intent(context, LineLoginActivity.class).putExtra(LineLoginActivity.EXTRA_CHANNEL_ID, channelId);
    }

    public static LineLoginResult getLoginResultFromIntent(Intent intent) {
        return LineLoginResult.from(intent);
    }
}
