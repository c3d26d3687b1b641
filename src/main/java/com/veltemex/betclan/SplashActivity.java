/*
 * Shows a splash image for the current orientation, starts the ad and push-notification SDKs, and
 * colors the status bar, then opens MainActivity after two seconds and finishes. A notification
 * that is opened with a launch URL instead starts MainActivity with that URL in the "url" extra
 * and finishes the splash at once. Both the startup code and onConfigurationChanged pick their
 * images through getImg. The "userinfo" preferences and an editor on them are opened during
 * creation and held in fields.
 */
package com.veltemex.betclan;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.MobileAds;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

public class SplashActivity extends Activity {

    SharedPreferences sp;
    SharedPreferences.Editor ed;

    private FrameLayout layout;
    private ImageView imageView;
    private static final String TAG = "MyApp";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");

        layout = findViewById(R.id.container);

        imageView = findViewById(R.id.image);

        OneSignal.startInit(this).init();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.clr_menu_color));
        }

        // The orientation is read once here; a square or undefined orientation matches neither
        // branch and leaves whatever image the layout sets.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // In portrait
            imageView.setImageDrawable(getImg(R.drawable.splash));
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // In landscape
            imageView.setImageDrawable(getImg(R.drawable.splash_land));
        }

        sp = getSharedPreferences("userinfo", MODE_PRIVATE);
        ed = sp.edit();

        String lang = sp.getString("lang","");
        if(lang.equals("")){

        }

        OneSignal.NotificationOpenedHandler handler = new OneSignal.NotificationOpenedHandler() {
            @Override
            public void notificationOpened(OSNotificationOpenResult result) {
                // When launchURL is null the handler does nothing, and the delayed runnable below
                // still opens MainActivity without a URL.
                final String launchUrl = result.notification.payload.launchURL;
                Log.d("splash openhandder1:", String.valueOf(launchUrl));
                if (launchUrl != null) {
                    Log.d("Debug", "Launch URL: " + launchUrl);
                    // open the launch url in your activity

                    Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                    // REORDER_TO_FRONT brings an already running MainActivity forward instead of
                    // stacking a second copy.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    intent.putExtra("url", launchUrl);

                    startActivity(intent);
                    // Finishing here makes isFinishing() true, so the delayed runnable skips its
                    // own start of MainActivity.
                    finish();
                }
            }
        };

        OneSignal.startInit(this).setNotificationOpenedHandler(handler)
                .init();

        // Passing false keeps the status bar visible and colored rather than hiding it.
        removeStatusBar(false);
        // The Handler is created on the main thread in onCreate, so the runnable runs there after
        // 2000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // If the activity is already finishing, for example after the notification handler
                // ran, no second MainActivity is started, though finish() is still called.
                if (!isFinishing()) startActivity(new Intent(SplashActivity.this, MainActivity.class));
                finish();
            }
        }, 2000);
    }


    /**
     * Android calls this only when the manifest lets the activity handle orientation changes
     * itself; otherwise the activity is recreated and onCreate picks the image.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // In portrait
            imageView.setImageDrawable(getImg(R.drawable.splash));
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // In landscape
            imageView.setImageDrawable(getImg(R.drawable.splash_land));
        }
    }

    /**
     * Uses ContextCompat on API 21 and above and the older Resources.getDrawable below it.
     */
    private Drawable getImg(int resId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return ContextCompat.getDrawable(this, resId);
        } else {
            return getResources().getDrawable(resId);
        }
    }

    public void removeStatusBar(boolean isFullScreen) {
        if (isFullScreen) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            Window window = getWindow();
            // Drawing system bar backgrounds with translucency cleared is what lets
            // setStatusBarColor below take effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
// clear FLAG_TRANSLUCENT_STATUS flag:
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(getResources().getColor(R.color.clr_menu_color));
            }

        }
    }
}
