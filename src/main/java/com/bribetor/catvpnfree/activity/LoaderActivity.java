/*
 * Downloads the server list into the cache directory, then loads it into the servers table while a
 * progress bar is shown. onCreate checks the network; when online it binds the progress bar and
 * status text and creates the Handler backed by LoaderHandlerCallback, and when offline it shows
 * an alert and creates no handler. onResume enqueues the download of vpnlist.txt, reporting
 * progress to RewardEarnedListener and results to MultiPurposeHolder. loadServerList reads the
 * saved file, replaces the table's rows and reports through handler. On failure arg1 is MSG_ERROR
 * and arg2 is a string resource; on success arg1 is 3, sent after 200 ms.
 */
package com.bribetor.catvpnfree.activity;

import http.HttpClient;
import http.HttpClientBuilder;

import httputil.HttpUtil;

import android.app.Dialog;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDiskIOException;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.bribetor.catvpnfree.App;
import com.bribetor.catvpnfree.R;

import appcompat.DialogParams;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import download.DownloadRequest;
import downloader.DownloadQueue;

import app.callbacks.ServerSelector;
import app.callbacks.LoaderHandlerCallback;
import app.callbacks.RewardEarnedListener;
import app.viewmodel.MultiPurposeHolder;
import alertdialog.DialogBuilder;
import app.callbacks.ExitDialogClickListener;

public class LoaderActivity extends ServerSelector {

    /**
     * Goes in Message.arg1 to mark a failure; arg2 then carries the string resource id of the
     * error text.
     */
    public final static int MSG_ERROR = 0;


    public NumberProgressBar progressBar;

    public Handler handler;

    public TextView statusText;

    public int progress = 0;

    /**
     * Takes the activity as a parameter and posts every outcome to activity.handler, so it needs
     * onCreate to have taken the connected path that creates the handler.
     */
    public static void loadServerList(LoaderActivity activity) {
        BufferedReader reader = null;

        // If the file cannot be opened, an error message is posted and reader stays null, so the
        // whole read below is skipped.
        try {
            reader = new BufferedReader(
                    new FileReader(activity.getCacheDir().getPath()+"/"+"vpnlist.txt"));
        } catch (IOException e) {
            e.printStackTrace();
            Message message = new Message();
            message.arg1 = MSG_ERROR;
            message.arg2 = R.string.exception_list_read_failed;
            activity.handler.sendMessage(message);
        }

        if(reader!=null){
            try{
                // clear the stored servers before reading the new list
                try {
                    SQLiteDatabase db = database.getWritableDatabase();
                    db.delete("servers", null, null);
                    db.close();
                } catch (SQLiteDiskIOException e) {
                    e.printStackTrace();
                }

                // Counts the lines read so far, starting at 0.
                int line = 0;
                String readLine;

                // the first two lines are skipped
                while ((readLine = reader.readLine()) != null){
                    if(line>=2){
                        database.insertServer(readLine);
                    }
                    line++;
                }
                // Success is reported with arg1 set to 3 and a 200 ms delay.
                Message message = new Message();
                message.arg1 = 3;
                activity.handler.sendMessageDelayed(message,200);

            }catch (Exception e){
                // Any failure while reading or in database.insertServer posts the save-failed
                // error; rows inserted before the failure stay in the table.
                e.printStackTrace();
                Message message = new Message();
                message.arg1 = MSG_ERROR;
                message.arg2 = R.string.exception_list_file_save_failed;
                activity.handler.sendMessage(message);
            } finally {
                // reader is non-null inside this branch, so close() always runs; an IOException
                // from it is ignored.
                try {
                    reader.close();
                } catch (IOException ignore) {
                }
            }
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loader);

        boolean connected = false;

        ConnectivityManager connectivityManager = (ConnectivityManager) App.context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        // This is the same connectivity test as LauncherActivity: a null NetworkInfo counts as
        // offline.
        if(networkInfo != null && networkInfo.isConnectedOrConnecting()){
            connected = true;
        }

        if(connected) {

            progressBar = findViewById(R.id.number_progress_bar);

            statusText = findViewById(R.id.status_text_view);
            // With a maximum of 100, a progress value of 40 fills 40 percent of the bar.
            progressBar.setMax(100);

            // handler is created only on this branch; messages from loadServerList depend on it
            // being there.
            handler = new Handler(new LoaderHandlerCallback(this));
            progressBar.setProgress(0);

        }else{

            DialogBuilder builder = new DialogBuilder(this,R.style.AlertDialogCustom);
            DialogParams params = (DialogParams) builder.params;
            params.message = getString(R.string.message_no_connection);
            TypedValue iconValue = new TypedValue();
            // The icon comes from the theme's alertDialogIcon attribute; resourceId holds the
            // resolved drawable id.
            params.context.getTheme().resolveAttribute(android.R.attr.alertDialogIcon, iconValue, true);
            params.iconId = iconValue.resourceId;
            params.title = getString(R.string.dialog_title);
            params.positiveButtonText = getString(R.string.ok_text);
            params.positiveButtonListener = new ExitDialogClickListener(this, 1);

            Dialog dialog = builder.create();

            try {
                dialog.show();
            }catch (Exception e){
                e.printStackTrace();
            }

        }

    }




