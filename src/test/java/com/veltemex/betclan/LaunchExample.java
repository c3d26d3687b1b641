/*
 * Runs the app's start as a user would see it. The launcher Intent builds the splash, two seconds
 * of main-looper time let its timer fire, and then the activity it started is built and the URL it
 * loaded is printed.
 */
package com.veltemex.betclan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

/** The start, with Robolectric as Android: mvn -q test -Dtest=LaunchExample */
@RunWith(RobolectricTestRunner.class)
public class LaunchExample {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Activity splash = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Activity front = start(shadowOf(splash).getNextStartedActivity());
        System.out.println("In front: " + front.getClass().getSimpleName() + ", showing "
                + shadowOf((WebView) front.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws ClassNotFoundException {
        return Robolectric.buildActivity((Class<? extends Activity>)
                Class.forName(intent.getComponent().getClassName()), intent).setup().get();
    }
}
