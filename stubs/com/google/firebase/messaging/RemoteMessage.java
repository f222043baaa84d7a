// Stand-in for Firebase Cloud Messaging's RemoteMessage: a message read from the delivering intent's extras.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.Map;

import collection.CompactMap;

public class RemoteMessage {
    public final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    /** The data payload: every extra except "from" and the notification's "gcm." keys. */
    public Map<String, String> getData() {
        CompactMap data = new CompactMap();
        for (String key : bundle.keySet()) {
            if (!key.equals("from") && !key.startsWith("gcm.")) {
                data.put(key, bundle.getString(key));
            }
        }
        return data;
    }

    /** The notification part, or null when the message carries no notification body. */
    public Notification getNotification() {
        String body = bundle.getString("gcm.notification.body");
        return body == null ? null : new Notification(body);
    }

    public static class Notification {
        private final String body;

        Notification(String body) {
            this.body = body;
        }

        /** The body text. */
        public String getBody() {
            return body;
        }
    }
}
