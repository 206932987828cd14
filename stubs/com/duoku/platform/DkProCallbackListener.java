// Stand-in for the Duoku platform SDK, which no registry serves: only the members this library calls.
package com.duoku.platform;

/** The listeners through which the platform answers the game. */
public interface DkProCallbackListener {

    interface OnLoginProcessListener {
        void onLoginProcess(int status);
    }

    interface OnUserLogoutLister {
        void onUserLogout();
    }

    interface OnExitChargeCenterListener {
        void doOrderCheck(boolean needcheck, String orderid);
    }
}
