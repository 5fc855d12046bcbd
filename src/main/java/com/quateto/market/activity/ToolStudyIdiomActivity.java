/*
 * Shows a fresh ToolStudyIdiomFragment as the only content, committed with commitNow so the
 * fragment is attached before onCreate returns.
 */
package com.quateto.market.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.quateto.market.fragment.ToolStudyIdiomFragment;

/**
 * Hosts the idiom study page; the intent's extras are the page's arguments.
 */
public class ToolStudyIdiomActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolStudyIdiomFragment fragment = new ToolStudyIdiomFragment();
        // If the intent has no extras, getExtras gives null and the fragment has no arguments.
        fragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
    }
}
