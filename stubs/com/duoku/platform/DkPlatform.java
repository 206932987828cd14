// Stand-in for the Duoku platform SDK, a sign-in and billing service that no registry serves: only
// the members this library calls. It signs in a player of its own making and answers every order
// unpaid; each call logs what it received.
package com.duoku.platform;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.duoku.platform.entry.DkBaseUserInfo;

import java.util.Random;
import java.util.UUID;

public class DkPlatform {
    private static final String TAG = "DkPlatform";
    /** The platform; a subclass takes this place by setting it. */
    protected static DkPlatform instance = null;
    private DkBaseUserInfo player = null;
    private DkProCallbackListener.OnUserLogoutLister logoutListener = null;

    protected DkPlatform() {
    }

    public static DkPlatform getInstance() {
        if (instance == null) {
            instance = new DkPlatform();
        }
        return instance;
    }

    public void init(Context context, DkPlatformSettings settings) {
        Log.i(TAG, "init: appid " + settings.appid + ", appkey " + settings.appkey + ", " + settings.gameCategory);
    }

    public void dkSetScreenOrientation(int orientation) {
        Log.i(TAG, "screen orientation " + orientation);
    }

    /** Signs a new player in and reports 1021, the status of a completed sign-in. */
    public void dkLogin(Activity activity, DkProCallbackListener.OnLoginProcessListener listener) {
        player = new DkBaseUserInfo(String.valueOf(100000 + new Random().nextInt(900000)),
                UUID.randomUUID().toString());
        Log.i(TAG, "login: uid " + player.getUid() + ", session " + player.getSessionId());
        listener.onLoginProcess(1021);
    }

    public DkBaseUserInfo dkGetMyBaseInfo(Context context) {
        return player;
    }

    public void dkSetOnUserLogoutListener(DkProCallbackListener.OnUserLogoutLister listener) {
        logoutListener = listener;
    }

    /** The account centre: the signed-in player signs out there. */
    public void dkAccountManager(Context context) {
        Log.i(TAG, "account centre: player " + (player == null ? "none" : player.getUid()));
        if (player != null && logoutListener != null) {
            player = null;
            logoutListener.onUserLogout();
        }
    }

    /** Billing answers unpaid: the order is not charged. */
    public void dkUniPayForCoin(Activity activity, int ratio, String name, String orderId, int amount,
            String desc, DkProCallbackListener.OnExitChargeCenterListener listener) {
        Log.i(TAG, "order " + orderId + ": " + amount + " at ratio " + ratio + " " + name + ", " + desc + ": unpaid");
        listener.doOrderCheck(false, orderId);
    }

    public void dkReleaseResource(Context context) {
        Log.i(TAG, "release");
        player = null;
    }
}
