// Stand-in for Firebase Cloud Messaging's RemoteMessage: a message read from the delivering intent's extras.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.Map;

import collection.CompactMap;

public class RemoteMessage {
    private static final String KEY_NOTIFICATION_BODY = "gcm.notification.body";

    public final Bundle k;
    private CompactMap data;

    public RemoteMessage(Bundle bundle) {
        this.k = bundle;
    }

    /** The data payload: every string extra except "from" and the reserved "google." and "gcm." keys. */
    public Map<String, String> getData() {
        if (data == null) {
            CompactMap map = new CompactMap();
            for (String key : k.keySet()) {
                Object value = k.get(key);
                if (value instanceof String && !key.equals("from")
                        && !key.startsWith("google.") && !key.startsWith("gcm.")) {
                    map.put(key, (String) value);
                }
            }
            data = map;
        }
        return data;
    }

    /** The notification part (getNotification), or null when the message carries no notification body. */
    public Notification q() {
        if (!k.containsKey(KEY_NOTIFICATION_BODY)) {
            return null;
        }
        return new Notification(k.getString(KEY_NOTIFICATION_BODY));
    }

    public static class Notification {
        /** The body text. */
        public final String k;

        Notification(String body) {
            this.k = body;
        }
    }
}
