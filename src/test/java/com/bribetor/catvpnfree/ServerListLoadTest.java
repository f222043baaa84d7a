package com.bribetor.catvpnfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Message;
import android.preference.PreferenceManager;

import com.bribetor.catvpnfree.activity.LoaderActivity;
import com.bribetor.catvpnfree.activity.MainActivity;
import com.bribetor.catvpnfree.activity.VPNInfoActivity;
import com.bribetor.catvpnfree.model.Server;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.ServerSocket;

import app.callbacks.ServerDatabase;

@RunWith(RobolectricTestRunner.class)
public class ServerListLoadTest {

    /**
     * Counts rows in the servers table; the sample list yields six.
     */
    private static long rows() {
        return DatabaseUtils.queryNumEntries(ServerDatabase.helper.getReadableDatabase(), "servers");
    }

    @Test
    public void downloadsStoresAndOpensMain() throws Exception {
        HttpServer server = Host.startServer();
        try {
            LoaderActivity loader = Robolectric.buildActivity(LoaderActivity.class).setup().get();
            // Polls, with the looper's clock advancing, until the loader starts its next screen.
            // If 10 s pass first, await gives null, which makes the next line fail.
            Intent next = Host.await(() -> shadowOf(loader).getNextStartedActivity());
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            assertTrue(loader.isFinishing());
            // The download is kept in the cache directory as vpnlist.txt, and its six rows are
            // stored.
            assertTrue(new File(loader.getCacheDir(), "vpnlist.txt").exists());
            assertEquals(6, rows());
            assertEquals(loader.getString(R.string.ready_connect), loader.statusText.getText().toString());
            assertEquals(100, loader.progressBar.getProgress());
        } finally {
            Host.stopServer(server);
        }
    }

    @Test
    public void failedDownloadShowsTheErrorAndStays() throws Exception {
        int closedPort;
        // Binding port 0 picks a free port, and closing the socket leaves nothing listening there,
        // so the loader's request is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty("http.redirect", "http://127.0.0.1:" + closedPort);
        try {
            LoaderActivity loader = Robolectric.buildActivity(LoaderActivity.class).setup().get();
            String failed = loader.getString(R.string.exception_list_read_failed);
            // Waits until the status shows the read failure; no next screen may have been started
            // by then.
            assertEquals(failed, Host.await(() -> {
                String shown = loader.statusText.getText().toString();
                return shown.equals(failed) ? shown : null;
            }));
            assertNull(shadowOf(loader).getNextStartedActivity());
        } finally {
            System.clearProperty("http.redirect");
        }
    }

    @Test
    public void insertServerStoresListLinesOnly() throws Exception {
        Host.loadSampleList();
        assertEquals(6, rows());
        // A line like "*" is rejected with false and adds no row.
        assertFalse(ServerDatabase.helper.insertServer("*"));
        assertEquals(6, rows());
        // Japan's best row is parsed into its fields with serverInfo left null, and getServers
        // returns three entries rather than all six rows.
        Server best = ServerDatabase.helper.bestServer("Japan");
        assertEquals("vpn-tokyo-1", best.hostName);
        assertEquals("JP", best.countryCode);
        assertEquals("UDP", best.protocol);
        assertEquals("98765432", best.size);
        assertNull(best.serverInfo);
        assertEquals(3, ServerDatabase.helper.getServers().size());
    }

    @Test
    public void connectOnStartOpensTheSelectedServer() throws Exception {
        Host.loadSampleList();
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("connectOnStart", true).putString("selectedCountry", "United States").commit();
        // Only create() runs. dispatchMessage calls the handler synchronously on this thread, so
        // its effects can be checked right away.
        LoaderActivity loader = Robolectric.buildActivity(LoaderActivity.class).create().get();
        Message proceed = new Message();
        proceed.arg1 = 4;
        loader.handler.dispatchMessage(proceed);
        Intent next = shadowOf(loader).getNextStartedActivity();
        assertEquals(VPNInfoActivity.class.getName(), next.getComponent().getClassName());
        Server server = next.getParcelableExtra(Server.class.getCanonicalName());
        assertEquals("vpn-newyork-1", server.hostName);
        // With connectOnStart set, the loader opens VPNInfoActivity on the United States server
        // with fastConnection and finishes itself.
        assertTrue(next.getBooleanExtra("fastConnection", false));
        assertTrue(loader.isFinishing());
    }
}
