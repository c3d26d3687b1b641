// Stand-in for the OneSignal SDK's extender service: a push it is started with goes to
// onNotificationProcessing, and is shown when that returns false.
package com.onesignal;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class NotificationExtenderService extends Service {
    public static final String ACTION = "com.onesignal.NotificationExtender";

    protected abstract boolean onNotificationProcessing(OSNotificationReceivedResult receivedResult);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        OSNotificationPayload payload = new OSNotificationPayload(intent.getStringExtra("launchURL"));
        if (!onNotificationProcessing(new OSNotificationReceivedResult(payload))) {
            OneSignal.shown.add(new OSNotification(payload));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
