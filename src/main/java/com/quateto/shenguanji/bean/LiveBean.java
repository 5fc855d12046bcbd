package com.quateto.shenguanji.bean;

/**
 * The user's lives, from the server's home data and the life request.
 */
public class LiveBean {
    private int power_num; //体力
    private int free_power_num; //免费领取次数
    private String free_power_num_admin; //免费领取开关，"1" 为开

    public int getPower_num() {
        return power_num;
    }

    public int getFree_power_num() {
        return free_power_num;
    }

    public String getFree_power_num_admin() {
        return free_power_num_admin;
    }
}
