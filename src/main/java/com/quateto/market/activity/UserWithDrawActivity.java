/*
 * Builds a vertical, centred page in code: a text with the amount and a button that posts the
 * amount to cash/apply_tx. A success shows a confirmation toast and closes the page. An error
 * shows the server's message as a toast and leaves the page open, so the user can press again.
 */
package com.quateto.market.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.quateto.utils.ToastUtil;

import java.util.Collections;

import unnamed.ApiClient;
import unnamed.RequestCallback;

/**
 * The withdrawal page: shows the amount handed in as "tx_money", and applies at the server for its
 * withdrawal; once applied, it goes back.
 */
public class UserWithDrawActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The amount string is shown and sent exactly as handed in; a missing extra shows "null"
        // and puts null in the request map.
        String money = getIntent().getStringExtra("tx_money");
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setGravity(Gravity.CENTER);
        TextView moneyText = new TextView(this);
        moneyText.setTextSize(20);
        moneyText.setText("可提现金额：" + money + "元");
        page.addView(moneyText);
        Button apply = new Button(this);
        apply.setText("申请提现");
        // The result type is Object, so the reply body is not read; only success or failure
        // matters.
        apply.setOnClickListener(v -> ApiClient.post("cash/apply_tx", Collections.singletonMap("money", money), Object.class,
                new RequestCallback<Object>() {
                    @Override
                    public void onSuccess(Object result, int actionType) {
                        ToastUtil.show("提现申请已提交");
                        finish();
                    }

                    @Override
                    public void onError(String errorMsg, int errorCode) {
                        ToastUtil.show(errorMsg);
                    }
                }));
        page.addView(apply);
        setContentView(page);
    }
}
