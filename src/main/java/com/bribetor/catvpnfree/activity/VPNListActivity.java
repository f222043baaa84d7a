/*
 * Shows the servers for one country. onCreate builds the screen once: it loads a banner ad, opens
 * the database helper inherited from ServerSelector, tints the back arrow and finds the list view.
 * onResume runs on every return to the screen. It reads the "country" extra, copies the matching
 * server rows into a new list and builds a fresh ServerAdapter around that list. The adapter, the
 * click handler and showServers all share this one list. refreshList uses the adapter, so onResume
 * must have run before it is called.
 */
package com.bribetor.catvpnfree.activity;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.bribetor.catvpnfree.R;

import de.blinkt.openvpn.core.VpnStatus;

import java.util.ArrayList;
import java.util.Locale;

import adapter.ServerAdapter;
import app.callbacks.InitializationHandler;
import app.callbacks.ServerItemClickHandler;
import app.callbacks.ServerSelector;
import model.ServerQuery;
import provider.IconProvider;

public class VPNListActivity extends ServerSelector {
    public ListView listView;
    public AdView adView;
    public ServerAdapter serverAdapter;

    @Override
    public final void refreshList() {
        // This only redraws from the adapter's current items and does not query the database
        // again, so new rows appear only after onResume rebuilds the list.
        serverAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_vpnlist);
        MobileAds.initialize(this, new InitializationHandler(4));
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        RelativeLayout clickedCountryHint = findViewById(R.id.clickedCountryHint);
        // This happens in onCreate, before onResume, which is the first method here to query
        // through databaseHelper.
        databaseHelper.ensureOpen();
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setDisplayShowHomeEnabled(true);
        }
        Drawable icon = getResources().getDrawable(R.drawable.ic_arrow_back_24dp);
        // SRC_ATOP paints white only where the arrow is drawn, so its shape stays and it becomes
        // white.
        icon.setColorFilter(getResources().getColor(android.R.color.white), PorterDuff.Mode.SRC_ATOP);
        if (supportActionBar != null) {
            supportActionBar.setHomeAsUpIndicator(icon);
        }
        if (!VpnStatus.isVPNActive()) {
            interstitialAd = null;
        }
        listView = findViewById(R.id.lvServerList);
    }


    @Override
    public final void onResume() {
        super.onResume();
        invalidateOptionsMenu();
        // When this extra is missing, no query runs and the screen shows an empty list.
        String countryCode = getIntent().getStringExtra("country");
        ArrayList<ServerQuery> serverQueries = new ArrayList<>();
        if (countryCode != null) {
            SQLiteDatabase database = databaseHelper.getWritableDatabase();
            // The "?" binds countryCode as an argument. "quality DESC" puts the best servers
            // first, so rows with quality 3, 1 and 2 are listed as 3, 2, 1.
            Cursor cursor = database.query("servers", null, "countryShort=?", new String[]{countryCode}, null,
                    null, "quality DESC");
            // moveToFirst is false when no row matches; the list then stays empty and only "0
            // rows" is logged.
            if (cursor.moveToFirst()) {
                do {
                    serverQueries.add(ServerQuery.fromCursor(cursor));
                } while (cursor.moveToNext());
            } else {
                Log.d("DBHelper", "0 rows");
            }
            // All rows are already copied into ServerQuery objects, so the cursor and then the
            // database can be closed here.
            cursor.close();
            database.close();
        }
        serverAdapter = new ServerAdapter(1);
        serverAdapter.items = new ArrayList<>();
        serverAdapter.inflater = LayoutInflater.from(this);
        serverAdapter.context = this;
        // This replaces the empty list set just above, so the adapter ends up holding
        // serverQueries.
        serverAdapter.items = serverQueries;
        serverAdapter.iconResolver = IconProvider.getInstance();
        TextView clickedCountryName = findViewById(R.id.clickedCountryFull);
        // The same "country" extra is used both as the shown name and as the key for the flag
        // drawable.
        String countryName = getIntent().getStringExtra("country");
        clickedCountryName.setText(countryName);
        // A null extra becomes "". Locale.ROOT keeps lowercasing the same on every device, so "DE"
        // always becomes "de".
        String flagCode = countryName == null ? "" : countryName.toLowerCase(Locale.ROOT);
        // "do" is a Java keyword and cannot be a resource name, so that flag is stored as "dom"
        if (flagCode.equals("do")) {
            flagCode = "dom";
        }
        ImageView flagImage = findViewById(R.id.clickedCountryIcon);
        // getIdentifier returns 0 when no drawable has this name, as with the "" from a missing
        // extra.
        int flagResId = getResources().getIdentifier(flagCode, "drawable", getPackageName());

        flagImage.setImageResource(flagResId);
        listView.setAdapter(serverAdapter);
        // The click handler gets the same list instance as the adapter, so a clicked position maps
        // to the row shown at that position.
        listView.setOnItemClickListener(new ServerItemClickHandler(this, serverQueries));
        showServers(serverQueries);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow enabled in onCreate; tapping it closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
