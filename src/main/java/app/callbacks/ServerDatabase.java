package app.callbacks;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Base64;

import com.bribetor.catvpnfree.model.Server;

import java.util.ArrayList;

import model.ServerQuery;

/**
 * The "servers" table, filled from the downloaded list file: one row per server line.
 */
public class ServerDatabase extends SQLiteOpenHelper {

    public static ServerDatabase helper;

    public ServerDatabase(Context context) {
        super(context, "servers.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE servers (_id INTEGER PRIMARY KEY AUTOINCREMENT, hostName TEXT, ip TEXT,"
                + " quality INTEGER, speed INTEGER, countryLong TEXT, countryShort TEXT, uptime INTEGER,"
                + " configData TEXT, protocol TEXT, city TEXT, regionName TEXT, lat REAL, lon REAL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void ensureOpen() {
        getWritableDatabase();
    }

    /**
     * Stores one line of the list file: HostName,IP,Score,Ping,Speed,CountryLong,CountryShort,
     * NumVpnSessions,Uptime,TotalUsers,TotalTraffic,LogType,Operator,Message,OpenVPN_ConfigData_Base64.
     * A line without these 15 fields, such as the closing "*", stores nothing.
     */
    public boolean insertServer(String line) {
        String[] fields = line.split(",");
        if (fields.length < 15) {
            return false;
        }
        ContentValues values = new ContentValues();
        values.put("hostName", fields[0]);
        values.put("ip", fields[1]);
        values.put("quality", Long.parseLong(fields[2]));
        values.put("speed", Long.parseLong(fields[4]));
        values.put("countryLong", fields[5]);
        values.put("countryShort", fields[6]);
        values.put("uptime", Long.parseLong(fields[8]));
        values.put("configData", fields[14]);
        values.put("protocol", protocolOf(fields[14]));
        return getWritableDatabase().insert("servers", null, values) != -1;
    }

    /**
     * The config's "proto" directive, tcp for any tcp variant; udp, OpenVPN's default, without one.
     */
    static String protocolOf(String configData) {
        for (String configLine : new String(Base64.decode(configData, Base64.DEFAULT)).split("\n")) {
            String[] words = configLine.trim().split("\\s+");
            if (words.length > 1 && words[0].equals("proto")) {
                return words[1].startsWith("tcp") ? "tcp" : "udp";
            }
        }
        return "udp";
    }

    /**
     * One server per country, the best by quality, ordered by country name.
     */
    public ArrayList<Server> getServers() {
        return query("SELECT * FROM servers s WHERE _id = (SELECT _id FROM servers t"
                + " WHERE t.countryLong = s.countryLong ORDER BY quality DESC LIMIT 1) ORDER BY countryLong", null);
    }

    /**
     * The best server of a country (a countryLong), or null when it has none.
     */
    public Server bestServer(String countryLong) {
        ArrayList<Server> servers = query(
                "SELECT * FROM servers WHERE countryLong = ? ORDER BY quality DESC LIMIT 1", new String[]{countryLong});
        return servers.isEmpty() ? null : servers.get(0);
    }

    public static Server randomServer() {
        ArrayList<Server> servers = helper.query("SELECT * FROM servers ORDER BY RANDOM() LIMIT 1", null);
        return servers.isEmpty() ? null : servers.get(0);
    }

    public ArrayList<Server> query(String sql, String[] args) {
        ArrayList<Server> servers = new ArrayList<>();
        Cursor cursor = getReadableDatabase().rawQuery(sql, args);
        while (cursor.moveToNext()) {
            servers.add(ServerQuery.fromCursor(cursor));
        }
        cursor.close();
        return servers;
    }
}
