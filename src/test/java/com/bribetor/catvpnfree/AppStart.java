/*
 * A Robolectric walk through the app's startup that asserts nothing and only prints what happens.
 * Host serves the server list locally. The walk follows LauncherActivity to the loader and, if the
 * loader moves on, to MainActivity. Then a second launch shows where a repeat start goes. Last,
 * with no active network, the launcher's dialog is confirmed and the launcher is checked for
 * finishing.
 */
package com.bribetor.catvpnfree;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import com.bribetor.catvpnfree.activity.LauncherActivity;
import com.bribetor.catvpnfree.activity.LoaderActivity;
import com.bribetor.catvpnfree.activity.MainActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The app's start under Robolectric (not a test: run it with
 * mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false). It serves the sample list
 * on loopback, launches the app as its launcher intent resolves, follows it and prints each screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        HttpServer server = Host.startServer();
        try {
            // The static launched flag is reset so that state from an earlier run in the same
            // process does not change this first launch.
            LauncherActivity.launched = false;
            Intent next = shadowOf(Host.launch()).getNextStartedActivity();
            print("LauncherActivity opened " + next.getComponent().getShortClassName());

            LoaderActivity loader = Robolectric.buildActivity(LoaderActivity.class, next).setup().get();
            // The loader finishes its work later, so its next activity is awaited through
            // Host.await. A null result means it opened nothing, and the MainActivity step is
            // skipped.
            Intent afterLoader = Host.await(() -> shadowOf(loader).getNextStartedActivity());
            print("LoaderActivity: " + loader.statusText.getText() + "; it opened "
                    + (afterLoader == null ? "nothing" : afterLoader.getComponent().getShortClassName()));
            if (afterLoader != null) {
                MainActivity main = Robolectric.buildActivity(MainActivity.class, afterLoader).setup().get();
                print("MainActivity: " + ((TextView) main.findViewById(R.id.info_bar)).getText() + ", "
                        + ((TextView) main.findViewById(R.id.credits_text_view)).getText());
            }

            // launched is not reset before this second launch, so it shows where a repeat start in
            // the same process leads.
            print("Launched again, LauncherActivity opened "
                    + shadowOf(Host.launch()).getNextStartedActivity().getComponent().getShortClassName());

            ConnectivityManager connectivity = (ConnectivityManager)
                    RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
            // Clearing the active network makes the next launch find no connection.
            shadowOf(connectivity).setActiveNetworkInfo(null);
            Activity offline = Host.launch();
            AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
            print("Offline, LauncherActivity shows: " + shadowOf(dialog).getMessage());
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // Idling the main looper runs the work the click posted before isFinishing is read.
            shadowOf(Looper.getMainLooper()).idle();
            print("OK pressed, LauncherActivity finishing: " + offline.isFinishing());
        } finally {
            // The server is stopped even when a step throws, so its port is freed.
            Host.stopServer(server);
        }
    }

    /**
     * Every line is prefixed with "[start]" so the walk's output can be found in the test log.
     */
    private static void print(String line) {
        System.out.println("[start] " + line);
    }
}
