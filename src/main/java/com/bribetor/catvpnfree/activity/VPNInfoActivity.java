/*
 * Shows the details of one VPN server and connects to it through the bundled OpenVPN library,
 * charging credits kept in the "prefs" shared preferences. onCreate and onNewIntent fill the
 * screen through loadServerInfo, which takes the server from the intent or falls back to the
 * inherited currentServer. A connect runs startVpnProfile, which builds a profile from the server
 * config and reaches startVpnConnection and then onActivityResult with request code 70, where the
 * profile is handed to VPNLaunchHelper. StatusReceiver listens for "connectionState" broadcasts
 * only between onResume and onPause, and updateConnectionState maps state names to button colors
 * and labels, deducts three credits on connection and schedules delayed reconnect runnables. The
 * fields server, profile and task carry one connection attempt across these calls.
 */
package com.bribetor.catvpnfree.activity;

import receiver.StatusReceiver;

import util.ProtocolIcons;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.VpnService;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertController;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.bribetor.catvpnfree.R;
import com.bribetor.catvpnfree.model.Server;

import de.blinkt.openvpn.VpnProfile;
import de.blinkt.openvpn.core.ConfigParser;
import de.blinkt.openvpn.core.ConnectionStatus;
import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.OpenVPNThread;
import de.blinkt.openvpn.core.Preferences;
import de.blinkt.openvpn.core.ProfileManager;
import de.blinkt.openvpn.core.VPNLaunchHelper;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicBoolean;

import app.callbacks.AutomaticSwitchTask;
import app.callbacks.ConnectClickHandler;
import app.callbacks.InitializationHandler;
import app.callbacks.RewardedAdClickHandler;
import app.callbacks.ReconnectRunnable;
import app.callbacks.RewardedAdLoadHandler;
import app.callbacks.ServerSelector;
import app.callbacks.VpnDialogClickHandler;
import app.callbacks.WatchAdsClickHandler;

import app.vpn.service.VpnServiceConnection;
import callback.VpnPermissionCallback;

public class VPNInfoActivity extends ServerSelector {

    public static final int defaultCode = 0;
    /**
     * Server shown on this screen; loadServerInfo sets it from the intent or from currentServer,
     * and startVpnProfile reads its config data and country name.
     */
    public Server server = null;
    public RewardedAd rewardedAd;
    /**
     * Read from the intent's autoConnection extra; onResume connects once when it is set and at
     * least 3 credits are stored, then clears it.
     */
    public boolean autoConnect;
    public boolean fastConnect;
    public LinearLayout rootLayout;
    public PopupWindow popupWindow;
    public Button connectButton;
    public boolean serviceBound = false;
    /**
     * Guards the SDK initialization and the rewarded ad request in onCreate; getAndSet(true)
     * returns false only the first time, so each activity instance runs them at most once.
     */
    public final AtomicBoolean adsInitialized = new AtomicBoolean(false);
    public boolean isAdLoading = false;
    public boolean isPaused = false;
    /**
     * Set when the purchase dialog is shown; the CONNECTED case checks it before opening the
     * dialog.
     */
    public boolean dialogShowing = false;
    public boolean confirmDialogShown = false;
    public Button actionButton;
    public VpnProfile profile;
    /**
     * Switch task started by startVpnProfile; disconnectVpn and onBackPressed cancel it.
     */
    public AutomaticSwitchTask task;

    /**
     * Registered in onResume for local "connectionState" broadcasts and unregistered in onPause
     * and onDestroy.
     */
    public final StatusReceiver statusReceiver = new StatusReceiver(this, 7);

