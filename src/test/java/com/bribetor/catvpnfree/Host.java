package com.bribetor.catvpnfree;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;
import java.util.function.Supplier;

import app.callbacks.ServerDatabase;
import stubserver.StandInServer;

/** What the tests and the start share: the stand-in server, the launcher intent, waiting on the main looper. */
public final class Host {

    private Host() {
    }

    /** Starts the stand-in list and geo server on a free loopback port and points http.redirect at it. */
    public static HttpServer startServer() throws Exception {
        HttpServer server = StandInServer.start(0);
        System.setProperty("http.redirect", "http://127.0.0.1:" + server.getAddress().getPort());
        return server;
    }

    public static void stopServer(HttpServer server) {
        server.stop(0);
        System.clearProperty("http.redirect");
    }

    /** Starts the activity that the manifest's MAIN/LAUNCHER intent resolves to. */
    public static Activity launch() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main looper, its clock moving on, until the supplier gives a value or 10 s pass. */
    public static <T> T await(Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            T result = value.get();
            if (result != null) {
                return result;
            }
            Thread.sleep(50);
        }
        return null;
    }

    /** Stores the stand-in server's sample list as LoaderActivity does, skipping its two header lines. */
    public static void loadSampleList() throws Exception {
        List<String> lines = Files.readAllLines(Paths.get("stubs/stubserver/vpnlist.txt"));
        for (String line : lines.subList(2, lines.size())) {
            ServerDatabase.helper.insertServer(line);
        }
    }
}
