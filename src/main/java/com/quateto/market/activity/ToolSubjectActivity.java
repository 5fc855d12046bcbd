/*
 * Fills the content area with a new ToolSubjectFragment, added synchronously by commitNow.
 */
package com.quateto.market.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.quateto.market.fragment.ToolSubjectFragment;

/**
 * Hosts the study subjects; the intent's extras are the page's arguments.
 */
public class ToolSubjectActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolSubjectFragment fragment = new ToolSubjectFragment();
        // The fragment's arguments are the intent's extras, or none when the intent carries no
        // extras.
        fragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
    }
}
