/*
 * Shows IdiomAllusionFragment as the only screen content, added with commitNow so it exists before
 * onCreate returns.
 */
package com.quateto.market.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.quateto.market.fragment.IdiomAllusionFragment;

/**
 * Hosts the allusion grid; the intent's extras are the page's arguments.
 */
public class IdiomAllusionActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IdiomAllusionFragment fragment = new IdiomAllusionFragment();
        // getExtras may be null, in which case the fragment gets no arguments.
        fragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
    }
}
