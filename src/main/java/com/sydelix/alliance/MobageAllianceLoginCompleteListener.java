/*
 * Single-method callback, so a game can pass a lambda; params must be checked for null when
 * success is false.
 */
package com.sydelix.alliance;

import java.util.HashMap;

/**
 * Implemented by the game and handed to DuokuUtility.initial: told the sign-in result, true with
 * the result map, or false with null when the settings can't be read.
 */
public interface MobageAllianceLoginCompleteListener {

    void onLoginComplete(boolean success, HashMap<String, String> params);
}
