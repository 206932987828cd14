/*
 * Drives DuokuUtility and its activities end to end without a device, and prints each outcome
 * instead of asserting it; DuokuJobsTest reuses these helpers. Robolectric records started intents
 * instead of launching them, so each helper builds the next activity itself. It builds that
 * activity from a recorded intent or from one made by hand.
 */
package com.sydelix.duoku;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.sydelix.alliance.MobageAllianceLoginCompleteListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * Plays the game's part under Robolectric: signs in, pays, opens the account centre (where the
 * player signs out) and exits. Run it with: mvn -B test -Dtest=DuokuExample
 */
@RunWith(RobolectricTestRunner.class)
public class DuokuExample {

    /** The game's activity, with the game's own launcher activity registered for the package. */
    static Activity game() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName launcher = new ComponentName(app, "com.sydelix.game.GameActivity");
        ShadowPackageManager packageManager = shadowOf(app.getPackageManager());
        // The MAIN/LAUNCHER filter lets the package's launch intent resolve, and the sign-out test
        // expects the relaunch to name this class.
        packageManager.addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        packageManager.addIntentFilterForActivity(launcher, filter);
        // The returned game is a plain Activity; the launcher class is only registered, never
        // built.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Asks for the sign-in, then starts the login activity that it asked for, as Android would. */
    static Activity signIn(Activity game, MobageAllianceLoginCompleteListener listener) {
        DuokuUtility.getInstance().initial(game, "http://localhost/back", listener);
        // The intent that initial started is only recorded, so the login activity is built from it
        // here.
        Intent login = shadowOf(game).getNextStartedActivity();
        return Robolectric.buildActivity(DuokuLoginActivity.class, login).setup().get();
    }

    static Activity pay(String ratio, String amount) {
        // Every extra is a String; the pay activity parses ratio and amount, so a non-numeric
        // value fails during setup.
        Intent order = new Intent().putExtra("ratio", ratio).putExtra("pname", "gold")
                .putExtra("orderid", "order-1").putExtra("amount", amount)
                .putExtra("pdesc", "600 gold & a gift");
        return Robolectric.buildActivity(DuokuPayActivity.class, order).setup().get();
    }

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        Activity game = game();
        // onCreate comes first because it sets the activity that sign-out later finishes.
        DuokuUtility.getInstance().onCreate(game);
        signIn(game, (success, params) -> System.out.println("signed in: " + success + " " + params));
        System.out.println("pay finished: " + pay("10", "600").isFinishing());
        // Opening the account centre signs the player out, so a relaunch intent and a finished
        // game should print below.
        Robolectric.buildActivity(DuokuPlatformActivity.class).setup();
        System.out.println("relaunch: " + shadowOf(game).getNextStartedActivity());
        System.out.println("game finished: " + game.isFinishing());
        DuokuUtility.getInstance().duokuSdkExit(game);
    }
}
