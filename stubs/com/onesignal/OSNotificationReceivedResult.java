// Stand-in for the OneSignal SDK's OSNotificationReceivedResult.
package com.onesignal;

public class OSNotificationReceivedResult {
    public final OSNotificationPayload payload;

    public OSNotificationReceivedResult(OSNotificationPayload payload) {
        this.payload = payload;
    }
}
