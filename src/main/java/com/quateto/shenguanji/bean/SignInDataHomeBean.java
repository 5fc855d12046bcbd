package com.quateto.shenguanji.bean;

import java.util.List;

/**
 * The newer sign-in: seven days of gold, each withdrawn on the day it is signed.
 */
public class SignInDataHomeBean {
    private boolean signed_finish;// 今日已签到
    private List<DailyGold> daily_gold;

    public boolean getSigned_finish() {
        return signed_finish;
    }

    public List<DailyGold> getDaily_gold() {
        return daily_gold;
    }

    public static class DailyGold {
        private int day;
        private double money;
        private boolean signed;

        public int getDay() {
            return day;
        }

        public double getMoney() {
            return money;
        }

        public boolean isSigned() {
            return signed;
        }
    }
}
