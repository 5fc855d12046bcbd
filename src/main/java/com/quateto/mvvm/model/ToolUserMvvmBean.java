package com.quateto.mvvm.model;

/** The user as the tool pages show it. */
public class ToolUserMvvmBean {
    private String uid;
    private String uname; //用户名
    private String pic; //头像

    public String getUid() {
        return uid;
    }

    public String getUname() {
        return uname;
    }

    public String getPic() {
        return pic;
    }
}
