// Stand-in for the OneSignal SDK's OSNotification.
package com.onesignal;

public class OSNotification {
    public final OSNotificationPayload payload;

    public OSNotification(OSNotificationPayload payload) {
        this.payload = payload;
    }
}
