package db;

import android.content.Context;

import app.callbacks.ServerDatabase;

/**
 * The server database opened from a given context.
 */
public class ServerQuery extends ServerDatabase {

    public ServerQuery(Context context) {
        super(context);
    }
}
