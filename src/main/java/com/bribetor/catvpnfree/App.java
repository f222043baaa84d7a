package com.bribetor.catvpnfree;

import android.app.Application;
import android.content.Context;

import app.callbacks.ServerDatabase;
import app.callbacks.ServerSelector;

/**
 * Holds the application context and the one server database that every screen shares.
 */
public class App extends Application {

    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        ServerDatabase.helper = new ServerDatabase(this);
        ServerSelector.database = ServerDatabase.helper;
    }
}
