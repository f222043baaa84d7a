/*
 * Exercises the main screen on the six-row sample server list, with the credit count stored per
 * test in the "prefs" file under "vpn_credits". Each test builds MainActivity through open(), then
 * clicks views, dialog buttons or drawer rows and checks the toasts, dialogs, started intents and
 * texts that follow. Clicks that post work are followed by idle(), so the main looper runs that
 * work before the check. The connect button's path depends on the credit count, the country
 * selected in the default preferences and the global VPN state set through VpnStatus.
 */
package com.bribetor.catvpnfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toolbar;

import com.bribetor.catvpnfree.activity.MainActivity;
import com.bribetor.catvpnfree.activity.SpeedTestActivity;
import com.bribetor.catvpnfree.activity.VPNInfoActivity;
import com.bribetor.catvpnfree.activity.WatchAdsActivity;
import com.bribetor.catvpnfree.model.Server;
import com.google.android.material.navigation.NavigationView;

import de.blinkt.openvpn.core.ConnectionStatus;
import de.blinkt.openvpn.core.VpnStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void opensWithCountCreditsAndAsksForNotifications() throws Exception {
        // Seven credits; the info bar counts the six rows that the sample list stores.
        MainActivity main = open(7).get();
        assertEquals("6 servers loaded", text(main, R.id.info_bar));
        assertEquals("VPN Credits: 7", text(main, R.id.credits_text_view));

        // MainActivity asks for POST_NOTIFICATIONS while it starts up, and answering as denied
        // must raise the warning toast.
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, asked.requestedPermissions[0]);
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Warning: can't post notifications without permission!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void connectWithCreditsOpensTheSelectedCountrysBestServer() throws Exception {
        // With three credits the button goes straight to choosing a server, with no credits dialog
        // in between.
        MainActivity main = open(3).get();
        Button connect = main.findViewById(R.id.button);
        connect.performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        // No country is stored yet, so the chooser error is formatted with the text "null".
        assertEquals(main.getString(R.string.vpn_chooser_error, "null"), ShadowToast.getTextOfLatestToast());

        // Japan's best server in the sample list is vpn-tokyo-1, passed as a Server parcelable
        // keyed by the class's canonical name.
        PreferenceManager.getDefaultSharedPreferences(main).edit().putString("selectedCountry", "Japan").commit();
        connect.performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(VPNInfoActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("vpn-tokyo-1", ((Server) started.getParcelableExtra(Server.class.getCanonicalName())).hostName);
        assertTrue(started.getBooleanExtra("autoConnection", false));
    }

    @Test
    public void connectWithFewCreditsOffersWatchAdsOrTheRewardedAd() throws Exception {
        // Two credits is too few, so the button opens the "Need VPN Access?" dialog, whose
        // positive button leads to WatchAdsActivity.
        MainActivity main = open(2).get();
        main.findViewById(R.id.button).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Need VPN Access?", shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(WatchAdsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Asking again and choosing the neutral button adds one credit, so 2 becomes 3.
        main.findViewById(R.id.button).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        idle();
        assertEquals("VPN Credits: 3", text(main, R.id.credits_text_view));
    }

    @Test
    public void whileConnectedTheButtonsShowTheConnectionAndOpenVpnInfo() throws Exception {
        // VpnStatus holds its state statically, so without the reset in finally the connected
        // state would carry into other tests.
        VpnStatus.updateStateString("CONNECTED", "", 0, ConnectionStatus.LEVEL_CONNECTED);
        try {
            ActivityController<MainActivity> controller = open(0);
            MainActivity main = controller.get();
            Button state = main.findViewById(R.id.button_connect_main);
            assertEquals(main.getString(R.string.connected_to), state.getText().toString());
            // The button's background is checked by the raw resource id it was created from.
            assertEquals(2131230987, shadowOf(state.getBackground()).getCreatedFromResId());
            // With 0 or 5 credits alike, a click while connected opens VPNInfoActivity without a
            // Server extra. Pause and resume let the screen pick up the newly stored count.
            for (int credits : new int[]{0, 5}) {
                main.getSharedPreferences("prefs", 0).edit().putInt("vpn_credits", credits).commit();
                controller.pause().resume();
                main.findViewById(R.id.button).performClick();
                Intent started = shadowOf(main).getNextStartedActivity();
                assertEquals(VPNInfoActivity.class.getName(), started.getComponent().getClassName());
                assertFalse(started.hasExtra(Server.class.getCanonicalName()));
            }
        } finally {
            VpnStatus.updateStateString("DISCONNECTED", "", 0, ConnectionStatus.LEVEL_NOTCONNECTED);
        }
    }

    @Test
    public void drawerRowOpensItsScreenAndCloses() throws Exception {
        MainActivity main = open(0).get();
        NavigationView drawer = main.findViewById(R.id.nav_view);
        // Picking the row starts its screen and hides the drawer.
        tapDrawerRow(main, "Speed test");
        assertEquals(SpeedTestActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.GONE, drawer.getVisibility());
    }

    @Test
    public void aboutDialogsMoreAppsOpensTheStorePage() throws Exception {
        MainActivity main = open(0).get();
        tapDrawerRow(main, "About");
        AlertDialog about = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // The message is built from the version code and name. The positive button opens the store
        // page as an ACTION_VIEW intent and closes the dialog.
        assertEquals("Version Code: 399\nVersion Name: 4.8.9", shadowOf(about).getMessage().toString());
        about.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/dev?id=1234567890123456789", store.getDataString());
        assertFalse(about.isShowing());
    }

    @Test
    public void rewardedAdButtonAddsTheRewardToTheCredits() throws Exception {
        MainActivity main = open(2).get();
        // The rewarded-ad button takes two credits to three, both in storage and on screen. At
        // three credits, connect no longer shows the dialog and instead reaches the chooser error,
        // since no country is selected.
        main.findViewById(R.id.config_settings_button).performClick();
        assertEquals(3, main.getSharedPreferences("prefs", 0).getInt("vpn_credits", 0));
        assertEquals("VPN Credits: 3", text(main, R.id.credits_text_view));
        assertEquals("Connect", ((Button) main.findViewById(R.id.button)).getText().toString());
        main.findViewById(R.id.button).performClick();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(main.getString(R.string.vpn_chooser_error, "null"), ShadowToast.getTextOfLatestToast());
    }

    /** Opens the main screen on the sample list with the given credits, its ads loaded. */
    private static ActivityController<MainActivity> open(int credits) throws Exception {
        // Stores the six sample rows before the activity is built, so the info bar can count them.
        Host.loadSampleList();
        // This is a static field, cleared so that no instance set by an earlier test carries into
        // this one.
        ads.ConsentHolder.instance = null;
        RuntimeEnvironment.getApplication().getSharedPreferences("prefs", 0).edit().putInt("vpn_credits", credits).commit();
        // setup() runs create, start and resume; idle() then runs what they posted.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        // The notification permission request is the first activity started.
        shadowOf(controller.get()).clearNextStartedActivities();
        return controller;
    }

    /** Opens the drawer with the toolbar's indicator and taps the row with the given title. */
    private static void tapDrawerRow(MainActivity main, String title) {
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        // The navigation indicator is the toolbar's ImageButton child; clicking it opens the
        // drawer, as the assertion below confirms.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        NavigationView drawer = main.findViewById(R.id.nav_view);
        assertEquals(View.VISIBLE, drawer.getVisibility());
        // Rows are matched by each item's string form, and a title that matches nothing taps no
        // row.
        for (int i = 0; i < drawer.getCount(); i++) {
            if (title.equals(String.valueOf(drawer.getItemAtPosition(i)))) {
                drawer.performItemClick(null, i, i);
            }
        }
        idle();
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * Runs only the tasks already due on the main looper, without moving its clock as Host.await
     * does.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
