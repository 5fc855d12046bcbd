package com.quateto.market.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.orhanobut.hawk.Hawk;
import com.quateto.market.fragment.ToolStartDistinguishFragment;

/**
 * Hosts the distinguish quiz; the intent's extras are the page's arguments. Each opening counts in
 * KEY_CP_AD_OPEN_ANSWER2, so home shows its full-screen ad on the first return (HomePageFragment.onResume).
 */
public class ToolStartDistinguishActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Hawk.put("KEY_CP_AD_OPEN_ANSWER2", Hawk.get("KEY_CP_AD_OPEN_ANSWER2", 0) + 1);
        ToolStartDistinguishFragment fragment = new ToolStartDistinguishFragment();
        fragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
    }
}
