/*
 * Builds a padded TextView as its whole screen and posts the id from the intent to tool/allusion.
 * On success it fills the view with the title, a blank line and the content; on failure it shows
 * the server's message as a toast.
 */
package com.quateto.market.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.quateto.market.bean.IdiomAllusionBean;
import com.quateto.utils.ToastUtil;

import java.util.Collections;

import unnamed.ApiClient;
import unnamed.RequestCallback;

/**
 * Asks the server for the allusion whose id is handed in as "diom_id" and shows it.
 */
public class AllusionDetailActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView allusionText = new TextView(this);
        allusionText.setPadding(48, 48, 48, 48);
        allusionText.setTextSize(18);
        setContentView(allusionText);
        // The request body has the single key "id"; a missing extra puts null there, which
        // singletonMap allows.
        ApiClient.post("tool/allusion", Collections.singletonMap("id", getIntent().getStringExtra("diom_id")),
                IdiomAllusionBean.class, new RequestCallback<IdiomAllusionBean>() {
                    @Override
                    public void onSuccess(IdiomAllusionBean result, int actionType) {
                        allusionText.setText(result.getTitle() + "\n\n" + result.getContent());
                    }

                    @Override
                    public void onError(String errorMsg, int errorCode) {
                        ToastUtil.show(errorMsg);
                    }
                });
    }
}
