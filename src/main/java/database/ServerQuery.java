package database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bribetor.catvpnfree.model.Server;

/**
 * Reads the first server of a query and closes it.
 */
public class ServerQuery {

    public static Server findFirst(Cursor cursor, SQLiteDatabase db) {
        Server server = cursor.moveToFirst() ? model.ServerQuery.fromCursor(cursor) : null;
        cursor.close();
        db.close();
        return server;
    }
}
