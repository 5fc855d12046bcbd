package com.quateto.shenguanji.bean;

/**
 * The user the server answers for a WeChat login.
 */
public class WechatBean extends AppConfigBean.UserDataBean {
}
