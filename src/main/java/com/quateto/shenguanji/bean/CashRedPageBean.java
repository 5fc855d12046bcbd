/*
 * Carries the cash red-envelope page as the server sends it, with its sign-in days as nested
 * SignDay items. No constructor or setter assigns any field, so the values arrive from outside the
 * class. A field missing from the data keeps its Java default of false, 0, 0.0 or null, and that
 * includes both lists.
 */
package com.quateto.shenguanji.bean;

import java.util.List;

/**
 * The cash red-envelope page, from the server's cash/page.
 */
public class CashRedPageBean {
    private boolean is_first; //新手红包已领
    private String guize_url; //规则页
    private String user_money; //现金余额
    /**
     * Unlike user_money, which is text, this is a double, so it can be compared or shown as a
     * number directly.
     */
    private double diff_money; //距提现还差
    private int video_red_num; //剩余视频红包
    private int use_day; //活动第几天
    private boolean is_apply_tx; //已申请提现
    private List<String> roll_data; //滚动播报
    private List<SignDay> sign_data; //签到天数

    public boolean isIs_first() {
        return is_first;
    }

    public String getGuize_url() {
        return guize_url;
    }

    public String getUser_money() {
        return user_money;
    }

    public double getDiff_money() {
        return diff_money;
    }

    public int getVideo_red_num() {
        return video_red_num;
    }

    public int getUse_day() {
        return use_day;
    }

    public boolean isIs_apply_tx() {
        return is_apply_tx;
    }

    public List<String> getRoll_data() {
        return roll_data;
    }

    public List<SignDay> getSign_data() {
        return sign_data;
    }

    /**
     * One sign-in day, holding its number, its amount as text and whether it is signed.
     */
    public static class SignDay {
        private int day;
        private String money;
        private boolean is_sign;

        public int getDay() {
            return day;
        }

        public String getMoney() {
            return money;
        }

        public boolean isIs_sign() {
            return is_sign;
        }
    }
}
