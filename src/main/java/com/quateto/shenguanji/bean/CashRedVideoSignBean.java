package com.quateto.shenguanji.bean;

/**
 * What one watched video red envelope gave, from the server's cash/action.
 */
public class CashRedVideoSignBean {
    private String money; //本次获得
    private int video_red_num; //剩余视频红包

    public String getMoney() {
        return money;
    }

    public int getVideo_red_num() {
        return video_red_num;
    }
}
