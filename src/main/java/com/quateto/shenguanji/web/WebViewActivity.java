/*
 * Shows a web page under an optional header, whose parts are set from intent extras in onCreate.
 * The url and title come through pageUrl and pageTitle, which a subclass can override to supply
 * its own. Back first steps through the WebView's history and leaves the page only when there is
 * none.
 */
package com.quateto.shenguanji.web;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.quateto.shenguanji.R;

/**
 * A titled page that loads the url of its extras in a WebView (extras Url, Title, showHead, Task,
 * isShowClose).
 */
public class WebViewActivity extends AppCompatActivity {
    protected WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        findViewById(R.id.ll_head).setVisibility(getIntent().getBooleanExtra("showHead", true) ? View.VISIBLE : View.GONE);
        // When hidden, close is INVISIBLE rather than GONE, so it still keeps its space in the
        // header.
        findViewById(R.id.tv_close).setVisibility(getIntent().getBooleanExtra("isShowClose", false) ? View.VISIBLE : View.INVISIBLE);
        findViewById(R.id.tv_close).setOnClickListener(v -> finish());
        findViewById(R.id.tv_back).setOnClickListener(v -> onBackPressed());
        ((TextView) findViewById(R.id.tv_title)).setText(pageTitle());
        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        String url = pageUrl();
        // With no Url extra the page stays blank rather than loading a null url.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    protected String pageUrl() {
        return getIntent().getStringExtra("Url");
    }

    protected String pageTitle() {
        return getIntent().getStringExtra("Title");
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
