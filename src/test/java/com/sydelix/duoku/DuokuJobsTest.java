/*
 * Checks DuokuUtility's sign-in, sign-out, payment, account-centre and exit paths, and each test
 * starts from a fresh game activity passed to onCreate. A Platform subclass becomes DkPlatform's
 * shared instance when the test object is built, so every platform call the library makes reaches
 * it. It can answer sign-in with a chosen status and records the orientation and order it is
 * given. The listener writes into success and result, and a null success shows it was never
 * called.
 */
package com.sydelix.duoku;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.duoku.platform.DkPlatform;
import com.duoku.platform.DkProCallbackListener;
import com.duoku.platform.entry.DkBaseUserInfo;
import com.sydelix.alliance.MobageAllianceLoginCompleteListener;

import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DuokuJobsTest {

    /** The platform stand-in in the instance's place: another sign-in status, and what it received. */
    static class Platform extends DkPlatform {
        /**
         * 1021 lets DkPlatform create and sign in a player; any other value goes straight to the
         * listener with no player created.
         */
        int status = 1021;
        /**
         * Starts at -2 so a recorded 0 shows dkSetScreenOrientation was really called.
         */
        int orientation = -2;
        Object[] order;

        Platform() {
            // JUnit builds a new test object for every test, so each test installs its own
            // Platform in the static field that getInstance returns.
            instance = this;
        }

        @Override
        public void dkLogin(Activity activity, DkProCallbackListener.OnLoginProcessListener listener) {
            if (status == 1021) {
                super.dkLogin(activity, listener);
            } else {
                listener.onLoginProcess(status);
            }
        }

        @Override
        public void dkSetScreenOrientation(int orientation) {
            this.orientation = orientation;
        }

        @Override
        public void dkUniPayForCoin(Activity activity, int ratio, String name, String orderId, int amount,
                String desc, DkProCallbackListener.OnExitChargeCenterListener listener) {
            // Kept boxed for assertArrayEquals; super then logs the order and answers unpaid.
            order = new Object[] {ratio, name, orderId, amount, desc};
            super.dkUniPayForCoin(activity, ratio, name, orderId, amount, desc, listener);
        }
    }

    private final Platform platform = new Platform();
    private Activity game;
    private Boolean success;
    private HashMap<String, String> result;
    private final MobageAllianceLoginCompleteListener listener = (success, params) -> {
        this.success = success;
        result = params;
    };

    @Before
    public void setUp() throws Exception {
        game = DuokuExample.game();
        DuokuUtility.getInstance().onCreate(game);
    }

    @Test
    public void signInHandsTheListenerTheSettingsAndThePlayer() {
        // Orientation 1 is ActivityInfo's portrait, and the check below expects the platform to be
        // handed 0 for it.
        game.setRequestedOrientation(1);
        Activity login = DuokuExample.signIn(game, listener);
        DkBaseUserInfo player = platform.dkGetMyBaseInfo(login);
        HashMap<String, String> expected = new HashMap<>();
        expected.put("redirectUrl", "http://localhost/back");
        expected.put("apiKey", "1001");
        expected.put("secretKey", "sample-secret-key");
        // The uid and session are random on each sign-in, so they are read from the player the
        // platform just created.
        expected.put("uin", player.getUid());
        expected.put("sessionid", player.getSessionId());
        expected.put("from", "weak");
        assertTrue(success);
        assertEquals(expected, result);
        assertEquals(0, platform.orientation);
        assertTrue(login.isFinishing());
    }

    @Test
    public void signOutRelaunchesTheAppAndFinishesTheGame() {
        DuokuExample.signIn(game, listener);
        // Sign-out is expected to relaunch the class registered in DuokuExample.game with
        // CLEAR_TOP and to finish the game.
        Robolectric.buildActivity(DuokuPlatformActivity.class).setup();
        Intent relaunch = shadowOf(game).getNextStartedActivity();
        assertEquals("com.sydelix.game.GameActivity", relaunch.getComponent().getClassName());
        assertTrue((relaunch.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(game.isFinishing());
    }

    @Test
    public void payHandsThePlatformTheParsedOrder() {
        Activity pay = DuokuExample.pay("10", "600");
        // Trace: ratio "10" and amount "600" become ints, and the description is form-URL-encoded,
        // with spaces as + and & as %26.
        assertArrayEquals(new Object[] {10, "gold", "order-1", 600, "600+gold+%26+a+gift"}, platform.order);
        assertTrue(pay.isFinishing());
        assertThrows(NumberFormatException.class, () -> DuokuExample.pay("10", "six"));
    }

    @Test
    public void accountCentreFinishes() {
        // With nobody signed in, the account centre still finishes.
        assertTrue(Robolectric.buildActivity(DuokuPlatformActivity.class).setup().get().isFinishing());
    }

    @Test
    public void exitReleasesThePlatformForAnActivityOnly() {
        DuokuExample.signIn(game, listener);
        // A null activity releases nothing, so the player survives until exit is given an
        // activity.
        DuokuUtility.getInstance().duokuSdkExit(null);
        assertNotNull(platform.dkGetMyBaseInfo(game));
        DuokuUtility.getInstance().duokuSdkExit(game);
        assertNull(platform.dkGetMyBaseInfo(game));
    }

    @Test
    public void onCreateSetsTheActivityThatSignOutFinishes() {
        DuokuExample.signIn(game, listener);
        Activity next = Robolectric.buildActivity(Activity.class).setup().get();
        // A second onCreate replaces the remembered activity, so only the later one is finished at
        // sign-out.
        DuokuUtility.getInstance().onCreate(next);
        Robolectric.buildActivity(DuokuPlatformActivity.class).setup();
        assertTrue(next.isFinishing());
        assertFalse(game.isFinishing());
    }

    @Test
    public void nullActivityOrListenerStartsNothing() {
        // Either null stops initial before any login intent is started or the listener is called.
        DuokuUtility.getInstance().initial(null, "http://localhost/back", listener);
        DuokuUtility.getInstance().initial(game, "http://localhost/back", null);
        assertNull(shadowOf(game).getNextStartedActivity());
        assertNull(success);
    }

    @Test
    public void otherStatusesFinishWithoutTheListener() {
        // Neither status creates a player or calls the listener; 1001 finishes only the login
        // activity, while 1106 also finishes the game.
        platform.status = 1001;
        assertTrue(DuokuExample.signIn(game, listener).isFinishing());
        assertFalse(game.isFinishing());
        platform.status = 1106;
        assertTrue(DuokuExample.signIn(game, listener).isFinishing());
        assertTrue(game.isFinishing());
        assertNull(success);
    }
}
