package com.quateto.shenguanji.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.quateto.shenguanji.R;

/**
 * The lottery page: a titled page with back, whose result is RESULT_OK.
 */
public class LotteryActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lottery);
        setResult(RESULT_OK);
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
    }
}
