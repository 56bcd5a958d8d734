// Stand-in for FirebaseUI Auth's ui.HelperActivityBase (firebase-ui-auth is not usable here): the base
// of the sign-in activities, holding the flow's parameters.
package com.firebase.ui.auth.ui;

import androidx.appcompat.app.AppCompatActivity;

import com.firebase.ui.auth.data.model.FlowParameters;

public class HelperActivityBase extends AppCompatActivity {
    public FlowParameters getFlowParams() {
        return (FlowParameters) getIntent().getSerializableExtra(FlowParameters.EXTRA);
    }
}
