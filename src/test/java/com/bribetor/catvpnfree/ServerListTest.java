/*
 * Drives the server list screen under Robolectric, using a local HTTP host that setUp starts and
 * the sample server list loaded into the database. The tests check how rows are ordered for a
 * country, that a tap opens the detail screen, and that the geo lookup fills each row's city and
 * its database columns. They also check when a lookup answer containing failed entries refreshes
 * the list. open builds the activity only up to resume, so each test decides when to wait for the
 * lookup through Host.await. tearDown stops the host after every test, and the next setUp starts a
 * fresh one.
 */
package com.bribetor.catvpnfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.database.DatabaseUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bribetor.catvpnfree.activity.VPNInfoActivity;
import com.bribetor.catvpnfree.activity.VPNListActivity;
import com.bribetor.catvpnfree.model.Server;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.callbacks.ServerSelector;
import app.vpn.service.DispatchRunnable;
import json.JsonHolder;
import records.ServerRecord;
import task.ServerTask;

@RunWith(RobolectricTestRunner.class)
public class ServerListTest {

    /**
     * Local HTTP host that the geo lookup talks to; it is started before each test and stopped
     * after it.
     */
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        // The host must already be serving when an activity resumes, because onResume starts the
        // lookup against it.
        server = Host.startServer();
        Host.loadSampleList();
    }

    @After
    public void tearDown() {
        Host.stopServer(server);
    }

    /** Opens the list up to onResume (which starts the lookup) without running the main looper yet. */
    private static VPNListActivity open(String country) {
        // The country code extra picks which rows the list shows; listOpenedWithoutACountryIsEmpty
        // covers the case with no extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VPNListActivity.class).putExtra("country", country);
        // The main looper is not idled, so rows exist but no lookup result has been applied yet.
        // This is why row 0 still shows an empty city in lookupFillsRowsAndShownCity.
        return Robolectric.buildActivity(VPNListActivity.class, intent).create().start().resume().get();
    }

    /** Lays the list out as a frame would and gives the shown city of a row. */
    private static String shownCity(ListView list, int position) {
        // Exact 480x800 specs give the list a definite size, so it creates child rows; an
        // unmeasured list has no children to read. Children are indexed from the first visible
        // row, so position matches the adapter only while the list is scrolled to the top.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return ((TextView) list.getChildAt(position).findViewById(R.id.row_detail)).getText().toString();
    }

    @Test
    public void countryListIsOrderedByQualityAndATapOpensTheServer() throws Exception {
        // The adapter order for Japan is checked as the ranking, with tokyo-1, osaka-2 and tokyo-3
        // in that order.
        VPNListActivity activity = open("JP");
        ListView list = activity.findViewById(R.id.lvServerList);
        List<String> hosts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            hosts.add(((Server) list.getAdapter().getItem(i)).hostName);
        }
        assertEquals(List.of("vpn-tokyo-1", "vpn-osaka-2", "vpn-tokyo-3"), hosts);
        assertEquals("JP", ((TextView) activity.findViewById(R.id.clickedCountryFull)).getText().toString());

        // Position 1 is the second row, vpn-osaka-2. The assertions below show that the click is
        // resolved from the position, with no row view needed.
        list.performItemClick(null, 1, 1);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(VPNInfoActivity.class.getName(), next.getComponent().getClassName());
        // The server comes back as a parcelable extra keyed by Server's canonical class name.
        Server tapped = next.getParcelableExtra(Server.class.getCanonicalName());
        assertEquals("vpn-osaka-2", tapped.hostName);
        assertEquals("192.0.2.12", tapped.ip);
        // Building the detail screen from the same intent checks that the parcel survives the trip
        // into the next screen.
        VPNInfoActivity info = Robolectric.buildActivity(VPNInfoActivity.class, next).create().get();
        assertEquals("vpn-osaka-2", ((TextView) info.findViewById(R.id.tvServer)).getText().toString());
        // The lookup the list started ends inside this test, not in a later one.
        Host.await(() -> ((Server) list.getAdapter().getItem(0)).city);
    }

    @Test
    public void listOpenedWithoutACountryIsEmpty() {
        // With no country extra, the fully set up screen has no rows and an empty country label.
        VPNListActivity activity = Robolectric.buildActivity(VPNListActivity.class).setup().get();
        assertEquals(0, ((ListView) activity.findViewById(R.id.lvServerList)).getAdapter().getCount());
        assertEquals("", ((TextView) activity.findViewById(R.id.clickedCountryFull)).getText().toString());
    }

    @Test
    public void lookupFillsRowsAndShownCity() throws Exception {
        VPNListActivity activity = open("US");
        ListView list = activity.findViewById(R.id.lvServerList);
        // Before the looper runs, row 0 is laid out with no city text.
        assertEquals("", shownCity(list, 0));
        // Only row 1 is waited on, and row 0 is asserted with no further wait, so one lookup
        // answer fills both rows.
        assertEquals("Dallas", Host.await(() -> ((Server) list.getAdapter().getItem(1)).city));
        assertEquals("New York", ((Server) list.getAdapter().getItem(0)).city);
        // A second layout now shows New York as row 0's detail text.
        assertEquals("New York", shownCity(list, 0));

        // The lookup also writes city, region and coordinates into the servers table for the row
        // with that server's IP.
        Cursor cursor = ServerSelector.database.getReadableDatabase().rawQuery(
                "SELECT city, regionName, lat, lon FROM servers WHERE ip = '192.0.2.22'", null);
        cursor.moveToFirst();
        assertEquals("Dallas", cursor.getString(0));
        assertEquals("Texas", cursor.getString(1));
        assertEquals(32.7767, cursor.getDouble(2), 1e-6);
        assertEquals(-96.7970, cursor.getDouble(3), 1e-6);
        cursor.close();
    }

    @Test
    public void answerWhoseLastEntryFailsStillRefreshesAndOneWithOnlyFailuresDoesNot() throws Exception {
        VPNListActivity activity = open("KR");
        ListView list = activity.findViewById(R.id.lvServerList);
        // The screen's own lookup is allowed to finish first, so it cannot fire the observer;
        // changes then counts only the two dispatches below.
        Host.await(() -> ((Server) list.getAdapter().getItem(0)).city);
        int[] changes = {0};
        list.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        });
        // The first server is Korea's row 0, and the second is a blank Server. The answer has a
        // success entry first and a failure status entry last.
        List<Server> servers = new ArrayList<>();
        servers.add((Server) list.getAdapter().getItem(0));
        servers.add(new Server());
        JSONArray answer = new JSONArray()
                .put(new JSONObject("{\"query\":\"192.0.2.31\",\"city\":\"Busan\",\"regionName\":\"Busan\",\"lat\":35.1,\"lon\":129.0}"))
                .put(new JSONObject("{\"query\":\"192.0.2.99\",\"status\":\"fail\"}"));
        ServerTask task = new ServerTask(new ServerRecord(servers, activity), "unused");
        // Runs the dispatch directly on the test thread with the prepared answer instead of a
        // network reply.
        new DispatchRunnable(15, task, new JsonHolder(answer)).run();
        assertEquals("Busan", servers.get(0).city);
        assertEquals("Busan", DatabaseUtils.stringForQuery(ServerSelector.database.getReadableDatabase(),
                "SELECT city FROM servers WHERE ip = '192.0.2.31'", null));
        // One dispatch whose last entry failed still notified the adapter exactly once.
        assertEquals(1, changes[0]);
        // After the answer is applied, the task no longer holds its record.
        assertNull(task.record);

        // Removing the success entry leaves only the failed one. The count stays at 1, so an
        // answer with only failures does not refresh the list.
        answer.remove(0);
        task = new ServerTask(new ServerRecord(servers, activity), "unused");
        new DispatchRunnable(15, task, new JsonHolder(answer)).run();
        assertEquals(1, changes[0]);
    }
}
