/*
 * Runs the main screen. It shows how many servers are stored, a connect button and credit label
 * that depend on the saved credits, a banner and a rewarded ad, a navigation drawer and a popup
 * for choosing a server. onCreate sets up analytics and consent, starts the ad loads, syncs the
 * drawer toggle by hand, counts the servers table and may ask for notification permission. The
 * credit count lives in the "prefs" SharedPreferences under vpn_credits; updateConnectButton and
 * updateCreditsLabel read it again on create and resume, and the label is also refreshed on pause.
 * showServerPopup anchors to rootLayout, which onCreate sets.
 */
package com.bribetor.catvpnfree.activity;

import consentcallbacks.ConsentErrorCallback;
import consentcallbacks.ConsentUpdateCallback;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.bribetor.catvpnfree.R;
import com.bribetor.catvpnfree.model.Server;

import de.blinkt.openvpn.core.VpnStatus;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import navigation.NavigationItemListener;

import ads.ConsentHolder;

import appcompat.DrawerToggle;
import appcompat.DrawerToggleDelegate;
import adapters.ServerListAdapter;
import compat.PermissionCompat;
import consentparams.DebugSettings;
import consentparams.RequestParameters;
import countries.CountryNames;
import crashlytics.CrashlyticsComponent;
import debugsettings.DebugSettingsBuilder;
import firebase.FirebaseAppInstance;
import paramsbuilder.ParametersBuilder;

import app.callbacks.ServerSelector;
import app.callbacks.MainActivityPermissionCallback;
import app.callbacks.ServerItemClickListener;
import app.callbacks.MainActivityRunnable;
import app.callbacks.MainButtonClickListener;
import app.callbacks.NoOpViewListener;
import app.callbacks.MainMenuClickListener;
import app.callbacks.RewardedAdLoadHandler;

public class MainActivity extends ServerSelector implements NavigationItemListener {

    /**
     * Base for the listener indexes: the connect button uses 0 to 3 and the three menu buttons use
     * 0 to 2.
     */
    public static final int DEFAULT_INDEX = 0;
    public RewardedAd rewardedAd;
    /**
     * Set to true each time loadRewardedAd starts a load.
     */
    public boolean adLoadRequested;

    /**
     * Per instance; onCreate uses getAndSet so the consent-driven thread starts at most once for
     * this activity.
     */
    public final AtomicBoolean consentRequested = new AtomicBoolean(false);

    public ArrayList servers;

    public ListView serverListView;

    public PopupWindow popupWindow;

    public RelativeLayout rootLayout;

    public ConsentHolder consentManager;

