package com.quateto.shenguanji.bean;

/**
 * Result of the 1-yuan target withdrawal and of the RTA cash withdrawal.
 */
public class TargetWithdrawResultBean {
    private String money;//# 提现金额

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
