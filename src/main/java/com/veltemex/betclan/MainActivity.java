package com.veltemex.betclan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows the site in a WebView, or the page named by the Intent extra "url" that a push brings.
 */
public class MainActivity extends Activity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebBrowserClient(this));

        String url = getIntent().getStringExtra("url");
        webView.loadUrl(url != null ? url : "https://www.site.example/");
    }

    // A push handler's REORDER_TO_FRONT brings a running MainActivity back with a new Intent.
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        String url = intent.getStringExtra("url");
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
