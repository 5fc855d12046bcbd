/*
 * Fills the whole content area with a fresh ToolStartIdiomsFragment, committed synchronously so it
 * is in place when onCreate ends.
 */
package com.quateto.market.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.quateto.market.fragment.ToolStartIdiomsFragment;

/**
 * Hosts the idiom list; the intent's extras are the page's arguments.
 */
public class ToolStartIdiomsActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolStartIdiomsFragment fragment = new ToolStartIdiomsFragment();
        // The fragment reads the same keys that the caller put in the intent.
        fragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
    }
}
