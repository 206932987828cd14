/*
 * Static pass-through to android.util.Log: tag and message reach Log.i, Log.w or Log.e unchanged,
 * with no filtering or formatting.
 */
package com.sydelix.alliance.utils;

import android.util.Log;

/**
 * The alliance's log: each line goes to Android's log at the level named.
 */
public class AllianceMLog {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
