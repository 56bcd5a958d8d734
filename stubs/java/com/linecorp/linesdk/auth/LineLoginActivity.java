// Stand-in for the LINE SDK's login screen (linesdk is not served): no LINE app or network here, so it
// logs in the LINE test account at once with a local access token and returns it.
package com.linecorp.linesdk.auth;

import android.app.Activity;
import android.os.Bundle;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class LineLoginActivity extends Activity {
    static final String EXTRA_CHANNEL_ID = "com.linecorp.linesdk.channel_id";
    static final String EXTRA_ACCESS_TOKEN = "com.linecorp.linesdk.access_token";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String channel = String.valueOf(getIntent().getStringExtra(EXTRA_CHANNEL_ID));
        // The same channel ID always yields the same token, since the UUID is name-based.
        String token = "line." + UUID.nameUUIDFromBytes(("test:" + channel).getBytes(StandardCharsets.UTF_8));
        setResult(RESULT_OK, getIntent().putExtra(EXTRA_ACCESS_TOKEN, token));
        finish();
    }
}