    /**
     * Registered as a field initializer, so registration happens during construction, before the
     * activity starts, as registerForActivityResult requires; startVpnProfile launches it with the
     * system VPN consent intent.
     */
    public final ActivityResultLauncher vpnPermissionLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new VpnPermissionCallback(this)
    );

    /**
     * Connection passed to bindService in onResume and to unbindService in onPause.
     */
    public final VpnServiceConnection vpnConnection = new VpnServiceConnection(1);

    /**
     * R.id.btConnect is the same button held in connectButton. The handler receives the credit
     * count as read now, so this is rerun from onCreate, onResume, onPause and onDestroy to hand
     * it a fresh value.
     */
    public final void updateCreditsButton() {
        Button buyCoinsButton = findViewById(R.id.btConnect);
        SharedPreferences sharedPreferences = getSharedPreferences("prefs", Context.MODE_PRIVATE);
        int vpnCredits = sharedPreferences.getInt("vpn_credits", 0);
        buyCoinsButton.setOnClickListener(new ConnectClickHandler(this, vpnCredits));
    }

    /**
     * Returns the stored balance, or 0 when no "vpn_credits" value has been saved yet.
     */
    public final int getCredits() {
        SharedPreferences sharedPreferences = getSharedPreferences("prefs", Activity.MODE_PRIVATE);
        int vpnCredits = sharedPreferences.getInt("vpn_credits", 0);
        return Integer.parseInt(String.valueOf(vpnCredits));
    }

    public final void showPurchaseDialog() {
        // A new dialog is built on each call, with the first three options wired to
        // RewardedAdClickHandler with values 0 to 2 and the fourth to WatchAdsClickHandler, which
        // also receives the dialog.
        Dialog purchaseDialog = new Dialog(this);
        purchaseDialog.setContentView(R.layout.buy_pricing);
        purchaseDialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_background);

        View button1 = purchaseDialog.findViewById(R.id.buy_option1);
        View button2 = purchaseDialog.findViewById(R.id.buy_option2);
        View button3 = purchaseDialog.findViewById(R.id.buy_option3);
        View buyOption4 = purchaseDialog.findViewById(R.id.buy_option4);

        button1.setOnClickListener(new RewardedAdClickHandler(this, 0));
        button2.setOnClickListener(new RewardedAdClickHandler(this, 1));
        button3.setOnClickListener(new RewardedAdClickHandler(this, 2));
        buyOption4.setOnClickListener(new WatchAdsClickHandler(this, purchaseDialog, 4));

        if (!purchaseDialog.isShowing()) {
            // The flag is raised before show so the CONNECTED case in updateConnectionState sees
            // the dialog as open.
            dialogShowing = true;
            purchaseDialog.show();
        }

    }

    /**
     * Any RuntimeException while filling the views, such as a missing field on the server or a
     * non-numeric size, is printed and leaves the remaining views unchanged.
     */
    public final void loadServerInfo(Intent intent) {
        try {
            autoConnect = intent.getBooleanExtra("autoConnection", false);
            fastConnect = intent.getBooleanExtra("fastConnection", false);

            //Retrieve server object
            server = intent.getParcelableExtra(Server.class.getCanonicalName());

            // With no server in the intent the inherited currentServer is shown; when that is null
            // too, the screen is left through onBackPressed and nothing is filled.
            if (server == null) {
                if (currentServer != null) {
                    server = currentServer;
                } else {
                    onBackPressed();
                    return;
                }
            }

            //Load country flag
            ImageView countryFlag = findViewById(R.id.ivCountry);
            String countryKey = server.countryCode.toLowerCase(Locale.ROOT);
            // Country codes become drawable names in lower case; "do" is a Java keyword and cannot
            // name a resource, so that flag is looked up as "dom".
            if (countryKey.equals("do")) {
                countryKey = "dom";
            }
            // getIdentifier returns 0 when no drawable has that name.
            int id = getResources().getIdentifier(countryKey, "drawable", getPackageName());
            countryFlag.setImageResource(id);

            //Load country name
            String currentCountry = server.countryName;
            TextView tvName = findViewById(R.id.tvCountry);
            // The inherited countryNames map can replace the server's own country name; the
            // server's name stays when the map has no entry for its code.
            if (countryNames.get(server.countryCode) != null)
                currentCountry = countryNames.get(server.countryCode);
            tvName.setText(currentCountry);

            //Load server details
            TextView tvServer = findViewById(R.id.tvServer);
            tvServer.setText(server.hostName);
            TextView tvServerN = findViewById(R.id.tvServerN);
            tvServerN.setText(server.serverInfo);

            //Load server protocol
            TextView tvProtocol = findViewById(R.id.tvProtocol);
            tvProtocol.setText(server.protocol);
            // ProtocolIcons turns the protocol type into a drawable name, which is resolved the
            // same way as the flag.
            id = getResources().getIdentifier(ProtocolIcons.protocolIconName(server.protocolType), "drawable", getPackageName());
            ImageView ivProtocol = findViewById(R.id.ivProtocol);
            ivProtocol.setImageResource(id);

            TextView tvFileSize = findViewById(R.id.tvFileSize);

            //Load server uptime
            TextView tvUptime = findViewById(R.id.tvUptime);
            String apiResult = server.uptime + " " + this.getString(R.string.api_uptime_unit);
            tvUptime.setText(apiResult);

            //Load server size
            TextView tvSize = findViewById(R.id.tvSize);
            // size is parsed as a whole number of bytes, divided by 1048576 (2^20) and rounded up
            // to three decimals: 1000000 bytes gives 0.95367... and shows as 0.954, while 1572864
            // gives exactly 1.5.
            double serverSizeInBytes = Integer.parseInt(server.size);
            double serverSizeInMB = serverSizeInBytes / 1048576;
            BigDecimal roundedValue = new BigDecimal(serverSizeInMB).setScale(3, RoundingMode.UP);
            apiResult = roundedValue.doubleValue() + " " + this.getString(R.string.api_size_unit);
            tvSize.setText(apiResult);

        } catch (RuntimeException re) {
            re.printStackTrace();
        }
    }

    public final void loadRewardedAd() {
        // A request is made only while no rewarded ad is held; isAdLoading is raised before the
        // asynchronous load, whose result goes to RewardedAdLoadHandler.
        if (rewardedAd == null) {
            isAdLoading = true;
            AdRequest adRequest = new AdRequest.Builder().build();
            RewardedAd.load(this, getString(R.string.load_rewarded_ad), adRequest,
                    new RewardedAdLoadHandler(this, 1));
        }
    }

    /**
     * Decodes the server's Base64 config, parses it into a profile and registers it with the
     * profile manager under profile.mUuid. It then starts the switch task and either asks for VPN
     * permission or connects directly. A failed decode or parse shows a toast and stops before any
     * connection step.
     */
    public final void startVpnProfile() {
        byte[] vpnData;
        try {
            //Decode the server config data
            vpnData = Base64.decode(server.configData, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, this.getString(R.string.vpn_profile_failed),
                    Toast.LENGTH_SHORT).show();
            return;
        }
        // ConfigParser reads the decoded bytes as config text through an InputStreamReader using
        // the platform default charset.
        ConfigParser cp = new ConfigParser(0);
        InputStreamReader is = new InputStreamReader(new ByteArrayInputStream(vpnData));
        try {
            //Parse the server config data and register the profile
            cp.parseConfig(is);
            profile = cp.convertProfile();
            profile.mName = server.countryName;

            ProfileManager profileManager;
            // checkInstance and the instance read both run under the ProfileManager class lock, so
            // the pair is not interleaved with other code that locks the same class.
            synchronized (ProfileManager.class) {
                ProfileManager.checkInstance(this);
                profileManager = ProfileManager.instance;
            }
            profileManager.profiles.put(profile.mUuid.toString(), profile);

        } catch (IOException | ConfigParser.ConfigParseError io) {
            io.printStackTrace();
            Toast.makeText(this, this.getString(R.string.vpn_profile_failed),
                    Toast.LENGTH_SHORT).show();
            return;
        }

        // Reached only after the profile parsed, so a failed config never starts the switch task.
        task = new AutomaticSwitchTask(this);
        task.execute();

        //Set connection button text to the connecting state
        connectButton.setText(this.getString(R.string.state_connecting));

        // prepare returns null when this app already holds VPN consent, so the connection starts
        // at once; otherwise the consent screen is launched and its result goes to
        // VpnPermissionCallback.
        Intent intent = VpnService.prepare(this);

        if (intent != null) {
            vpnPermissionLauncher.launch(intent);
        } else {
            startVpnConnection();
        }

    }

    @Override
    public final void onIdle() {
        //do nothing
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vpn_info);
        if (!adsInitialized.getAndSet(true)) {
            MobileAds.initialize(this, new InitializationHandler(3));
            loadRewardedAd();
        }
        // Load Banner Ad
        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        //Configuring Toolbar
        Toolbar toolbar = findViewById(R.id.toolbar_vpn_info);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }

        // Modify the back button color
        Drawable backArrow = ContextCompat.getDrawable(this, R.drawable.ic_arrow_back);
        // The arrow is tinted white with SRC_ATOP, which recolors its opaque pixels and keeps its
        // transparency.
        if (backArrow != null) {
            backArrow.setColorFilter(getResources().getColor(android.R.color.white), PorterDuff.Mode.SRC_ATOP);
        }
        // Set the modified back arrow as the Up indicator
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(backArrow);
        }

        //Assigning Root Layout
        rootLayout = findViewById(R.id.activity_vpn_info_layout);

        //Handling button actions (on click events)
        connectButton = findViewById(R.id.btConnect);
        actionButton = findViewById(R.id.btAction);
        // The first labels follow whether a VPN connection is already active, since this screen
        // can be opened while connected.
        if (!de.blinkt.openvpn.core.VpnStatus.isVPNActive()) {
            actionButton.setText(this.getString(R.string.button_connect));
            actionButton.setBackgroundResource(R.drawable.ic_red_button_background);
            connectButton.setText(this.getString(R.string.state_connect));
        } else {
            actionButton.setText(this.getString(R.string.button_disconnect));
            actionButton.setBackgroundResource(R.drawable.ic_button_background);
            connectButton.setText(this.getString(R.string.state_connecting));
        }
        Button buySelectButton = findViewById(R.id.btBuy);
        // btBuy and btDownload use RewardedAdClickHandler values 0 and 1, the same values as the
        // first two purchase dialog options.
        buySelectButton.setOnClickListener(new RewardedAdClickHandler(this, 0));
        Button downloadButton = findViewById(R.id.btDownload);
        downloadButton.setOnClickListener(new RewardedAdClickHandler(this, 1));

        updateCreditsLabel();
        updateCreditsButton();
        loadServerInfo(getIntent());

    }

    @Override
    public final void onResume() {
        //Register statusReceiver
        try {
            // Registering before super.onResume lets status broadcasts reach the receiver from the
            // start of this resume; any exception from registration is swallowed.
            LocalBroadcastManager.getInstance(this).registerReceiver(statusReceiver, new IntentFilter("connectionState"));
        } catch (Exception ignore) {
        }
        super.onResume();

        // Labels are recomputed on every resume because the connection may have changed while the
        // activity was paused and the receiver was unregistered.
        if (!de.blinkt.openvpn.core.VpnStatus.isVPNActive()) {
            actionButton.setText(this.getString(R.string.server_status_void));
            actionButton.setBackgroundResource(R.drawable.ic_red_button_background);
            connectButton.setText(this.getString(R.string.state_connect));
            if (autoConnect) {
                SharedPreferences prefs = getSharedPreferences("prefs", Context.MODE_PRIVATE);
                int vpnCredits = prefs.getInt("vpn_credits", 0);
                // Auto-connect needs at least 3 credits, the amount the CONNECTED state deducts;
                // with 2 stored nothing starts and autoConnect stays set for the next resume.
                if (vpnCredits >= 3) {
                    // Auto-connect runs once per intent, so a later resume keeps a disconnect.
                    autoConnect = false;
                    startVpnProfile();
                }
            }
        } else {
            actionButton.setText(this.getString(R.string.button_disconnect));
            actionButton.setBackgroundResource(R.drawable.ic_button_background);
            connectButton.setText(this.getString(R.string.state_connecting));
        }
        isPaused = false;
        // Verify whether the profiles have fully loaded
        try {
            // A server without serverInfo is passed as a one-element list to the inherited
            // updateServers; a null server throws NullPointerException, which is printed.
            if (server.serverInfo == null) {
                ArrayList<Server> tmp = new ArrayList<>();
                tmp.add(server);
                updateServers(tmp);
            }
        } catch (NullPointerException | IllegalArgumentException e) {
            e.printStackTrace();
        }

        //Adjust "Connect" menu button if necessary
        try {
            // When this screen shows the server already in use, serverActive is raised and the
            // options menu rebuilt through invalidateOptionsMenu.
            if (currentServer != null && server.hostName.equals(currentServer.hostName)) {
                serverActive = true;
                invalidateOptionsMenu();
            }
        } catch (RuntimeException re) {
            re.printStackTrace();
        }

        Intent intent = new Intent(this, OpenVPNService.class);
        intent.setAction("de.blinkt.openvpn.START_SERVICE");
        // bindService's result is kept so onPause only unbinds a binding that succeeded;
        // BIND_AUTO_CREATE creates the service if it is not running.
        serviceBound = bindService(intent, vpnConnection, Context.BIND_AUTO_CREATE);
        updateCreditsLabel();
        updateCreditsButton();
    }

    public final void updateConnectionState(String state) {
        // A null or unlisted state name changes nothing on screen.
        if (state == null) return;

        switch (state) {
            case "WAIT":
                //Handle WAIT state
                Handler handler = new Handler(Looper.getMainLooper());
                ReconnectRunnable runnable = new ReconnectRunnable(this, 0);
                handler.postDelayed(runnable, 27000);
                break;

            case "AUTH":
                actionButton.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_grey_button_background, getTheme()));
                actionButton.setText(this.getString(R.string.state_auth));
                break;

            case "AUTH_FAILED":

                actionButton.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_grey_button_background, getTheme()));
                actionButton.setText(this.getString(R.string.button_reconnect));
                Handler authFailedHandler = new Handler(Looper.getMainLooper());
                ReconnectRunnable authFailedRunnable = new ReconnectRunnable(this, 1);
                authFailedHandler.postDelayed(authFailedRunnable, 27000);
                break;


            case "CONNECTED":
                Log.d("LEVEL_CONNECTED", "WE ARE AT LEVEL_CONNECTED");
                actionButton.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_button_background, getTheme()));
                actionButton.setText(this.getString(R.string.state_using));
                connectButton.setText(this.getString(R.string.state_connecting));

                // Credits are charged only when VpnStatus also reports an active VPN: 5 stored
                // become 2, and the label is refreshed.
                if (de.blinkt.openvpn.core.VpnStatus.isVPNActive()) {
                    Toast.makeText(getApplicationContext(), "Used 3 credits.", Toast.LENGTH_SHORT).show();
                    SharedPreferences sharedPreferences = getSharedPreferences("prefs", Context.MODE_PRIVATE);
                    int vpnCredits = getCredits() - 3;
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putInt("vpn_credits", vpnCredits);
                    editor.apply();
                    updateCreditsLabel();
                }
                try {
                    // The purchase dialog opens after each connection unless dialogShowing is set;
                    // BadTokenException, raised when the activity's window is no longer valid, is
                    // printed instead.
                    if (!dialogShowing)
                        showPurchaseDialog();
                } catch (WindowManager.BadTokenException wme) {
                    wme.printStackTrace();
                }
                break;

            // RECONNECTING and DISCONNECTED share one branch: red button, the void status label
            // and a reconnect runnable with value 4.
            case "RECONNECTING":
            case "DISCONNECTED":
                actionButton.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_red_button_background, getTheme()));
                actionButton.setText(this.getString(R.string.server_status_void));
                Handler disconnectHandler = new Handler(Looper.getMainLooper());
                ReconnectRunnable disconnectRunnable = new ReconnectRunnable(this, 4);
                disconnectHandler.postDelayed(disconnectRunnable, 27000);
                break;

            case "CONNECTRETRY":
                Handler retryHandler = new Handler(Looper.getMainLooper());
                ReconnectRunnable retryRunnable = new ReconnectRunnable(this, 2);
                retryHandler.postDelayed(retryRunnable, 27000);
                break;
            case "NONETWORK":
                actionButton.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_grey_button_background, getTheme()));
                Handler handler1 = new Handler(Looper.getMainLooper());
                ReconnectRunnable reconnectRunnable = new ReconnectRunnable(this, 3);
                handler1.postDelayed(reconnectRunnable, 27000);
                break;

            case "USERPAUSE":
                actionButton.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_grey_button_background, getTheme()));
                actionButton.setText(this.getString(R.string.state_paused));
                break;
        }
    }

    public final void showConfirmDialog() {
        // Raised before the dialog is built, so it stays set even if show throws.
        confirmDialogShown = true;
        String dialogMessage = this.getString(R.string.dialog_text);

        MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(this, R.style.CustomDialogStyle);
        // Message and both buttons are written straight into the builder's AlertParams;
        // VpnDialogClickHandler gets 1 for the positive button and 2 for the negative one.
        AlertController.AlertParams dialogParams = dialogBuilder.P;
        dialogParams.mMessage = dialogMessage;
        dialogParams.mPositiveButtonText = this.getString(R.string.download);
        dialogParams.mPositiveButtonListener = new VpnDialogClickHandler(this, 1);
        dialogParams.mNegativeButtonText = this.getString(R.string.page_back);
        dialogParams.mNegativeButtonListener = new VpnDialogClickHandler(this, 2);

        Dialog dialog = dialogBuilder.create();
        // show can throw when the activity can no longer display a window; the failure is only
        // printed.
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final void updateCreditsLabel() {
        TextView creditsTextView = findViewById(R.id.vpnCreditsTextView);
        creditsTextView.setVisibility(View.VISIBLE);
        creditsTextView.setText("VPN Credits: " + String.valueOf(getCredits()));
    }

    public final void showPopupMenu() {
        // Inflate the popup_layout.xml
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = null;
        // With no inflater service the popup is created with a null content view and neither menu
        // item gets a listener.
        if (inflater != null) {
            popupView = inflater.inflate(R.layout.popup_layout, null);
        }

        // Create the popup window
        popupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(false);
        // Focusable with outside touches off; the empty ColorDrawable below gives the window a
        // transparent background.
        popupWindow.setFocusable(true); // Make the popup focusable

        // Set a ColorDrawable as the background
        Drawable backgroundDrawable = new ColorDrawable();
        popupWindow.setBackgroundDrawable(backgroundDrawable);


        // Set click listeners for popup menu items
        if (popupView != null) {
            View menuItemOfB9 = popupView.findViewById(R.id.menuItemOfB9);
            menuItemOfB9.setOnClickListener(new RewardedAdClickHandler(this, 3));
        }
        if (popupView != null) {
            View menuItemOfB10 = popupView.findViewById(R.id.menuItemOfB10);
            menuItemOfB10.setOnClickListener(new RewardedAdClickHandler(this, 4));
        }

        // Show the popup window
        popupWindow.showAtLocation(rootLayout, Gravity.CENTER, 0, 0);
    }

    public final void startVpnConnection() {
        DateFormat format = new SimpleDateFormat("HH:mm:ss");
        Calendar.getInstance();
        System.currentTimeMillis();
        format.setTimeZone(TimeZone.getTimeZone("UTC"));

        // currentServer and serverActive are set before consent is known, so they already name
        // this server if the user refuses.
        currentServer = server;
        serverActive = true;
        Intent intent = VpnService.prepare(this);
        // Without consent the state is published as waiting for user input and the system consent
        // screen is started with request code 70; a device with no handler for it only logs
        // no_vpn_support_image.
        if (intent != null) {
            de.blinkt.openvpn.core.VpnStatus.updateStateString("USER_VPN_PERMISSION", "", R.string.state_waitconnectretry, ConnectionStatus.LEVEL_WAITING_FOR_USER_INPUT);
            try {
                startActivityForResult(intent, 70);
            } catch (ActivityNotFoundException ane) {
                de.blinkt.openvpn.core.VpnStatus.logError(R.string.no_vpn_support_image);
            }
        } else {
            try {
                // With consent already granted, onActivityResult is called directly with request
                // code 70 and RESULT_OK, so both paths meet at the same launch code.
                onActivityResult(70, Activity.RESULT_OK, null);
            } catch (NullPointerException np) {
                np.printStackTrace();
            }
        }
    }

    public final void disconnectVpn() {
        // The switch task stops with the connection, so it cannot reconnect after a disconnect.
        if (task != null) {
            task.cancel(false);
        }
        try {
            //Update SharedPreferences
            OpenVPNService.abortConnectionVPN = true;
            SharedPreferences prefs = Preferences.getDefaultSharedPreferences(this);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("lastConnectedProfile", null);
            editor.apply();

            // If either static field is null, the resulting exception skips the button reset below
            // and is only printed.
            OpenVPNThread.mService.openvpnStopped();
            OpenVPNThread.mProcess.destroy();

            actionButton.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_red_button_background, getTheme()));
            actionButton.setText(this.getString(R.string.server_status_void));
            connectButton.setText(this.getString(R.string.state_connect));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for request code 70 launches the profile built in startVpnProfile; any
        // other result code is only logged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 70:
                    try {
                        VPNLaunchHelper.startOpenVpn(profile, getBaseContext());
                    } catch (NullPointerException | IllegalStateException npe) {
                        npe.printStackTrace();
                    }
                    break;
            }
        } else {
            try {
                Log.d("VPNInfoActivity", "Permission Deny !! ");
            } catch (NullPointerException | IllegalStateException npe) {
                npe.printStackTrace();
            }
        }

    }


    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        if (task != null) {
            task.cancel(false);
        }
        // When this activity is the only one in its task, MainActivity is started so backing out
        // opens the main screen rather than leaving the app.
        if (isTaskRoot()) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        //Unregister statusReceiver
        try {
            // Any exception from unregistering is swallowed, so a receiver already removed in
            // onPause does not stop the rest of onDestroy.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(statusReceiver);
        } catch (Exception exception) {
        }
        //Close PopMenu
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        updateCreditsButton();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent replaces server and the auto and fast connection flags; the following
        // onResume then acts on the new autoConnect value.
        loadServerInfo(intent);
    }


    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPause() {
        //Unregister statusReceiver
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(statusReceiver);
        } catch (Exception ignore) {
        }
        super.onPause();
        isPaused = true;
        //Unbind from VPN service
        if (serviceBound) {
            // The flag is cleared before unbindService so a later pause does not unbind a second
            // time.
            serviceBound = false;
            unbindService(vpnConnection);
        }
        updateCreditsButton();
    }
}
