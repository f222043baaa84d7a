// Stand-in for Firebase Cloud Messaging's RemoteMessage: a message read from the delivering intent's extras.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.Map;

import collection.CompactMap;

public class RemoteMessage {
    public final Bundle k;

    public RemoteMessage(Bundle bundle) {
        this.k = bundle;
    }

    /** The data payload: every extra except "from" and the notification's "gcm." keys. */
    public Map<String, String> getData() {
        CompactMap data = new CompactMap();
        for (String key : k.keySet()) {
            if (!key.equals("from") && !key.startsWith("gcm.")) {
                data.put(key, k.getString(key));
            }
        }
        return data;
    }

    /** The notification part (getNotification), or null when the message carries no notification body. */
    public Notification q() {
        String body = k.getString("gcm.notification.body");
        return body == null ? null : new Notification(body);
    }

    public static class Notification {
        /** The body text. */
        public final String k;

        Notification(String body) {
            this.k = body;
        }
    }
}
