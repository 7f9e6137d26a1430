/*
 * Shows the web signup page in a WebView with JavaScript enabled and adds an up button to the
 * action bar. The back key steps through the page's history before it leaves the activity.
 */
package com.ixritra.adventuregolf.golfapp1;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.webkit.WebView;

public class BackendWebSignupActivity extends Activity {
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_backend_web_signup);

        webView = (WebView) findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);

        webView.loadUrl("https://www.golfcourse.example/register/signup.aspx");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_course_selector, menu);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        System.out.println("yeah here");
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back first walks the WebView's page history. Only when there is no page left to return
        // to does the activity close.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
