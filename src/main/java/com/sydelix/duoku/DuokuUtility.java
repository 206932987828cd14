/*
 * Keeps the Duoku configuration and login listener in a lazily created singleton that the login
 * activity reads. initial stores the host activity, redirect URL and listener, then scans the
 * alliance XML resource for the first duoku element to fill the app ID, key and secret key. After
 * that it starts DuokuLoginActivity. A parse or read error reports failure to the listener and
 * returns before login starts. duokuSdkExit releases SDK resources, and onCreate only records the
 * host activity.
 */
package com.sydelix.duoku;

import android.app.Activity;
import android.content.Intent;
import android.content.res.XmlResourceParser;

import com.sydelix.alliance.MobageAllianceLoginCompleteListener;
import com.sydelix.alliance.utils.AllianceMLog;
import com.sydelix.alliance.utils.MobageResource;
import com.duoku.platform.DkPlatform;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

public class DuokuUtility {
    private static final String TAG = "DuokuUtility";
    /**
     * Created on the first getInstance call and shared by every activity in this package.
     */
    private static DuokuUtility duokuUtil = null;
    private String mAppID = null;
    private String mAppKey = null;
    private String mSecretKey = null;
    private MobageAllianceLoginCompleteListener mListener = null;
    private String mRedirectUrl = null;
    private Activity act = null;

    private DuokuUtility() {
    }

    public static DuokuUtility getInstance() {
        if (duokuUtil == null) {
            duokuUtil = new DuokuUtility();
        }
        return duokuUtil;
    }
    
    public String getAppID(){
        return mAppID;
    }
    
    public String getAppKey(){
        return mAppKey;
    }
    
    public String getSecretKey(){
        return mSecretKey;
    }
    
    public String getRedirectUrl(){
        return mRedirectUrl;
    }
    
    public Activity getActivity(){
        return act;
    }

    public void setActivity(Activity act) {
        this.act = act;
    }
    
    /**
     * Returns the listener stored by initial, or null before initial has accepted one.
     */
    public MobageAllianceLoginCompleteListener getLister(){
        return mListener;
    }
    public void initial(Activity activity,String redirectUrl, MobageAllianceLoginCompleteListener listener) {
        // A null activity or listener only logs an error; no field changes and no login starts.
        if (activity == null) {
            AllianceMLog.e(TAG, "activity is null!");
        } else if (listener == null){
            AllianceMLog.e(TAG, "listener is null!");
        }
        else {
            mListener = listener;
            mRedirectUrl = redirectUrl;
            act = activity;
            MobageResource.getInstance().initialize(activity);
            XmlResourceParser xrp = MobageResource.getInstance().getAllianceParser();
            try {
                // Walks parser events until a start tag named duoku is found; any attribute it
                // lacks comes back null. If no such tag exists, the loop ends at END_DOCUMENT with
                // the IDs unchanged, and the login activity then skips the login.
                while (xrp.getEventType() != XmlResourceParser.END_DOCUMENT) {
                    if (xrp.getEventType() == XmlResourceParser.START_TAG) {
                        if (xrp.getName().equals("duoku")) {
                            mAppID = xrp.getAttributeValue(null,"appid");
                            mAppKey = xrp.getAttributeValue(null,"appkey");
                            mSecretKey = xrp.getAttributeValue(null,"secretKey");
                            break;
                        }
                    }
                    xrp.next();
                }
            } catch (XmlPullParserException e) {
                AllianceMLog.i(TAG, e.getMessage());
                // Failure is reported with null parameters, and returning here keeps the login
                // activity from starting.
                listener.onLoginComplete(false, null);
                return;
            } catch (IOException e) {
                AllianceMLog.i(TAG, e.getMessage());
                listener.onLoginComplete(false, null);
                return;
            } 
            AllianceMLog.i(TAG, "@appid:" + mAppID);
            AllianceMLog.i(TAG, "@appkey:" + mAppKey);
            // Started from the host activity after the fields above are set, because
            // DuokuLoginActivity reads them in its onCreate.
            Intent loginIntent = new Intent(act,DuokuLoginActivity.class);
            act.startActivity(loginIntent);
        }
    }

    
    public void duokuSdkExit(Activity activity) {
        AllianceMLog.i(TAG, "duoku exit!");
        // A null activity is ignored, so no SDK release happens.
        if(activity != null)
            DkPlatform.getInstance().dkReleaseResource(activity);
    }

    /**
     * Replaces the stored host activity that the login and logout handlers finish.
     */
    public void onCreate(Activity activity) {
        setActivity(activity);
    }

}
