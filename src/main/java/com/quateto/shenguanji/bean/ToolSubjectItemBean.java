package com.quateto.shenguanji.bean;

/** One subject of the study banner: its idiom type and its picture. */
public class ToolSubjectItemBean {
    private int type;
    private String url;

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
