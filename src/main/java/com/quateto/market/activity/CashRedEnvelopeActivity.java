/*
 * Puts a new CashRedEnvelopeFragment over the whole content area, committed at once, and keeps a
 * reference to it so key events can reach it.
 */
package com.quateto.market.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatActivity;

import com.quateto.market.fragment.CashRedEnvelopeFragment;

/**
 * Hosts the cash red-envelope page; the back key goes to the page, which decides whether to close.
 */
public class CashRedEnvelopeActivity extends AppCompatActivity {
    private CashRedEnvelopeFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragment = new CashRedEnvelopeFragment();
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            fragment.onKeyBack();
            // Returning true consumes the key, so back never reaches the default handling; closing
            // is left to the fragment's onKeyBack.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
