package com.quateto.market.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The withdrawal page: shows the amount handed in as "tx_money".
 */
public class UserWithDrawActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView moneyText = new TextView(this);
        moneyText.setGravity(Gravity.CENTER);
        moneyText.setTextSize(20);
        moneyText.setText("可提现金额：" + getIntent().getStringExtra("tx_money") + "元");
        setContentView(moneyText);
    }
}
