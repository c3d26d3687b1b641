// Stand-in for the OneSignal push SDK's 3.x API, which can't be had here. sendNotification stands
// for the push server; openNotification for the user tapping a notification.
package com.onesignal;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class OneSignal {

    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    /** The notifications on display. */
    public static final List<OSNotification> shown = new ArrayList<OSNotification>();
    private static NotificationOpenedHandler openedHandler;

    public static Builder startInit(Context context) {
        return new Builder();
    }

    /** Hands a push to the app's extender service. */
    public static void sendNotification(Context context, String launchURL) {
        context.startService(new Intent(NotificationExtenderService.ACTION)
                .setPackage(context.getPackageName()).putExtra("launchURL", launchURL));
    }

    public static void openNotification(OSNotification notification) {
        if (openedHandler != null) {
            openedHandler.notificationOpened(new OSNotificationOpenResult(notification));
        }
    }

    public static class Builder {
        private NotificationOpenedHandler handler;

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            this.handler = handler;
            return this;
        }

        /** Makes this builder's handler, or none, the current one. */
        public void init() {
            openedHandler = handler;
        }
    }
}
