/*
 * Holds the result of one withdrawal request: the amount, order number, account and tip text, plus
 * a type, a risk flag with its own tip text, and a contact-tip switch. Getters and setters store
 * and return values unchanged.
 */
package com.quateto.shenguanji.bean;

public class UserWithdrawResultBean {
    /**
     * A double, stored as given with no rounding here.
     */
    private double money;//# 提现金额
    private String prepay;//# 转账订单号
    private String wechat_account;//# 微信账号
    private String withdraw_tips;//# 提现提示
    /**
     * txType and risk are raw ints; no constants here name their values, and both default to 0.
     */
    private int txType;    // 提现类型
    private int risk;// 是否被风控
    private String risk_tips;//  提现被风控 提示文本
    /**
     * An int switch that defaults to 0 on a fresh instance.
     */
    private int contact_tips; //绑定微信提示开关

    public int getContact_tips() {
        return contact_tips;
    }

    public double getMoney() {
        return money;
    }

    public String getPrepay() {
        return prepay;
    }

    public int getRisk() {
        return risk;
    }

    public String getRisk_tips() {
        return risk_tips;
    }

    public int getTxType() {
        return txType;
    }

    public String getWechat_account() {
        return wechat_account;
    }

    public String getWithdraw_tips() {
        return withdraw_tips;
    }

    /**
     * Stores any int; no range is checked.
     */
    public void setContact_tips(int contact_tips) {
        this.contact_tips = contact_tips;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setPrepay(String prepay) {
        this.prepay = prepay;
    }

    public void setRisk(int risk) {
        this.risk = risk;
    }

    public void setRisk_tips(String risk_tips) {
        this.risk_tips = risk_tips;
    }

    public void setTxType(int txType) {
        this.txType = txType;
    }

    public void setWechat_account(String wechat_account) {
        this.wechat_account = wechat_account;
    }

    public void setWithdraw_tips(String withdraw_tips) {
        this.withdraw_tips = withdraw_tips;
    }
}
