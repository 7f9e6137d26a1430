package com.ixritra.adventuregolf.golfapp1;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows the page whose address arrives in the "theURL" extra (privacy policy, bug report form).
 */
public class WebSettings extends Activity {
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_settings);

        webView = (WebView) findViewById(R.id.webview);
        webView.loadUrl(getIntent().getStringExtra("theURL"));
    }
}
