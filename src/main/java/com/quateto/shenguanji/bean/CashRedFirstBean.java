package com.quateto.shenguanji.bean;

/**
 * The new user's first cash red envelope, from the server's cash/guide.
 */
public class CashRedFirstBean {
    private String money;

    public String getMoney() {
        return money;
    }
}
