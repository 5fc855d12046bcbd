/*
 * Shows a dialog holding a WebView that loads the url given to showDialog, with a close button
 * that only dismisses it. The url is stored before show because onCreateView reads it when it
 * builds the view.
 */
package com.quateto.shenguanji.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.quateto.shenguanji.R;

/**
 * The rules page, loaded from its url in a WebView.
 */
public class RulesH5DialogFragment extends DialogFragment {
    private String url;

    public static RulesH5DialogFragment newInstance() {
        return new RulesH5DialogFragment();
    }

    public boolean isShowing() {
        return isAdded();
    }

    public void showDialog(FragmentManager manager, String url, String tag) {
        this.url = url;
        show(manager, tag);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_rules_h5, container, false);
        WebView webView = view.findViewById(R.id.web_rules);
        // A plain WebViewClient keeps link taps inside this WebView instead of handing them to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        // With a null url the WebView stays blank.
        if (url != null) {
            webView.loadUrl(url);
        }
        view.findViewById(R.id.btn_rules_close).setOnClickListener(v -> dismiss());
        return view;
    }
}
