/*
 * Opens the Duoku account manager through the SDK and finishes itself at once, so the activity
 * serves only as a launch point.
 */
package com.sydelix.duoku;

import android.app.Activity;
import android.os.Bundle;

import com.sydelix.alliance.utils.AllianceMLog;
import com.duoku.platform.DkPlatform;

public class DuokuPlatformActivity extends Activity{
    private static final String TAG = "DuokuPlatformActivity";
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AllianceMLog.w(TAG, "Go to Duo ku Platform");
        DkPlatform.getInstance().dkAccountManager(this);
        finish();
    }
    
}
