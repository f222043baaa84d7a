/*
 * Base activity for the screens that show servers. It reads the screen size when created, finds
 * the selected country's best server through preferences, and starts VPNInfoActivity with a server
 * and connection flags. It also starts the geo lookup thread and adds a Settings menu item. The
 * static database must be set, as App.onCreate does, before any of these screens is created.
 */
package app.callbacks;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.bribetor.catvpnfree.R;
import com.bribetor.catvpnfree.activity.SettingsActivity;
import com.bribetor.catvpnfree.activity.VPNInfoActivity;
import com.bribetor.catvpnfree.model.Server;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.List;
import java.util.Map;

import countries.CountryNames;
import records.ServerRecord;
import task.ServerTask;

/**
 * Base of the screens that work with the server list: the shared database, the selected server,
 * connecting, the geo lookup of shown servers, and the Settings menu.
 */
public class ServerSelector extends AppCompatActivity {

    public static final int DEFAULT_INDEX = 0;

    public static ServerDatabase database;

    public static Server currentServer;

    /**
     * This copies the static database when the activity object is built. If
     * ServerSelector.database has not been assigned yet, the field stays null for this screen.
     */
    public final ServerDatabase databaseHelper = database;

    public final Map<String, String> countryNames = CountryNames.getNames();

    public int screenWidth;

    public int screenHeight;

    public InterstitialAd interstitialAd;

    public boolean serverActive;

    /**
     * The best server of the country stored under "selectedCountry", or null.
     */
    public static Server getSelectedServer() {
        // The stored value is matched against the countryLong column by bestServer, so it must be
        // a country's long name, not its code.
        String country = settings.Prefs.getPrefs().getString("selectedCountry", null);
        return country == null ? null : database.bestServer(country);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }

    public void connectToServer(Server server, boolean fast) {
        Intent intent = new Intent(this, VPNInfoActivity.class);
        // The server travels as a Parcelable keyed by Server's canonical class name, so the
        // receiving screen must read it with that same key.
        intent.putExtra(Server.class.getCanonicalName(), server);
        intent.putExtra("autoConnection", true);
        intent.putExtra("fastConnection", fast);
        startActivity(intent);
    }

    public void showServers(List servers) {
        updateServers(servers);
    }

    /**
     * Looks up the city of each server off the main thread; the answer updates the rows and
     * calls refresh().
     */
    public void updateServers(List servers) {
        // The ServerRecord ties the list to this screen so that the answer, delivered later on the
        // main thread, is applied here. The lookup URL comes from the geo_lookup_url string
        // resource.
        new Thread(new ServerTask(new ServerRecord(servers, this), getString(R.string.geo_lookup_url))).start();
    }

    public void refresh() {
        refreshList();
    }

    /**
     * This and onIdle are empty hooks that subclasses can override; refresh reaches the list only
     * through refreshList.
     */
    public void refreshList() {
    }

    public void onIdle() {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // The Settings item is added in code. Returning true is what makes the menu show.
        menu.add(Menu.NONE, R.id.action_settings, Menu.NONE, R.string.action_settings);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_settings) {
            startActivity(new Intent(this, SettingsActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
