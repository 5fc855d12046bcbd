/*
 * Decodes the idiom with Gson and writes its name, pinyin, meaning, synonyms and antonyms into a
 * single padded TextView that is the whole screen.
 */
package com.quateto.market.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.quateto.shenguanji.bean.ToolStartIdioms.ToolStartIdiomsBean;

/**
 * Shows one idiom, handed in as JSON under "IdiomDate".
 */
public class ToolStartIdiomsDetailsActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView idiomText = new TextView(this);
        idiomText.setPadding(48, 48, 48, 48);
        idiomText.setTextSize(18);
        setContentView(idiomText);
        ToolStartIdiomsBean bean = new Gson().fromJson(getIntent().getStringExtra("IdiomDate"), ToolStartIdiomsBean.class);
        // Gson returns null for a null string, so a missing extra leaves the page blank instead of
        // throwing.
        if (bean != null) {
            idiomText.setText(bean.getName() + "\n" + bean.getPinyin() + "\n\n释义：" + bean.getShiyi()
                    + "\n\n近义词：" + bean.getThesaurus() + "\n反义词：" + bean.getAntonym());
        }
    }
}