    @Override
    public final void onResume() {
        super.onResume();

        DateFormat df = new SimpleDateFormat("HH:mm:ss");
        Calendar cal = Calendar.getInstance();
        long date = System.currentTimeMillis();
        df.setTimeZone(TimeZone.getTimeZone("UTC"));

        HttpClientBuilder cb = new HttpClientBuilder(new HttpClient());
        TimeUnit unit = TimeUnit.SECONDS;
        // All three timeouts get the same value, from HttpUtil.timeoutMillis for seconds.
        cb.connectTimeout = HttpUtil.timeoutMillis(unit);
        cb.readTimeout = HttpUtil.timeoutMillis(unit);
        cb.writeTimeout = HttpUtil.timeoutMillis(unit);

        HttpClient okHttpClient = new HttpClient(cb);

        String destinationPath = this.getCacheDir().getPath();

        // These are raw HashMaps in which each header name maps to a list of values, so User-Agent
        // is stored as a list.
        HashMap headers = new HashMap<>();
        HashMap queryParameters = new HashMap<>();
        HashMap pathParameters = new HashMap<>();
        List userAgents = (List) headers.get("User-Agent");
        // headers was just created, so this lookup always returns null; the list is made and the
        // agent added exactly once.
        if (userAgents == null) {
            userAgents = new ArrayList<>();
            headers.put("User-Agent", userAgents);
        }
        if (!userAgents.contains("Cat VPN Android App v399")) {
            userAgents.add("Cat VPN Android App v399");
        }

        DownloadRequest fileRequest = new DownloadRequest();
        // These empty maps come first; headers, queryParameters and pathParameters are then
        // replaced by the maps built above.
        fileRequest.headers = new HashMap<>();
        fileRequest.bodyParameters = new HashMap<>();
        fileRequest.formParameters = new HashMap<>();
        fileRequest.multipartParameters = new HashMap<>();
        fileRequest.queryParameters = new HashMap<>();
        fileRequest.pathParameters = new HashMap<>();
        fileRequest.multipartFiles = new HashMap<>();
        fileRequest.cacheControl = null;
        fileRequest.requestType = 1;
        fileRequest.method = 0;
        fileRequest.priority = 4;
        fileRequest.url = "https://servers.example/api/vpnlistpaid.txt";
        // The file is saved as cacheDir/vpnlist.txt, the same path loadServerList opens.
        fileRequest.dirPath = destinationPath;
        fileRequest.fileName = "vpnlist.txt";
        fileRequest.headers = headers;
        fileRequest.queryParameters = queryParameters;
        fileRequest.pathParameters = pathParameters;
        fileRequest.client = okHttpClient;
        fileRequest.userAgent = null;
        fileRequest.progressListener = new RewardEarnedListener(this);
        fileRequest.downloadListener = new MultiPurposeHolder(this, 7);

        // This runs on every resume, so coming back to the activity enqueues another download.
        DownloadQueue.getInstance().enqueue(fileRequest);

    }

}
