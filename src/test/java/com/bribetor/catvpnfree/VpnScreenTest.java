/*
 * Tests the VPN detail screen, opened through the list screen's connectToServer with a server from
 * the sample list. A Robolectric-built engine service stands bound in place of a device one, and a
 * local HTTP host serves the geo lookup. setUp resets the shared VPN status, loads the sample
 * list, sets a zero switching wait with switching off, and grants the VPN permission; tests that
 * need the switch task change these again. best waits until a country's best server has lookup
 * data, open sets the credits and builds the screen from the intent that connectToServer started,
 * and runEngine runs the engine's start command. tearDown destroys the engine and resets the
 * status so no connection carries into the next test.
 */
package com.bribetor.catvpnfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.util.Base64;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toolbar;

import com.bribetor.catvpnfree.activity.VPNInfoActivity;
import com.bribetor.catvpnfree.activity.VPNListActivity;
import com.bribetor.catvpnfree.model.Server;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVpnService;

import java.time.Duration;

import app.callbacks.ServerSelector;
import de.blinkt.openvpn.core.ConnectionStatus;
import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.Preferences;
import de.blinkt.openvpn.core.ProfileManager;
import de.blinkt.openvpn.core.VpnStatus;

import settings.Prefs;

/** The VPN screen: opened through connectToServer with a server of the sample list. */
@RunWith(RobolectricTestRunner.class)
public class VpnScreenTest {

