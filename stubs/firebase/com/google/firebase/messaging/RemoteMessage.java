// Stand-in for com.google.firebase.messaging.RemoteMessage of Firebase (firebase-messaging),
// compiled into the app in place of that library. Only the members the app uses, plus public
// constructors for tests.
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * A push message: its sender, its data and, if it has one, its notification.
 */
public class RemoteMessage {

    public static class Notification {
        private final String title;
        private final String body;

        public Notification(String title, String body) {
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

    private final String from;
    private final Map<String, String> data;
    private final Notification notification;

    /**
     * @param data         the message's data (may be empty)
     * @param notification null for a data-only message
     */
    public RemoteMessage(String from, Map<String, String> data, Notification notification) {
        this.from = from;
        this.data = Collections.unmodifiableMap(new HashMap<>(data));
        this.notification = notification;
    }

    public String getFrom() {
        return from;
    }

    public Map<String, String> getData() {
        return data;
    }

    /**
     * @return null for a data-only message
     */
    public Notification getNotification() {
        return notification;
    }
}
