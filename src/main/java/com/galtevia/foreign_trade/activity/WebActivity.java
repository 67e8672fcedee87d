/*
 * Shows a web page in an in-app WebView. actionStart puts the title and url into the intent,
 * initView loads the url and initTooBar sets the bar title, both reading from that same intent.
 */
package com.galtevia.foreign_trade.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galtevia.foreign_trade.R;
import com.galtevia.foreign_trade.base.BaseTooBarActivity;

/**
 * Shows the page at extra "url" under the toolbar title from extra "title".
 */
public class WebActivity extends BaseTooBarActivity {

    private WebView mWebView;

    public static void actionStart(Context context, String title, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    public int setContentViewID() {
        return R.layout.activity_web;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mWebView = findViewById(R.id.web_view);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps links loading inside this WebView instead of handing them to
        // a browser app.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void initTooBar() {
        setTitle(getIntent().getStringExtra("title"));
    }

    @Override
    protected void onDestroy() {
        // Frees the WebView's resources when the screen closes, before the activity's own teardown
        // runs.
        mWebView.destroy();
        super.onDestroy();
    }
}
