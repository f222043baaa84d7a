/*
 * Tests the ad screen that grants VPN credits under Robolectric, where its ad views are text views
 * whose labels report lifecycle state. Each test first presses continue, which hides that button
 * and makes the other actions available. Watching the interstitial or pressing the reward button
 * adds one credit, and the daily button starts a countdown that ends by showing the watch and exit
 * buttons. Credits are read back through getVpnCredits and the screen's labels.
 */
package com.bribetor.catvpnfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bribetor.catvpnfree.activity.MainActivity;
import com.bribetor.catvpnfree.activity.WatchAdsActivity;

import de.blinkt.openvpn.core.ConnectionStatus;
import de.blinkt.openvpn.core.VpnStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WatchAdsTest {

    @Test
    public void continueThenWatchEarnsACredit() {
        // With no credits, the main screen's connect offers the access dialog, whose Yes opens the screen.
        VpnStatus.updateStateString("NOPROCESS", "", 0, ConnectionStatus.LEVEL_NOTCONNECTED);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.button).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The Yes button started this screen; building it from that intent checks the screen as
        // the main screen opens it.
        Intent intent = shadowOf(main).getNextStartedActivity();
        WatchAdsActivity activity = Robolectric.buildActivity(WatchAdsActivity.class, intent).setup().get();
        // Before continue, only the continue button is shown and the watch button is gone.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.continueBtn).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.watchBtn).getVisibility());

        // Continue hides itself as INVISIBLE, keeping its space, and the label shows 0 credits.
        activity.findViewById(R.id.continueBtn).performClick();
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.continueBtn).getVisibility());
        assertEquals("VPN Credits: 0", text(activity, R.id.vpn_credits_text));

        // The watch button hides while the ad plays; idling runs the ad's reward and dismissal
        // callbacks.
        activity.findViewById(R.id.watchBtn).performClick();
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.watchBtn).getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        // One watched ad raises credits from 0 to 1.
        assertEquals(1, activity.getVpnCredits());
        assertEquals("VPN Credits: 1", text(activity, R.id.rewardCounter));
        // Dismissal dropped the shown ad and set the button up again.
        assertNull(activity.rewardedInterstitialAd);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.watchBtn).getVisibility());
    }

    @Test
    public void rewardButtonEarnsACredit() {
        // Starting from 2 stored credits, one reward makes 3.
        App.context.getSharedPreferences("prefs", 0).edit().putInt("vpn_credits", 2).commit();
        WatchAdsActivity activity = Robolectric.buildActivity(WatchAdsActivity.class).setup().get();
        activity.findViewById(R.id.continueBtn).performClick();
        activity.findViewById(R.id.rewardButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, activity.getVpnCredits());
        assertEquals("VPN Credits: 3", text(activity, R.id.vpn_credits_count));
        // The used rewarded ad is dropped afterwards.
        assertNull(activity.rewardedAd);
    }

    @Test
    public void countdownEndShowsWatchAndExit() {
        WatchAdsActivity activity = Robolectric.buildActivity(WatchAdsActivity.class).setup().get();
        activity.findViewById(R.id.continueBtn).performClick();
        activity.findViewById(R.id.dailyBtn).performClick();
        // After 5 seconds the countdown still shows its waiting text with a number, and the watch
        // button is gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(text(activity, R.id.countdown_text).matches("Please wait… \\d+"));
        assertEquals(View.GONE, activity.findViewById(R.id.btn_watch).getVisibility());

        // Six more seconds, 11 in all, pass the end of the countdown, which then shows the ready
        // text and both buttons.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(activity.getString(R.string.vpn_ready), text(activity, R.id.countdown_text));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_watch).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_exit).getVisibility());
    }

    @Test
    public void bothBannersFollowPause() {
        ActivityController<WatchAdsActivity> controller = Robolectric.buildActivity(WatchAdsActivity.class).setup();
        controller.get().findViewById(R.id.continueBtn).performClick();
        // Pausing the activity pauses both banners, top and bottom.
        controller.pause();
        assertEquals("Ad: paused", text(controller.get(), R.id.adViewTop));
        assertEquals("Ad: paused", text(controller.get(), R.id.adViewBottom));
    }

    private static String text(WatchAdsActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
