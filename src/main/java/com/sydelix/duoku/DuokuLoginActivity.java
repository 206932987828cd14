/*
 * Runs a login through the Duoku platform SDK and hands the result to the listener held by
 * DuokuUtility. On creation it reads the app ID and key from the DuokuUtility singleton, which
 * DuokuUtility.initial fills before starting this activity. It then initializes the SDK, calls
 * dkLogin and registers a logout listener that relaunches the app. Login code 1021 builds a
 * parameter map and reports true to the listener. Code 1106 closes this and the host activity, and
 * any other code closes only this one.
 */
package com.sydelix.duoku;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.sydelix.alliance.utils.AllianceMLog;
import com.duoku.platform.DkPlatform;
import com.duoku.platform.DkPlatformSettings;
import com.duoku.platform.DkProCallbackListener;
import com.duoku.platform.entry.DkBaseUserInfo;

import java.util.HashMap;

public class DuokuLoginActivity extends Activity {

	private String TAG = "DuokuLoginActivity";
	private String mAppId = null;
	private String mAppKey = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mAppId = DuokuUtility.getInstance().getAppID();
		mAppKey = DuokuUtility.getInstance().getAppKey();
		loginDuoku();
		Log.e(TAG, "start onLogin");
		// On logout, the app's launch activity is started again and the host activity stored in
		// DuokuUtility is finished, so a host activity must already be set there.
		DkPlatform.getInstance().dkSetOnUserLogoutListener(
				new DkProCallbackListener.OnUserLogoutLister() {

					@Override
					public void onUserLogout() {
						// relaunch the app and close the host activity
						Intent i = getPackageManager()
								.getLaunchIntentForPackage(getPackageName());
						// With CLEAR_TOP, if the launch activity is already in the task, the
						// activities above it are removed rather than a second copy being stacked.
						i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(i);
						DuokuUtility.getInstance().getActivity().finish();
					}
				});
	}

	private void loginDuoku() {
		// If either credential is null or empty, the SDK is not initialized, dkLogin is not called
		// and the listener gets no callback.
		if ((mAppId == null || mAppId.equals(""))
				|| (mAppKey == null || mAppKey.equals(""))) {
			// no credentials configured: skip login
		} else {
			// initial duoku info
			initDkApp(this);
			DkPlatform.getInstance().dkLogin(this,
					new DkProCallbackListener.OnLoginProcessListener() {

						@Override
						public void onLoginProcess(int paramInt) {

							AllianceMLog.i(TAG, "param: " + paramInt);
							switch (paramInt) {
							case 1021:
								DkBaseUserInfo userInfo = DkPlatform
										.getInstance().dkGetMyBaseInfo(
												DuokuLoginActivity.this);
								// The map holds redirectUrl, apiKey (filled from the app ID),
								// secretKey and from=weak, plus uin and sessionid only when the
								// user info gives non-empty values.
								HashMap<String, String> params = new HashMap<String, String>();
								params.put("redirectUrl",
										DuokuUtility.getInstance()
												.getRedirectUrl());
								params.put("apiKey", DuokuUtility.getInstance()
										.getAppID());
								params.put("secretKey",
										DuokuUtility.getInstance()
												.getSecretKey());
								if (userInfo.getUid() != null
										&& !userInfo.getUid().equals("")) {
									params.put("uin", userInfo.getUid());
								}
								if (userInfo.getSessionId() != null
										&& !userInfo.getSessionId().equals("")) {
									params.put("sessionid",
											userInfo.getSessionId());
								}
								params.put("from", "weak");
								Log.w(TAG, "doLogin success！");
								DuokuUtility.getInstance().getLister()
										.onLoginComplete(true, params);
								// The activity is closed only after the listener has received the
								// parameters.
								finish();
								break;
							case 1106:
								finish();
								DuokuUtility.getInstance().getActivity()
										.finish();
								break;
							default:
								finish();

							}

						}
					});
		}
	}

	/**
	 * Configures the SDK as an online game with the stored app ID and key and initializes it;
	 * loginDuoku calls this before dkLogin.
	 */
	private void initDkApp(Activity activity) {
		DkPlatformSettings appInfo = new DkPlatformSettings();

		appInfo.setGameCategory(DkPlatformSettings.GameCategory.ONLINE_Game);
		appInfo.setmAppid(mAppId);
		appInfo.setmAppkey(mAppKey);

		DkPlatform.getInstance().init(activity, appInfo);

		int orient = DuokuUtility.getInstance().getActivity()
				.getRequestedOrientation();
		// Flips the host's requested orientation by parity: 0 gives 1, 1 gives 0, and -1 gives
		// (−1+1)%2 = 0.
		DkPlatform.getInstance().dkSetScreenOrientation((orient + 1) % 2);
	}

	@Override
	protected void onDestroy() {
		Log.e(TAG, "start onDestroy");
		super.onDestroy();
	}

}