    /**
     * Registered while the field is initialised, before the activity starts, as
     * registerForActivityResult requires; onCreate launches it for POST_NOTIFICATIONS.
     */
    public final ActivityResultLauncher permissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(),
            new MainActivityPermissionCallback(this)
    );

    /**
     * Only a null rewardedAd is checked, so a call made while an earlier load is still pending
     * starts another load; results go to RewardedAdLoadHandler with index 0.
     */
    public final void loadRewardedAd() {

        if (rewardedAd == null) {
            adLoadRequested = true;
            AdRequest adRequest = new AdRequest.Builder().build();

            RewardedAd.load(this, getString(R.string.REWARD_UNIT_ID), adRequest,
                    new RewardedAdLoadHandler(this, 0)
                   );
        }
    }

    /**
     * Static helper that takes the activity; it uses the inherited screenWidth, screenHeight and
     * database, and needs rootLayout from onCreate.
     */
    public static void showServerPopup(MainActivity activity){

        LayoutInflater layoutInflater = (LayoutInflater) activity.getApplicationContext().getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflated with a null root, so the layout's own root params are ignored and the
        // PopupWindow size below applies.
        View popupView = layoutInflater.inflate(R.layout.popup_select_server, null);

        // Landscape uses 60% of the width and 80% of the height, portrait 80% and 70%; a 1080×2400
        // portrait screen gives 864×1680.
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            activity.popupWindow = new PopupWindow(popupView, (int) (activity.screenWidth * 0.6F), (int) (activity.screenHeight * 0.8F));

        } else {
            activity.popupWindow = new PopupWindow(popupView, (int) (activity.screenWidth * 0.8F), (int) (activity.screenHeight * 0.7F));
        }

        activity.popupWindow.setOutsideTouchable(false);

        activity.popupWindow.setFocusable(true);

        activity.popupWindow.setBackgroundDrawable(new ColorDrawable());

        // The list is kept in the activity's public field as well as attached to the popup.
        activity.serverListView =  popupView.findViewById(R.id.spiner_view);

        ArrayList<Server> serverlist = database.getServers();

        // The adapter is filled through its public fields; the first empty list is replaced by
        // serverlist before the adapter is attached.
        ServerListAdapter adapter = new ServerListAdapter(0);

        adapter.servers = new ArrayList<>();

        adapter.inflater = LayoutInflater.from(activity);
        adapter.activity = activity;

        adapter.servers = serverlist;

        adapter.countryNames = CountryNames.getNames();

        activity.serverListView.setAdapter(adapter);

        activity.serverListView.setOnItemClickListener(new ServerItemClickListener(activity));

        // The popup is centred over rootLayout, which must already have been set by onCreate.
        activity.popupWindow.showAtLocation(activity.rootLayout, Gravity.CENTER, 0, 0);

    }

    /**
     * Picks the button text from VpnStatus.isVPNActive() and the MainButtonClickListener index from
     * both checks. Three or more credits gives 0, or 1 when VpnStatus.isVPNActive() is true; fewer
     * credits gives 2, or 3 when VpnStatus.isVPNActive() is true.
     */
    public final void updateConnectButton() {

        // Mode 0 is MODE_PRIVATE; a missing key reads as 0 credits, so a fresh install takes the
        // fewer-than-three branch.
        final SharedPreferences pref = getSharedPreferences("prefs", 0);
        final int vpnCredits = pref.getInt("vpn_credits", 0);

        Button button = findViewById(R.id.button);
        if(vpnCredits >= 3) {
            // three or more VPN credits
            if (!VpnStatus.isVPNActive()) {
                // All four branches set the same white text and green shape; they differ only in
                // the label and the listener index.
                button.setTextColor(Color.parseColor("#ffffff"));
                button.setBackgroundResource(R.drawable.curved_green_button_shape);
                button.setText("Connect");



                button.setOnClickListener(new MainButtonClickListener(this,DEFAULT_INDEX));

            } else {

                button.setTextColor(Color.parseColor("#ffffff"));
                button.setBackgroundResource(R.drawable.curved_green_button_shape);
                button.setText("Connected!\nView Info");



                button.setOnClickListener(new MainButtonClickListener(this,DEFAULT_INDEX+1));
            }
        } else {
            // fewer than three VPN credits
            if (!VpnStatus.isVPNActive()) {
                button.setTextColor(Color.parseColor("#ffffff"));
                button.setBackgroundResource(R.drawable.curved_green_button_shape);
                button.setText("Connect");



                button.setOnClickListener(new MainButtonClickListener(this,DEFAULT_INDEX+2));

            } else {

                button.setTextColor(Color.parseColor("#ffffff"));
                button.setBackgroundResource(R.drawable.curved_green_button_shape);
                button.setText("Connected!\nView Info");



                button.setOnClickListener(new MainButtonClickListener(this,DEFAULT_INDEX+3));
            }
        }

        // The three menu buttons get indexes 0, 1 and 2 whatever the credit count.
        Button vpnSettingsButton = findViewById(R.id.config_settings_button);


        vpnSettingsButton.setOnClickListener(new MainMenuClickListener(this,DEFAULT_INDEX));


        Button VIPButton = findViewById(R.id.vip_button);

        VIPButton.setOnClickListener(new MainMenuClickListener(this,DEFAULT_INDEX+1));

        Button getCreditsButton = findViewById(R.id.free_credits_button);

        getCreditsButton.setOnClickListener(new MainMenuClickListener(this,DEFAULT_INDEX+2));

    }

    public final void updateCreditsLabel() {
        TextView creditsText = findViewById(R.id.credits_text_view);
        creditsText.setVisibility(View.VISIBLE);
        // vpn_credits is read fresh on each call; the int goes to a string, is parsed and goes
        // back, so 5 credits shows "VPN Credits: 5".
        creditsText.setText("VPN Credits: " + String.valueOf(Integer.parseInt(String.valueOf(getSharedPreferences("prefs", 0).getInt("vpn_credits", 0)))));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        // onCreate stops with a NullPointerException if the Crashlytics component is not
        // registered in the Firebase app.
        if ((CrashlyticsComponent) FirebaseAppInstance.getInstance().get(CrashlyticsComponent.class) == null) {
            throw new NullPointerException("FirebaseCrashlytics component is not present.");
        }
        FirebaseAnalytics.getInstance(this);


        Context context = getApplicationContext();
        // The shared ConsentHolder is created lazily from the application context, and later
        // instances of this activity reuse it.
        if (ConsentHolder.instance == null) {
            ConsentHolder.instance = new ConsentHolder(context);
        }
        consentManager = ConsentHolder.instance;


        // request consent information with a test device configured
        MainActivityPermissionCallback onConsentFormDismissedListener =
                new MainActivityPermissionCallback(this);

        DebugSettingsBuilder debugSettingsBuilder = new DebugSettingsBuilder(this);
        ((ArrayList) debugSettingsBuilder.testDeviceIds).add("ABCDEF012345");
        DebugSettings debugSettings = debugSettingsBuilder.build();
        ParametersBuilder parametersBuilder = new ParametersBuilder(1, false);
        parametersBuilder.debugSettings = debugSettings;
        RequestParameters requestParameters = new RequestParameters(parametersBuilder);
        ConsentUpdateCallback updateCallback = new ConsentUpdateCallback(22, this, onConsentFormDismissedListener);
        ConsentErrorCallback errorCallback = new ConsentErrorCallback(onConsentFormDismissedListener, 28);

        // One MainActivityPermissionCallback serves both the update callback and the error
        // callback.
        consentManager.consentInformation.requestConsentInfoUpdate(this, requestParameters, updateCallback, errorCallback);

        // getAndSet(true) returns the old value, so only the first pass that sees false starts the
        // MainActivityRunnable thread.
        if (consentManager.consentInformation.canRequestAds() && !consentRequested.getAndSet(true)) {
            new Thread(
                    new MainActivityRunnable(this, 1)
            ).start();
        }

        AdView adView = findViewById(R.id.ad_view);
        AdRequest request = new AdRequest.Builder().build();
        adView.loadAd(request);

        loadRewardedAd();

        // rootLayout must be set before showServerPopup anchors to it.
        rootLayout = findViewById(R.id.root_layout);

        // servers is read once here; later changes to the table reach this field only on the next
        // onCreate.
        servers = database.getServers();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);

        // The toggle is added as a drawer listener to follow slides, and the lines below do its
        // first sync by hand.
        DrawerToggle toggle = new DrawerToggle(this, drawer, toolbar);

        drawer.addDrawerListener(toggle);

        drawer.addDrawerListener(new NoOpViewListener());

        // sync the toggle indicator with the current state of the start drawer
        DrawerLayout toggleDrawer = toggle.drawerLayout;
        View startDrawer = toggleDrawer.findDrawerWithGravity(Gravity.START);
        // Position is 1.0 when the start drawer is open, and 0.0 otherwise
        // or when there is no start drawer.
        toggle.setPosition((startDrawer != null ? DrawerLayout.isDrawerOpen(startDrawer) : false) ? 1.0F : 0.0F);
        // The drawer is looked up again to pick the accessibility text: the close description when
        // the drawer is open, the open description otherwise.
        View currentStartDrawer = toggleDrawer.findDrawerWithGravity(Gravity.START);
        int descriptionRes = (currentStartDrawer != null ? DrawerLayout.isDrawerOpen(currentStartDrawer) : false)
                ? toggle.closeDescriptionRes : toggle.openDescriptionRes;
        boolean warningShown = toggle.warningShown;
        DrawerToggleDelegate delegate = toggle.delegate;
        // The warning is logged once per toggle, because warningShown is set straight after.
        if (!warningShown && !delegate.isNavigationVisible()) {
            Log.w("ActionBarDrawerToggle",
                    "DrawerToggle may not show up because NavigationIcon is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
            toggle.warningShown = true;
        }
        delegate.setUpIndicator(toggle.indicator, descriptionRes);

        NavigationView navigationView = findViewById(R.id.nav_view);

        navigationView.setNavigationItemSelectedListener(this);

        // The database is opened only to count rows and closed as soon as the count is read.
        SQLiteDatabase db  = database.getWritableDatabase();

        long numRows = db.compileStatement("SELECT COUNT(*) FROM servers").simpleQueryForLong();
        db.close();

        // servers_loaded_message is a format string that receives the row count as a long.
        String message = String.format(getResources().getString(R.string.servers_loaded_message),numRows);

        TextView infoBar = findViewById(R.id.info_bar);
        infoBar.setText(message);

        updateConnectButton();

        updateCreditsLabel();

        // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU), so older
        // versions skip the request; it is also skipped when already granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Request permission to send push notifications
            if (PermissionCompat.checkSelfPermission(this, android.Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                permissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
            }
        }

    }

    @Override
    public final void onPause() {
        super.onPause();
        updateCreditsLabel();
    }

    /**
     * The body is empty with no super call, so the saved bundle is not applied to the views on
     * restore.
     */
    @Override
    public final void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
    }

    @Override
    public final void onResume() {
        super.onResume();
        // button_connect_main is a different view from the R.id.button that updateConnectButton
        // sets.
        Button connectButton = findViewById(R.id.button_connect_main);
        // credits holds a drawable id: the blue shape when the VPN is inactive, the connected
        // shape when it is active.
        int credits;

        // Text and background depend on VpnStatus.isVPNActive(); the credit-based button is
        // refreshed by updateConnectButton below.
        if(!VpnStatus.isVPNActive()) {
            connectButton.setText(getString(R.string.disconnected));
            credits = R.drawable.curved_blue_button_shape;
        }else{
            connectButton.setText(getString(R.string.connected_to));
            credits = R.drawable.connected_button_shape;
        }

        connectButton.setBackgroundResource(credits);

        updateConnectButton();

        updateCreditsLabel();

        // Makes the framework rebuild the options menu the next time it is shown.
        invalidateOptionsMenu();
    }


    @Override
    public final boolean isDrawerEnabled() {
        return true;
    }

}
