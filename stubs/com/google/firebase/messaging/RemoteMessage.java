package com.google.firebase.messaging;

import android.os.Bundle;

/**
 * Stand-in for the Firebase Cloud Messaging message, which no registry here serves. As in the
 * SDK it wraps the data Bundle; the notification part is read from the keys
 * "gcm.notification.title" and "gcm.notification.body".
 */
public class RemoteMessage {
    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    public Notification getNotification() {
        String title = bundle.getString("gcm.notification.title");
        String body = bundle.getString("gcm.notification.body");
        if (title == null && body == null) return null;
        return new Notification(title, body);
    }

    public static class Notification {
        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
