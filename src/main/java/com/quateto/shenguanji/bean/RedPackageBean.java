package com.quateto.shenguanji.bean;

/**
 * A red pack from the home data's popup list.
 */
public class RedPackageBean {
    private String title; //标题
    private String money; //金额

    public String getTitle() {
        return title;
    }

    public String getMoney() {
        return money;
    }
}
