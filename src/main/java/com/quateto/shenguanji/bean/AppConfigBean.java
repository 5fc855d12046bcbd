/*
 * Holds the app's runtime configuration as one flat, mutable object of int and boolean switches,
 * counters, URLs and a nested user record, read through getters and written through setters that
 * store values unchanged. Several fields start from an initializer rather than the Java default,
 * so a fresh instance already has some switches on. It implements Parcelable, but writeToParcel
 * and the Parcel constructor move just one byte, so a copy rebuilt from a Parcel has every other
 * field at its initializer or default. UserDataBean holds the user's profile and balance fields
 * and is not itself Parcelable.
 */
package com.quateto.shenguanji.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AppConfigBean implements Parcelable {
    /**
     * CREATOR is the static field that Android's Parcel machinery looks up to rebuild instances;
     * createFromParcel hands the Parcel to the protected constructor.
     */
    public static final Creator<AppConfigBean> CREATOR = new Creator<AppConfigBean>() {
        @Override
        public AppConfigBean createFromParcel(Parcel in) {
            return new AppConfigBean(in);
        }

        @Override
        public AppConfigBean[] newArray(int size) {
            // Returns an array of the requested length with every slot null, for Android to fill.
            return new AppConfigBean[size];
        }
    };
    /**
     * app_status has no comment or named constants here; getApp_status returns the raw int, 0 if
     * it was never set.
     */
    private int app_status;
    private String app_stop_url; //维护换域名地址
    private int app_home_cqp_time;//插屏广告显示频次
    private String tool_h5_url;//工具用的h5地址
    private int tool_switch;
    private int ad_switch;//广告开关 0:关 ；1:开
    /**
     * Initialized so getSplashScreenPicUrl does not return null on a fresh instance, unless
     * setSplash_screen_pic_url later stores null.
     */
    private String splash_screen_pic_url = "";//开屏广告图片
    /**
     * Kept as a String rather than a number, so no numeric range or format is checked here.
     */
    private String withdraw_gold;//红包余额提现
    /**
     * Holds a reference to the nested user record; null until setUserData is called or the field
     * is filled.
     */
    private UserDataBean user_data;
    /**
     * is_guide is a String, not a boolean, so callers compare its text rather than testing a flag.
     */
    private String is_guide;
    private int red_switch;//红包开关 0:关 ；1:开
    private int reward_video_switch;//视频广告开关 0:关 ；1:开
    /**
     * ad_cqp_switch, ad_qbsp_switch and ad_xxl_switch start at 1, and nothing in this class
     * reassigns them, since they have getters but no setters.
     */
    private int ad_cqp_switch = 1;//插屏广告开关 0:关 ；1:开
    private int ad_qbsp_switch = 1;//全屏视频广告开关 0:关 ；1:开
    private int ad_xxl_switch = 1;//信息流广告开关 0:关 ；1:开
    /**
     * video_text_tips_switch has a getter but no setter, so within this class it stays at its
     * default of 0.
     */
    private int video_text_tips_switch;//视频文字提示开关 0:关 ；1:开
    private int red_need_news_num;//领取当前红包需要完成的新闻数量
    /**
     * A boolean, unlike the int switches around it; it is read through isAppOpenScreenSwitch and
     * written through setApp_open_screen_switch.
     */
    private boolean app_open_screen_switch;//开屏广告开关
    /**
     * Exposed as getAdHeGui and setAdHeGui rather than under the field's own name.
     */
    private int compliance_switch;//广告合规开关 1 : 开启 0: 关闭
    private boolean is_show_wechat_sign_in;//微信登录按钮开关
    private boolean is_show_zfb_sign_in;//支付宝登录按钮开关
    private boolean renwu_cp;//任务的插屏开关
    private boolean qiandao_cp;//签到的插屏开关
    private boolean cp_shouye;//首页的插屏开关
    private boolean use_test_ad;//使用测试广告
    private boolean is_rta_target;//上报rta数据
    private boolean rta_is_tx;
    private int bd_click_switch; //百度点击事件开关 0关 1开
    private int gdt_click_switch;  //广点通点击事件开关 0关 1开
    private int tt_click_switch;  //头条点击事件开关 0关 1开
    private int ks_click_switch;  //快手点击事件开关 0关 1开
    /**
     * Each group of click fields (jlsp, kp, xxl) has the same four parts: an int switch, a ratio,
     * a total count and a wrong-click count.
     */
    private int jlsp_wrong_click_switch;//奖励视频无效点击开关 0关 1开
    /**
     * Ratios and counts are plain ints, and their setters store any value, so the 1-100 range in
     * these comments is not enforced here; a stored 250 or -1 comes back from the getter
     * unchanged.
     */
    private int jlsp_wrong_click_ratio;//奖励视频无效点击率阈值  1-100
    private int jlsp_click_num;//奖励视频COUNT
    private int jlsp_wrong_click_num;//奖励视频错误点击count
    private int kp_wrong_click_switch;//开屏广告无效点击开关 0关 1开
    private int kp_wrong_click_ratio;//开屏广告无效点击阈值  1-100
    private int kp_click_num;//开屏广告COUNT
    private int kp_wrong_click_num;//开屏广告错误点击count
    /**
     * Read and written as getNuser_double_red_packet and setNuser_double_red_packet, not under the
     * field's name.
     */
    private int nuser_red_double;
    private boolean dati_xxl;
    private int xxl_wrong_click_switch;//信息流广告无效点击开关 0关 1开
    private int xxl_wrong_click_ratio;//信息流无效点击率阈值  1-100
    private int xxl_click_num;//信息流视频COUNT
    private int xxl_wrong_click_num;//信息流视频错误点击count
    private String user_agreement_url;//用户协议地址
    private String yidun_oneclick_businessid;//网易易盾一键登录businessId
    private boolean yaoyiyao_xinxiliu;
    private boolean hongbaoyu_re_shouye;
    private boolean dati_return_shouye;
    private boolean chuangg_cp;
    private boolean sign_pop_switch;
    private boolean store_kp_switch;
    /**
     * Starts true, so getKeepAlive reports it on until setKeepAlive(false) is called.
     */
    private boolean keep_alive = true;
    /**
     * xxl_kp_switch has no setter, so nothing in this class moves it from its initial true.
     */
    private boolean xxl_kp_switch = true;//信息流拉开屏广告开关
    private int reward_gold_ad_switch;//奖励广告开关 1:开 0:关
    private int ta_sdk_switch;//TA SDK开关 1:开 0:关
    /**
     * Its getter, isNewConfig, has the same name as the field; the setter is setNewConfig.
     */
    private boolean isNewConfig;//新的配置
    /**
     * The explicit false equals the Java default; it is written by setFeed_ad_full_download.
     */
    private boolean feed_ad_full_download = false;
    /**
     * The three SDK cache flags start false and each has its own getter and setter.
     */
    private boolean useRewardSdkCache;//奖励广告 是否需使用sdk 的缓存机制
    private boolean useInterFullSdkCache;//插全屏广告 是否需使用sdk 的缓存机制
    private boolean useFeedSdkCache;//信息流广告 是否需使用sdk 的缓存机制
    private boolean xjhb_switch;

    /**
     * Leaves every field at its initializer or Java default; the setters are the only way to
     * change values afterwards.
     */
    public AppConfigBean() {

    }

    /**
     * Reads one byte and treats any non-zero value as true. It must match writeToParcel: a written
     * 1 reads back as true and a written 0 as false. A field added to the parcel has to be written
     * and read in the same order in both places, or later reads go out of step.
     */
    protected AppConfigBean(Parcel in) {
        isNewConfig = in.readByte() != 0;
    }

    public int getAdCqpSwitch() {
        return ad_cqp_switch;
    }

    /**
     * Returns compliance_switch.
     */
    public int getAdHeGui() {
        return compliance_switch;
    }

    public int getAdQbspSwitch() {
        return ad_qbsp_switch;
    }

    /**
     * Returns ad_switch; setAdSwitch is its only writer here.
     */
    public int getAdSwitch() {
        return ad_switch;
    }

    public int getAdXxlSwitch() {
        return ad_xxl_switch;
    }

    /**
     * Returned as a raw int, with no unit applied here.
     */
    public int getApp_home_cqp_time() {
        return app_home_cqp_time;
    }

    public int getApp_status() {
        return app_status;
    }

    /**
     * Null on a fresh instance, since the field has no initializer.
     */
    public String getApp_stop_url() {
        return app_stop_url;
    }

    public int getBdClickSwitch() {
        return bd_click_switch;
    }

    public int getGdtClickSwitch() {
        return gdt_click_switch;
    }

    /**
     * Returns the String as stored, null if it was never set.
     */
    public String getIs_guide() {
        return is_guide;
    }

    public int getJlspClickNum() {
        return jlsp_click_num;
    }

    public int getJlspWrongClickNum() {
        return jlsp_wrong_click_num;
    }

    public int getJlspWrongClickRatio() {
        return jlsp_wrong_click_ratio;
    }

    public int getJlspWrongClickSwitch() {
        return jlsp_wrong_click_switch;
    }

    public boolean getKeepAlive() {
        return keep_alive;
    }//默认打开保活

    public int getKpClickNum() {
        return kp_click_num;
    }

    public int getKpWrongClickNum() {
        return kp_wrong_click_num;
    }

    public int getKpWrongClickRatio() {
        return kp_wrong_click_ratio;
    }

    public int getKpWrongClickSwitch() {
        return kp_wrong_click_switch;
    }

    public int getKsClickSwitch() {
        return ks_click_switch;
    }

    public int getNuser_double_red_packet() {
        return nuser_red_double;
    }

    public int getRedSwitch() {
        return red_switch;
    }

    public int getRed_need_news_num() {
        return red_need_news_num;
    }

    public int getRewardGoldAdSwitch() {
        return reward_gold_ad_switch;
    }

    /**
     * Gives an empty string, not null, when no URL has been set.
     */
    public String getSplashScreenPicUrl() {
        return splash_screen_pic_url;
    }

    public int getTaSdkSwitch() {
        return ta_sdk_switch;
    }

    public String getToolH5Url() {
        return tool_h5_url;
    }

    public int getToolSwitch() {
        return tool_switch;
    }

    public int getTtClickSwitch() {
        return tt_click_switch;
    }

    /**
     * Returns the same nested object, not a copy, so changes made through its setters show up in
     * this config.
     */
    public UserDataBean getUserData() {
        return user_data;
    }

    public String getUser_agreement_url() {
        return user_agreement_url;
    }

    /**
     * Reads reward_video_switch; setVideoSwitch writes the same field.
     */
    public int getVideoSwitch() {
        return reward_video_switch;
    }

    public int getVideoTextTipsSwitch() {
        return video_text_tips_switch;
    }

    public String getWithdraw_gold() {
        return withdraw_gold;
    }

    public int getXxlClickNum() {
        return xxl_click_num;
    }

    public int getXxlWrongClickNum() {
        return xxl_wrong_click_num;
    }

    public int getXxlWrongClickRatio() {
        return xxl_wrong_click_ratio;
    }

    public int getXxlWrongClickSwitch() {
        return xxl_wrong_click_switch;
    }

    /**
     * Reads yidun_oneclick_businessid; null until setYiDunOneClickBusinessId stores a value.
     */
    public String getYiDunOneClickBusinessId() {
        return yidun_oneclick_businessid;
    }

    public boolean isAppOpenScreenSwitch() {
        return app_open_screen_switch;
    }

    public boolean isChuangg_cp() {
        return chuangg_cp;
    }

    public boolean isCp_shouye() {
        return cp_shouye;
    }

    public boolean isDati_return_shouye() {
        return dati_return_shouye;
    }

    public boolean isDati_xxl() {
        return dati_xxl;
    }

    public boolean isFeedAdFullDownload() {
        return feed_ad_full_download;
    }

    public boolean isHongbaoyu_re_shouye() {
        return hongbaoyu_re_shouye;
    }

    /**
     * The getter keeps the field's is_ prefix, which gives the doubled isIs_ name; the sign-in
     * getters below follow the same pattern.
     */
    public boolean isIs_rta_target() {
        return is_rta_target;
    }

    public boolean isIs_show_wechat_sign_in() {
        return is_show_wechat_sign_in;
    }

    public boolean isIs_show_zfb_sign_in() {
        return is_show_zfb_sign_in;
    }

    public boolean isNewConfig() {
        return isNewConfig;
    }

    public boolean isQiandao_cp() {
        return qiandao_cp;
    }

    public boolean isRenwu_cp() {
        return renwu_cp;
    }

    public boolean isRta_is_tx() {
        return rta_is_tx;
    }

    public boolean isSign_pop_switch() {
        return sign_pop_switch;
    }

    public boolean isStoreKpSwitch() {
        return store_kp_switch;
    }

    public boolean isUseFeedSdkCache() {
        return useFeedSdkCache;
    }

    public boolean isUseInterFullSdkCache() {
        return useInterFullSdkCache;
    }

    public boolean isUseRewardSdkCache() {
        return useRewardSdkCache;
    }

    public boolean isUseTestAd() {
        return use_test_ad;
    }

    public boolean isXjhb_switch() {
        return xjhb_switch;
    }

    /**
     * Returns true unless the field was set outside the members shown, since no setter exists.
     */
    public boolean isXxlKpSwitch() {
        return xxl_kp_switch;
    }

    public boolean isYaoyiyao_xinxiliu() {
        return yaoyiyao_xinxiliu;
    }

    /**
     * Writes compliance_switch, the field read by getAdHeGui.
     */
    public void setAdHeGui(int compliance_switch) {
        this.compliance_switch = compliance_switch;
    }

    public void setAdSwitch(int ad_switch) {
        this.ad_switch = ad_switch;
    }

    public void setApp_home_cqp_time(int app_home_cqp_time) {
        this.app_home_cqp_time = app_home_cqp_time;
    }

    public void setApp_open_screen_switch(boolean app_open_screen_switch) {
        this.app_open_screen_switch = app_open_screen_switch;
    }

    public void setApp_status(int app_status) {
        this.app_status = app_status;
    }

    public void setApp_stop_url(String app_stop_url) {
        this.app_stop_url = app_stop_url;
    }

    public void setBd_click_switch(int bd_click_switch) {
        this.bd_click_switch = bd_click_switch;
    }

    public void setChuangg_cp(boolean chuangg_cp) {
        this.chuangg_cp = chuangg_cp;
    }

    public void setCp_shouye(boolean cp_shouye) {
        this.cp_shouye = cp_shouye;
    }

    public void setDati_return_shouye(boolean dati_return_shouye) {
        this.dati_return_shouye = dati_return_shouye;
    }

    public void setDati_xxl(boolean dati_xxl) {
        this.dati_xxl = dati_xxl;
    }

    public void setFeed_ad_full_download(boolean feed_ad_full_download) {
        this.feed_ad_full_download = feed_ad_full_download;
    }

    public void setGdt_click_switch(int gdt_click_switch) {
        this.gdt_click_switch = gdt_click_switch;
    }

    public void setHongbaoyu_re_shouye(boolean hongbaoyu_re_shouye) {
        this.hongbaoyu_re_shouye = hongbaoyu_re_shouye;
    }

    public void setIs_guide(String is_guide) {
        this.is_guide = is_guide;
    }

    public void setIs_rta_target(boolean is_rta_target) {
        this.is_rta_target = is_rta_target;
    }

    public void setIs_show_wechat_sign_in(boolean is_show_wechat_sign_in) {
        this.is_show_wechat_sign_in = is_show_wechat_sign_in;
    }

    public void setIs_show_zfb_sign_in(boolean is_show_zfb_sign_in) {
        this.is_show_zfb_sign_in = is_show_zfb_sign_in;
    }

    public void setJlsp_click_num(int jlsp_click_num) {
        this.jlsp_click_num = jlsp_click_num;
    }

    public void setJlsp_wrong_click_num(int jlsp_wrong_click_num) {
        this.jlsp_wrong_click_num = jlsp_wrong_click_num;
    }

    public void setJlsp_wrong_click_ratio(int jlsp_wrong_click_ratio) {
        this.jlsp_wrong_click_ratio = jlsp_wrong_click_ratio;
    }

    public void setJlsp_wrong_click_switch(int jlsp_wrong_click_switch) {
        this.jlsp_wrong_click_switch = jlsp_wrong_click_switch;
    }

    /**
     * Writes keep_alive, which starts true.
     */
    public void setKeepAlive(boolean keepAlive) {
        this.keep_alive = keepAlive;
    }

    public void setKpClickNum(int kp_click_num) {
        this.kp_click_num = kp_click_num;
    }

    public void setKp_wrong_click_num(int kp_wrong_click_num) {
        this.kp_wrong_click_num = kp_wrong_click_num;
    }

    public void setKp_wrong_click_ratio(int kp_wrong_click_ratio) {
        this.kp_wrong_click_ratio = kp_wrong_click_ratio;
    }

    public void setKp_wrong_click_switch(int kp_wrong_click_switch) {
        this.kp_wrong_click_switch = kp_wrong_click_switch;
    }

    public void setKs_click_switch(int ks_click_switch) {
        this.ks_click_switch = ks_click_switch;
    }

    /**
     * Writes isNewConfig, the field that writeToParcel sends.
     */
    public void setNewConfig(boolean isNewConfig) {
        this.isNewConfig = isNewConfig;
    }

    public void setNuser_double_red_packet(int nuser_double_red_packet) {
        this.nuser_red_double = nuser_double_red_packet;
    }

    public void setQiandao_cp(boolean qiandao_cp) {
        this.qiandao_cp = qiandao_cp;
    }

    public void setRed_need_news_num(int red_need_news_num) {
        this.red_need_news_num = red_need_news_num;
    }

    public void setRed_switch(int red_switch) {
        this.red_switch = red_switch;
    }

    public void setRenwu_cp(boolean renwu_cp) {
        this.renwu_cp = renwu_cp;
    }

    public void setRta_is_tx(boolean rta_is_tx) {
        this.rta_is_tx = rta_is_tx;
    }

    public void setSign_pop_switch(boolean sign_pop_switch) {
        this.sign_pop_switch = sign_pop_switch;
    }

    /**
     * Accepts null, which would undo the field's empty-string initializer.
     */
    public void setSplash_screen_pic_url(String splash_screen_pic_url) {
        this.splash_screen_pic_url = splash_screen_pic_url;
    }

    public void setStore_kp_switch(boolean store_kp_switch) {
        this.store_kp_switch = store_kp_switch;
    }

    public void setTa_sdk_switch(int ta_sdk_switch) {
        this.ta_sdk_switch = ta_sdk_switch;
    }

    /**
     * Stores the value unchanged; no 0/1 check is made.
     */
    public void setToolSwitch(int value) {
        tool_switch = value;
    }

    public void setTool_h5_url(String tool_h5_url) {
        this.tool_h5_url = tool_h5_url;
    }

    public void setTt_click_switch(int tt_click_switch) {
        this.tt_click_switch = tt_click_switch;
    }

    public void setUseFeedSdkCache(boolean useFeedSdkCache) {
        this.useFeedSdkCache = useFeedSdkCache;
    }

    public void setUseInterFullSdkCache(boolean useInterFullSdkCache) {
        this.useInterFullSdkCache = useInterFullSdkCache;
    }

    public void setUseRewardSdkCache(boolean useRewardSdkCache) {
        this.useRewardSdkCache = useRewardSdkCache;
    }

    public void setUseTestAd(boolean use_test_ad) {
        this.use_test_ad = use_test_ad;
    }

    /**
     * Stores the given reference, null included, and shares it with any caller holding the same
     * object.
     */
    public void setUserData(UserDataBean userData) {
        this.user_data = userData;
    }

    public void setUser_agreement_url(String user_agreement_url) {
        this.user_agreement_url = user_agreement_url;
    }

    /**
     * Writes reward_video_switch, the field read by getVideoSwitch.
     */
    public void setVideoSwitch(int value) {
        this.reward_video_switch = value;
    }

    public void setWithdraw_gold(String withdraw_gold) {
        this.withdraw_gold = withdraw_gold;
    }

    public void setXjhb_switch(boolean xjhb_switch) {
        this.xjhb_switch = xjhb_switch;
    }

    public void setXxl_click_num(int xxl_click_num) {
        this.xxl_click_num = xxl_click_num;
    }

    public void setXxl_wrong_click_num(int xxl_wrong_click_num) {
        this.xxl_wrong_click_num = xxl_wrong_click_num;
    }

    public void setXxl_wrong_click_ratio(int xxl_wrong_click_ratio) {
        this.xxl_wrong_click_ratio = xxl_wrong_click_ratio;
    }

    public void setXxl_wrong_click_switch(int xxl_wrong_click_switch) {
        this.xxl_wrong_click_switch = xxl_wrong_click_switch;
    }

    public void setYaoyiyao_xinxiliu(boolean yaoyiyao_xinxiliu) {
        this.yaoyiyao_xinxiliu = yaoyiyao_xinxiliu;
    }

    /**
     * Writes yidun_oneclick_businessid under a different parameter name.
     */
    public void setYiDunOneClickBusinessId(String businessId) {
        yidun_oneclick_businessid = businessId;
    }

    @Override
    public int describeContents() {
        // Returns 0 to declare that the flattened form holds no special objects such as file
        // descriptors.
        return 0;
    }

    // only isNewConfig is carried through the parcel
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes 1 for true and 0 for false, which the Parcel constructor reads back.
        dest.writeByte((byte) (isNewConfig ? 1 : 0));
    }

    /**
     * Carries the user's profile and balance; money and gold are Strings rather than numbers. It
     * is not Parcelable, so it never travels through the parent's Parcel.
     */
    public static class UserDataBean {
        /**
         * is_new is an int while is_old is a boolean, so the two flags are tested in different
         * ways.
         */
        private int is_new; //是否是新人
        private boolean is_old; //是否是老用户
        private String money; //余额
        private String gold; //金币
        private String pic; //头像
        private String uname; //名字
        /**
         * openid has a getter, getWxOpenId, but no setter here.
         */
        private String openid; //openid
        private String uid; //用户id
        /**
         * Accessed through getNuserRedSwitch and setNuser_red_switch.
         */
        private int nuser_red_switch; //新人红包开关

        public String getGold() {
            return gold;
        }

        public int getIsNew() {
            return is_new;
        }

        public String getMoney() {
            return money;
        }

        public int getNuserRedSwitch() {
            return nuser_red_switch;
        }

        public String getPic() {
            return pic;
        }

        public String getUid() {
            return uid;
        }

        public String getUname() {
            return uname;
        }

        /**
         * Returns openid, which is null on a fresh instance.
         */
        public String getWxOpenId() {
            return openid;
        }

        /**
         * Reads is_old; setIsOld writes it.
         */
        public boolean isOld() {
            return is_old;
        }

        public void setGold(String gold) {
            this.gold = gold;
        }

        /**
         * Writes is_new under a camel-case parameter name.
         */
        public void setIsNew(int isNew) {
            is_new = isNew;
        }

        public void setIsOld(boolean isOld) {
            is_old = isOld;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setNuser_red_switch(int nuserRedSwitch) {
            nuser_red_switch = nuserRedSwitch;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setUname(String uname) {
            this.uname = uname;
        }
    }
}
