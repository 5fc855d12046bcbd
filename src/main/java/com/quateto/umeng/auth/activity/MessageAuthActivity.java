package com.quateto.umeng.auth.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.quateto.shenguanji.R;

/**
 * The message (SMS) auth page: a titled page with back.
 */
public class MessageAuthActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_auth);
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
    }
}
