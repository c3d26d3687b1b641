/*
 * Routes WebView navigation. The site's own pages and a fixed set of third-party login and
 * chat-widget pages load inside the WebView, while everything else is handed to an external app
 * through an ACTION_VIEW intent. It also shows a blocking "Loading..." dialog from each page start
 * until that page finishes.
 */
package com.veltemex.betclan;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebBrowserClient extends WebViewClient {
    public Context context;
    public ProgressDialog mProgDlg;
    public WebBrowserClient(Context ctx) {
        context = ctx;
        mProgDlg = new ProgressDialog(context);
        // The user cannot cancel the dialog, so it stays until onPageFinished dismisses it.
        mProgDlg.setCancelable(false);
        mProgDlg.setMessage("Loading...");
    }
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        String scheme = Uri.parse(url).getScheme();
        Log.d("WebView1", url);
        // Returning the superclass result lets the WebView load the URL itself. These substring
        // matches keep OAuth and login flows inside the WebView so that the login completes there.
        if (scheme != null && url.contains("www.facebook.com/dialog/oauth?client_id")) {
            return super.shouldOverrideUrlLoading(view, url);
        } else if (scheme != null && url.contains("facebook.com/v2.8/dialog/oauth")) {
            return super.shouldOverrideUrlLoading(view, url);
        } else if (scheme != null && url.contains("m.facebook.com/login.php?skip_api_login")) {
            return super.shouldOverrideUrlLoading(view, url);
        }  else if (scheme != null && url.contains("m.facebook.com/checkpoint/?next")) {
            return super.shouldOverrideUrlLoading(view, url);
        } else if (scheme != null && url.contains("api.twitter.com/oauth/authenticate?oauth_token")) {
            return super.shouldOverrideUrlLoading(view, url);
        } else if (scheme != null && url.contains("https://accounts.google.com/o/oauth2/auth?client_id")) {
            return super.shouldOverrideUrlLoading(view, url);
        } else if (scheme != null && url.contains("accounts.youtube.com/accounts/SetSID?ssdc")) {
            return super.shouldOverrideUrlLoading(view, url);
        } else if (scheme != null && url.contains("api.twitter.com/login/error?username_or_email")) {
            return super.shouldOverrideUrlLoading(view, url);
        } else if (scheme != null && url.contains("flyzoo")) {
            // Works for web pages
            return super.shouldOverrideUrlLoading(view, url);
        } else if (scheme != null && url.contains("https://www.site.example/images/smalllogo/urls/")) {
            // This check must stay ahead of the generic one below, because these image URLs also
            // contain the site prefix and would otherwise load inside the WebView.
            Log.d("WebView", "overriden");
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // A missing handler app is ignored, and true is still returned, so the WebView does
            // not load the URL either.
            try { context.startActivity(intent); } catch (ActivityNotFoundException e) { }
            return true;
        } else if (scheme != null && !url.contains("https://www.site.example/")) {
            // Works for web pages
            Log.d("WebView", "overriden");
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            try { context.startActivity(intent); } catch (ActivityNotFoundException e) { }
            return true;
        }else{
            // Reached for the site's own URLs and for any URL without a parseable scheme; the
            // WebView loads these itself.
            return super.shouldOverrideUrlLoading(view, url);
        }
    }


    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Shown on every page start, including redirects; onPageFinished dismisses it only if it
        // is currently showing.
        mProgDlg.show();
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (mProgDlg != null) {
            if (mProgDlg.isShowing()) {
                mProgDlg.dismiss();
            }
        }
        super.onPageFinished(view, url);
    }

}
