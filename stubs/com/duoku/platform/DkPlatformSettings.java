// Stand-in for the Duoku platform SDK, which no registry serves: only the members this library calls.
package com.duoku.platform;

/** The game's settings for the platform, kept by DkPlatform.init. */
public class DkPlatformSettings {

    public enum GameCategory {
        ONLINE_Game
    }

    GameCategory gameCategory;
    String appid;
    String appkey;

    public void setGameCategory(GameCategory gameCategory) {
        this.gameCategory = gameCategory;
    }

    public void setmAppid(String appid) {
        this.appid = appid;
    }

    public void setmAppkey(String appkey) {
        this.appkey = appkey;
    }
}
