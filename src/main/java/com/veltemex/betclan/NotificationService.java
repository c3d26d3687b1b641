/*
 * Hooks into OneSignal's notification processing so that tapping a pushed notification starts
 * MainActivity with the notification's launch URL passed as the "url" extra. Each incoming
 * notification re-runs OneSignal initialization with that opened-handler attached.
 */
package com.veltemex.betclan;

import android.content.Intent;
import android.util.Log;

import com.onesignal.NotificationExtenderService;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OSNotificationReceivedResult;
import com.onesignal.OneSignal;

public class NotificationService extends NotificationExtenderService {

    @Override
    protected boolean onNotificationProcessing(OSNotificationReceivedResult receivedResult) {
        OneSignal.NotificationOpenedHandler handler = new OneSignal.NotificationOpenedHandler() {
            @Override
            public void notificationOpened(OSNotificationOpenResult result) {
                final String launchUrl = result.notification.payload.launchURL;
                Log.d("splash openhandder:", String.valueOf(launchUrl));
                // Only notifications that carry a launch URL start MainActivity; without one the
                // tap does nothing here.
                if (launchUrl != null) {
                    Log.d("Debug", "Launch URL: " + launchUrl);
                    // open the launch url in your activity

                    Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                    // NEW_TASK is required because the start comes from a service context;
                    // together with CLEAR_TASK any existing task is wiped so MainActivity starts
                    // fresh.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("url", launchUrl);
                    startActivity(intent);
                }
            }
        };

        OneSignal.startInit(this)
                .setNotificationOpenedHandler(handler)
                .init();
        // Returning false lets OneSignal go on to display the notification as usual.
        return false;
    }
}