    private Application app;
    private HttpServer server;
    /**
     * One service instance per test, created in setUp and destroyed in tearDown.
     */
    private ServiceController<OpenVPNService> engine;
    /**
     * The list screen that best opened; open calls connectToServer on it and reads the activity it
     * started.
     */
    private VPNListActivity list;
    /**
     * Kept so a test can drive later lifecycle steps such as pause and resume.
     */
    private ActivityController<VPNInfoActivity> controller;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The VPN status is shared static state, so it is reset here and again in tearDown.
        VpnStatus.updateStateString("NOPROCESS", "", 0, ConnectionStatus.LEVEL_NOTCONNECTED);
        server = Host.startServer();
        Host.loadSampleList();
        // A zero wait with switching off keeps automatic switching inactive in tests that do not
        // turn it back on.
        Prefs.getPrefs().edit().putInt("automaticSwitchingSeconds", 0).putBoolean("automaticSwitching", false).commit();
        // The device's one engine service: bound by the screen and started by
        // VPNLaunchHelper.startOpenVpn.
        engine = Robolectric.buildService(OpenVPNService.class).create();
        // Any bind to OpenVPNService resolves to the binder of the engine built above, so the
        // screen talks to that instance.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, OpenVPNService.class),
                engine.get().onBind(new Intent("de.blinkt.openvpn.START_SERVICE")));
        // The VPN permission is already granted.
        ShadowVpnService.setPrepareResult(null);
    }

    @After
    public void tearDown() {
        engine.destroy();
        VpnStatus.updateStateString("NOPROCESS", "", 0, ConnectionStatus.LEVEL_NOTCONNECTED);
        Host.stopServer(server);
    }

    /** The best server of a country, once the list screen's geo lookup has filled its row. */
    private Server best(String countryCode, String countryLong) throws Exception {
        // setup runs the list screen through resume, which starts the geo lookup for the country.
        list = Robolectric.buildActivity(VPNListActivity.class, new Intent().putExtra("country", countryCode))
                .setup().get();
        return Host.await(() -> {
            // countryLong must be the name stored in the database, not the code; for KR, for
            // example, it is Korea Republic of.
            Server s = ServerSelector.database.bestServer(countryLong);
            // Returning null keeps Host.await waiting until the lookup has written serverInfo.
            return s.serverInfo == null ? null : s;
        });
    }

    /** Opens the screen as the list screen's connectToServer does. */
    private VPNInfoActivity open(Server server, int credits, boolean fast) {
        // Credits are written before the screen is built, and its credits label then shows this
        // number.
        app.getSharedPreferences("prefs", 0).edit().putInt("vpn_credits", credits).commit();
        // With fast set to true the screen connects by itself, which
        // disconnectStopsTheEngineAndAResumeKeepsIt relies on.
        list.connectToServer(server, fast);
        controller = Robolectric.buildActivity(VPNInfoActivity.class, shadowOf(list).getNextStartedActivity());
        VPNInfoActivity screen = controller.setup().get();
        // Idling runs the work the screen posted during setup before the test inspects it.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /** Plays the host: runs the engine service on the intent VPNLaunchHelper.startOpenVpn started, if any. */
    private boolean runEngine() {
        // Only an intent carrying the profile UUID extra is an engine start; other started
        // services are skipped.
        for (Intent started : shadowOf(app).getAllStartedServices()) {
            if (started.hasExtra(OpenVPNService.EXTRA_PROFILE_UUID)) {
                // Delivers that intent as a start command, then runs the looper for one second so
                // the engine's posted state updates reach the screen.
                engine.withIntent(started).startCommand(0, 1);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                return true;
            }
        }
        return false;
    }

    /**
     * Counts the engine start intents sent so far; comparing counts before and after a step shows
     * whether that step started the engine again.
     */
    private long engineStarts() {
        return shadowOf(app).getAllStartedServices().stream()
                .filter(started -> started.hasExtra(OpenVPNService.EXTRA_PROFILE_UUID)).count();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheServerDetails() throws Exception {
        VPNInfoActivity screen = open(best("JP", "Japan"), 0, false);

        assertEquals("Japan", text(screen, R.id.tvCountry));
        assertEquals("vpn-tokyo-1", text(screen, R.id.tvServer));
        assertEquals("Tokyo, Tokyo", text(screen, R.id.tvServerN));
        assertEquals("UDP", text(screen, R.id.tvProtocol));
        // The protocol icon is checked by the resource id it was created from.
        assertEquals(R.drawable.ic_udp,
                shadowOf(((ImageView) screen.findViewById(R.id.ivProtocol)).getDrawable()).getCreatedFromResId());
        assertEquals("432000000 ms", text(screen, R.id.tvUptime));
        assertEquals("94.191 MiB/s", text(screen, R.id.tvSize));
        assertEquals("VPN Credits: 0", text(screen, R.id.vpnCreditsTextView));
        ActionBar bar = screen.getActionBar();
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertNotNull(((Toolbar) screen.findViewById(R.id.toolbar_vpn_info)).getNavigationIcon());
        assertNotNull(((ImageView) screen.findViewById(R.id.ivCountry)).getDrawable());
    }

    @Test
    public void connectUnderThreeCreditsOffersTheAdThenReachesConnectedForThreeCredits() throws Exception {
        // A 2-second wait lets the switch task finish within the test once connected.
        Prefs.getPrefs().edit().putInt("automaticSwitchingSeconds", 2).commit();
        // Two credits is one short of the three that a connection needs here, so connect first
        // offers the access dialog.
        VPNInfoActivity screen = open(best("JP", "Japan"), 2, false);
        assertNull(screen.profile);

        screen.findViewById(R.id.btConnect).performClick();
        AlertDialog access = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Need VPN Access?", shadowOf(access).getTitle().toString());
        // The neutral button raises credits from 2 to 3, which is enough for one connection.
        access.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("VPN Credits: 3", text(screen, R.id.vpnCreditsTextView));

        // The permission is asked once through the screen's launcher; granting it connects.
        ShadowVpnService.setPrepareResult(new Intent());
        // A non-null prepare result makes connect launch the permission request for a result
        // instead of connecting.
        screen.findViewById(R.id.btConnect).performClick();
        Intent asked = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The permission counts as granted again before the result arrives, so the connect that
        // follows does not ask a second time.
        ShadowVpnService.setPrepareResult(null);
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, null);
        // The profile is registered in the profile manager under its UUID string, and its remote
        // host is the local host.
        assertEquals(screen.profile, ProfileManager.instance.profiles.get(screen.profile.mUuid.toString()));
        assertEquals("127.0.0.1", screen.profile.remoteHost);
        // The granted result sent the engine start intent, and running it brings the status to
        // connected.
        assertTrue(runEngine());
        assertTrue(VpnStatus.isVPNActive());
        assertEquals(screen.getString(R.string.state_using), text(screen, R.id.btAction));
        // Connecting spent the three credits, from 3 to 0, both in prefs and on the label; the
        // purchase dialog is then showing.
        assertEquals(0, app.getSharedPreferences("prefs", 0).getInt("vpn_credits", -1));
        assertEquals("VPN Credits: 0", text(screen, R.id.vpnCreditsTextView));
        Dialog purchase = ShadowDialog.getLatestDialog();
        assertTrue(purchase.isShowing());
        assertNotNull(purchase.findViewById(R.id.buy_option1));
        // The switch task ends while connected and leaves the working server's quality alone.
        assertNotNull(Host.await(() -> screen.task.getStatus() == AsyncTask.Status.FINISHED ? true : null));
        // Tokyo stays Japan's best server, so the finished task did not lower its quality.
        assertEquals("vpn-tokyo-1", ServerSelector.database.bestServer("Japan").hostName);
    }

    @Test
    public void aConfigThatDoesNotParseStopsBeforeTheEngine() throws Exception {
        // Replacing the config with this short Base64-encoded text makes profile creation fail.
        Server broken = best("JP", "Japan");
        broken.configData = Base64.encodeToString("client\ndev tun\nproto udp\n".getBytes(), Base64.DEFAULT);
        // With three credits there is no access dialog; the failure shows a toast, leaves no
        // switch task, keeps the button reading connect and sends no engine start.
        VPNInfoActivity screen = open(broken, 3, false);

        assertEquals(screen.getString(R.string.vpn_profile_failed), ShadowToast.getTextOfLatestToast());
        assertNull(screen.task);
        assertEquals(screen.getString(R.string.state_connect), text(screen, R.id.btConnect));
        assertFalse(runEngine());
    }

    @Test
    public void disconnectStopsTheEngineAndAResumeKeepsIt() throws Exception {
        // A stored last-connected profile is set so the disconnect can be seen clearing it.
        Preferences.getDefaultSharedPreferences(app).edit().putString("lastConnectedProfile", "previous").commit();
        Prefs.getPrefs().edit().putInt("automaticSwitchingSeconds", 2).commit();
        // Six credits and fast connection: the screen connects with no click.
        VPNInfoActivity screen = open(best("US", "United States"), 6, true);
        assertTrue(runEngine());
        assertTrue(VpnStatus.isVPNActive());

        // While connected, the same button disconnects; idling lets the stop reach the shared
        // status.
        screen.findViewById(R.id.btConnect).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(VpnStatus.isVPNActive());
        assertNull(Preferences.getDefaultSharedPreferences(app).getString("lastConnectedProfile", null));
        assertEquals(screen.getString(R.string.server_status_void), text(screen, R.id.btAction));
        assertEquals(screen.getString(R.string.state_connect), text(screen, R.id.btConnect));

        // The auto-connect the screen was opened with is not run again on a later resume.
        long starts = engineStarts();
        // Pausing and resuming must send no further start intent, so the auto-connect is not
        // replayed.
        controller.pause().resume();
        assertEquals(starts, engineStarts());
        assertEquals(screen.getString(R.string.state_connect), text(screen, R.id.btConnect));
        // Nor does the fast connection's switch task connect elsewhere once its wait ends.
        assertNotNull(Host.await(() -> screen.task.getStatus() == AsyncTask.Status.FINISHED ? true : null));
        // The finished fast task started no activity, so it did not move to another server after
        // the disconnect.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void anUnansweredServerOffersAnotherOfItsCountry() throws Exception {
        // With switching on and the zero wait from setUp, the switch task acts once the server
        // gives no answer.
        Prefs.getPrefs().edit().putBoolean("automaticSwitching", true).commit();
        Server tokyo = best("JP", "Japan");
        VPNInfoActivity screen = open(tokyo, 3, false);
        // Waits until the switch dialog exists and is showing.
        AlertDialog ask = Host.await(() -> {
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            return d != null && d.isShowing() ? d : null;
        });
        assertEquals(screen.getString(R.string.dialog_text), shadowOf(ask).getMessage().toString());
        // Before asking, the unanswered server is marked with quality 0, and the query reads it
        // back.
        assertEquals(tokyo.hostName,
                ServerSelector.database.query("SELECT * FROM servers WHERE quality = 0", null).get(0).hostName);
        // A server already marked 0 is not offered either.
        ServerSelector.database.getWritableDatabase().execSQL("UPDATE servers SET quality = 0 WHERE hostName = 'vpn-osaka-2'");
        // Accepting starts the detail screen with vpn-tokyo-3, skipping both Tokyo and the Osaka
        // server that was just set to 0.
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(screen).getNextStartedActivity();
        Server other = next.getParcelableExtra(Server.class.getCanonicalName());
        assertEquals("vpn-tokyo-3", other.hostName);

        // With fastConnection the task connects to any server without asking.
        VPNInfoActivity fast = open(best("KR", "Korea Republic of"), 3, true);
        // No dialog is involved here; the started intent arrives by itself and carries
        // fastConnection true together with a server.
        next = Host.await(() -> shadowOf(fast).getNextStartedActivity());
        assertTrue(next.getBooleanExtra("fastConnection", false));
        assertNotNull(next.getParcelableExtra(Server.class.getCanonicalName()));
    }
}
