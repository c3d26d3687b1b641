/*
 * Robolectric tests drive the launch path from SplashActivity to MainActivity, the page
 * MainActivity loads, WebBrowserClient's link routing and loading dialog, and the two push paths
 * through OneSignal and NotificationService. Each test builds activities or a service with
 * Robolectric controllers and runs them through their lifecycle. It then checks the outcome
 * through shadows: the next started activity or service that the app recorded, the drawable
 * resource behind the splash image, and the WebView's last loaded URL. Each getNextStartedActivity
 * call takes one recorded intent off the queue, so the asserts must consume them in the order they
 * were started.
 */
package com.veltemex.betclan;

import static android.content.Intent.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ImageView;

import com.onesignal.*;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Must equal MainActivity's default URL, since the first assert in
     * mainShowsHomePageTheUrlExtraOrAPushedUrl compares the no-extra load against it.
     */
    private static final String SITE = "https://www.site.example/";
    private final Application app = RuntimeEnvironment.getApplication();

    private ActivityController<SplashActivity> launch() {
        return Robolectric.buildActivity(SplashActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
    }

    private static int image(SplashActivity splash) {
        // Yields the resource id the ImageView's drawable was inflated from, so tests compare it
        // with R.drawable ids.
        return shadowOf(((ImageView) splash.findViewById(R.id.image)).getDrawable()).getCreatedFromResId();
    }

    private static WebView webView(ActivityController<MainActivity> main) {
        return main.get().findViewById(R.id.webview);
    }

    private void assertStartedMain(String url, int flags) {
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(url, started.getStringExtra("url"));
        assertEquals(flags, started.getFlags());
    }

    @Test
    public void launchShowsSplashThenMainActivityAfterTwoSeconds() {
        SplashActivity splash = launch().get();
        assertEquals(R.drawable.splash, image(splash));
        assertEquals(splash.getColor(R.color.clr_menu_color), splash.getWindow().getStatusBarColor());
        // After 1900 ms nothing has started yet, and after 100 ms more MainActivity has, which
        // pins the splash delay to more than 1900 and at most 2000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(app).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // A plain launch carries no "url" extra and no intent flags.
        assertStartedMain(null, 0);
        assertTrue(splash.isFinishing());
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeLaunchShowsLandscapeSplash() {
        assertEquals(R.drawable.splash_land, image(launch().get()));
    }

    @Test
    public void turningSwapsTheSplashImageWithoutRecreating() {
        ActivityController<SplashActivity> controller = launch();
        SplashActivity splash = controller.get();
        // The "+" qualifier changes only orientation. assertSame below shows the activity instance
        // survives the change and swaps its own image.
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        assertSame(splash, controller.get());
        assertEquals(R.drawable.splash_land, image(splash));
        RuntimeEnvironment.setQualifiers("+port");
        controller.configurationChange();
        assertEquals(R.drawable.splash, image(splash));
    }

    @Test
    public void mainShowsHomePageTheUrlExtraOrAPushedUrl() {
        assertEquals(SITE, shadowOf(webView(Robolectric.buildActivity(MainActivity.class).setup())).getLastLoadedUrl());
        ActivityController<MainActivity> main =
                Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("url", SITE + "chat")).setup();
        assertEquals(SITE + "chat", shadowOf(webView(main)).getLastLoadedUrl());
        assertTrue(webView(main).getSettings().getJavaScriptEnabled());
        main.newIntent(new Intent().putExtra("url", SITE + "news"));
        assertEquals(SITE + "news", shadowOf(webView(main)).getLastLoadedUrl());
    }

    @Test
    public void linksStayInTheWebViewOrOpenOutsideAndADialogCoversLoading() {
        WebView view = webView(Robolectric.buildActivity(MainActivity.class).setup());
        WebBrowserClient client = (WebBrowserClient) shadowOf(view).getWebViewClient();
        // A Facebook OAuth URL, a site page and a site address without a scheme must all stay in
        // the WebView without starting anything.
        for (String url : new String[] {"https://www.facebook.com/dialog/oauth?client_id=1", SITE + "me", "www.site.example/"}) {
            assertFalse(url, client.shouldOverrideUrlLoading(view, url));
            assertNull(url, shadowOf(app).getNextStartedActivity());
        }
        // An image under the site and a foreign host both leave the WebView through an ACTION_VIEW
        // intent carrying the URL.
        for (String url : new String[] {SITE + "images/smalllogo/urls/1.png", "https://other.example/"}) {
            assertTrue(url, client.shouldOverrideUrlLoading(view, url));
            Intent started = shadowOf(app).getNextStartedActivity();
            assertEquals(ACTION_VIEW, started.getAction());
            assertEquals(url, started.getDataString());
        }
        // From here startActivity fails for intents no activity resolves. Returning true for
        // "unknown:x" shows the client absorbs that failure.
        shadowOf(app).checkActivities(true);
        assertTrue(client.shouldOverrideUrlLoading(view, "unknown:x"));
        client.onPageStarted(view, SITE, null);
        assertTrue(client.mProgDlg.isShowing());
        client.onPageFinished(view, SITE);
        assertFalse(client.mProgDlg.isShowing());
    }

    @Test
    public void pushOpenedAfterLaunchStartsMainActivityWithItsUrl() {
        launch();
        OneSignal.openNotification(new OSNotification(new OSNotificationPayload(SITE + "news")));
        assertStartedMain(SITE + "news", FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_REORDER_TO_FRONT);
        // A payload with a null URL opens nothing.
        OneSignal.openNotification(new OSNotification(new OSNotificationPayload(null)));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void pushProcessedByNotificationServiceIsShownAndOpensMainActivity() {
        // shown is a static list, so it is cleared to make index 0 this test's notification.
        OneSignal.shown.clear();
        OneSignal.sendNotification(app, SITE + "chat");
        Intent push = shadowOf(app).getNextStartedService();
        // Resolving through the package manager checks that the declared service, not just the
        // intent, handles the push.
        assertEquals(NotificationService.class.getName(), app.getPackageManager().resolveService(push, 0).serviceInfo.name);
        Robolectric.buildService(NotificationService.class, push).create().startCommand(0, 1);
        OneSignal.openNotification(OneSignal.shown.get(0));
        // This path adds CLEAR_TASK on top of the flags used when a push is opened after launch.
        assertStartedMain(SITE + "chat", FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_REORDER_TO_FRONT | FLAG_ACTIVITY_CLEAR_TASK);
    }
}
