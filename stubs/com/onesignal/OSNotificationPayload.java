// Stand-in for the OneSignal SDK's OSNotificationPayload.
package com.onesignal;

public class OSNotificationPayload {
    public final String launchURL;

    public OSNotificationPayload(String launchURL) {
        this.launchURL = launchURL;
    }
}
