package com.quateto.shenguanji.activity;

import com.quateto.shenguanji.web.WebViewActivity;

/**
 * The red-envelope rain page: loads the extra "url".
 */
public class HbyActivity extends WebViewActivity {
    @Override
    protected String pageUrl() {
        return getIntent().getStringExtra("url");
    }

    @Override
    protected String pageTitle() {
        return "红包雨";
    }
}
