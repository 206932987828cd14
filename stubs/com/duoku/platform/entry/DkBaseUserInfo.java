// Stand-in for the Duoku platform SDK, which no registry serves: only the members this library calls.
package com.duoku.platform.entry;

/** The signed-in player. */
public class DkBaseUserInfo {
    private final String uid;
    private final String sessionId;

    public DkBaseUserInfo(String uid, String sessionId) {
        this.uid = uid;
        this.sessionId = sessionId;
    }

    public String getUid() {
        return uid;
    }

    public String getSessionId() {
        return sessionId;
    }
}
