/*
 * Shows HomePageFragment as the whole content on first creation.
 */
package com.quateto.shenguanji.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.quateto.shenguanji.fragment.HomePageFragment;

public class HomeActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the activity is recreated, the fragment manager restores the existing home
        // fragment, so adding a second one is skipped.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, HomePageFragment.newInstance()).commitNow();
        }
    }
}
