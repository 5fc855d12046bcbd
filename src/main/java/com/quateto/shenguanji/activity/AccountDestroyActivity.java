package com.quateto.shenguanji.activity;

import com.quateto.shenguanji.web.WebViewActivity;

/**
 * The account deletion page: loads the extra "url".
 */
public class AccountDestroyActivity extends WebViewActivity {
    @Override
    protected String pageUrl() {
        return getIntent().getStringExtra("url");
    }

    @Override
    protected String pageTitle() {
        return "注销账号";
    }
}
