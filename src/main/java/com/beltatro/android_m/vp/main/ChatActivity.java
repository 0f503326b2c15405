/*
 * Activity that shows a hosted web chat page inside the WebView from activity_chat, with
 * JavaScript turned on for that view.
 */
package com.beltatro.android_m.vp.main;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.beltatro.android_m.R;

public class ChatActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        WebView webView = (WebView) findViewById(R.id.webview);
        webView.loadUrl("https://webchat.7moor.com/wapchat.html?accessId=YOUR_ACCESS_ID&fromUrl=app.mall.example&urlTitle=app_android");
        WebSettings ws = webView.getSettings();
        // The setting is changed after loadUrl is called, which works because loadUrl only starts
        // an asynchronous load.
        ws.setJavaScriptEnabled(true);
    }
}
