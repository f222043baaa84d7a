package task;

import android.os.Handler;
import android.os.Looper;

import com.bribetor.catvpnfree.model.Server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

import app.vpn.service.DispatchRunnable;
import http.HttpClient;
import json.JsonHolder;
import records.ServerRecord;

/**
 * Posts the IPs of the record's servers to the geo lookup as [{"query": ip}, ...] and hands the
 * JSON array it answers to DispatchRunnable kind 15 on the main thread.
 */
public class ServerTask implements Runnable {

    public ServerRecord record;
    public final String url;

    public ServerTask(ServerRecord record, String url) {
        this.record = record;
        this.url = url;
    }

    @Override
    public void run() {
        try {
            JSONArray queries = new JSONArray();
            for (Object server : record.servers) {
                queries.put(new JSONObject().put("query", ((Server) server).ip));
            }
            HttpURLConnection connection = new HttpClient().open(url);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(queries.toString().getBytes("UTF-8"));
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                in.transferTo(body);
            }
            JSONArray answer = new JSONArray(body.toString("UTF-8"));
            new Handler(Looper.getMainLooper()).post(new DispatchRunnable(15, this, new JsonHolder(answer)));
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            finish();
        }
    }

    /**
     * Ends the task: a later delivery finds no record and updates nothing.
     */
    public void finish() {
        record = null;
    }
}
