/*
 * Picks the app's first screen from the network state. When the active network is connected or
 * connecting, it opens LoaderActivity on the first launch in this process and MainActivity on
 * later launches, then finishes itself. When there is no connection, it shows an alert whose OK
 * button gets ExitDialogClickListener with index 0. The static launched flag is the only state it
 * shares.
 */
package com.bribetor.catvpnfree.activity;

import alertdialog.DialogBuilder;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.bribetor.catvpnfree.App;
import com.bribetor.catvpnfree.R;

import appcompat.DialogParams;

import app.callbacks.ExitDialogClickListener;

public class LauncherActivity extends Activity {

    /**
     * Static, so it keeps its value across instances for the life of the process; only a connected
     * onCreate sets it.
     */
    public static boolean launched = false;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        boolean connected = false;

        ConnectivityManager connectivityManager = (ConnectivityManager) App.context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        // A null NetworkInfo means there is no active network, so it counts as offline.
        if(networkInfo != null && networkInfo.isConnectedOrConnecting()){
            connected = true;
        }

        if(connected){

            Intent nextActivity;
            if(!launched){
                launched = true;
                nextActivity = new Intent(LauncherActivity.this, LoaderActivity.class);
            }else{
                nextActivity = new Intent(LauncherActivity.this, MainActivity.class);
            }

            startActivity(nextActivity);

            // Finishing here keeps this activity off the back stack, so Back from the next screen
            // does not return to it.
            finish();

        }else{

            DialogBuilder builder = new DialogBuilder(this,R.style.AlertDialogCustom);
            DialogParams params = (DialogParams) builder.params;
            params.message = getString(R.string.message_no_connection);
            params.iconId = android.R.drawable.ic_dialog_alert;
            params.title = getString(R.string.dialog_title);
            params.positiveButtonText = getString(R.string.ok_text);
            params.positiveButtonListener = new ExitDialogClickListener(this, 0);

            Dialog dialog = builder.create();

            // A failure in show() is only logged and does not propagate out of onCreate.
            try {
                dialog.show();
            }catch (Exception e){
                e.printStackTrace();
            }

        }

    }

}
