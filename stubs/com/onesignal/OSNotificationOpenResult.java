// Stand-in for the OneSignal SDK's OSNotificationOpenResult.
package com.onesignal;

public class OSNotificationOpenResult {
    public final OSNotification notification;

    public OSNotificationOpenResult(OSNotification notification) {
        this.notification = notification;
    }
}
