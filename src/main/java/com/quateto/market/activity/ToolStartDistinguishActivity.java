package com.quateto.market.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.quateto.market.fragment.ToolStartDistinguishFragment;

/**
 * Hosts the distinguish quiz; the intent's extras are the page's arguments.
 */
public class ToolStartDistinguishActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolStartDistinguishFragment fragment = new ToolStartDistinguishFragment();
        fragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
    }
}
