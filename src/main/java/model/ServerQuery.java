/*
 * Builds a Server from the cursor's current row of the "servers" table. Columns are found by name,
 * so their order in the table does not matter, and a missing column makes getColumnIndexOrThrow
 * throw. The duplicate country fields and the display strings are derived here.
 */
package model;

import android.database.Cursor;

import com.bribetor.catvpnfree.model.Server;

/**
 * A Server read from a row of the "servers" table.
 */
public class ServerQuery extends Server {

    public static ServerQuery fromCursor(Cursor cursor) {
        ServerQuery server = new ServerQuery();
        server.hostName = cursor.getString(cursor.getColumnIndexOrThrow("hostName"));
        server.ip = cursor.getString(cursor.getColumnIndexOrThrow("ip"));
        server.countryLong = cursor.getString(cursor.getColumnIndexOrThrow("countryLong"));
        server.countryName = server.countryLong;
        server.countryShort = cursor.getString(cursor.getColumnIndexOrThrow("countryShort"));
        server.country = server.countryShort;
        server.countryCode = server.countryShort;
        server.uptime = cursor.getLong(cursor.getColumnIndexOrThrow("uptime"));
        // The numeric speed column is read as text into size.
        server.size = cursor.getString(cursor.getColumnIndexOrThrow("speed"));
        server.configData = cursor.getString(cursor.getColumnIndexOrThrow("configData"));
        server.protocolType = cursor.getString(cursor.getColumnIndexOrThrow("protocol"));
        // The column holds "tcp" or "udp" as protocolOf stored it, so "tcp" becomes "TCP" for
        // display.
        server.protocol = server.protocolType.toUpperCase();
        server.city = cursor.getString(cursor.getColumnIndexOrThrow("city"));
        // insertServer leaves city and regionName unset, so a freshly loaded row has no city and
        // serverInfo stays null. Once a city such as "Osaka" in the region "Osaka" is stored,
        // serverInfo reads "Osaka, Osaka".
        if (server.city != null) {
            server.serverInfo = server.city + ", " + cursor.getString(cursor.getColumnIndexOrThrow("regionName"));
        }
        return server;
    }
}
