/*
 * Holds the data for one user page: the user's id, picture, name and level, an update flag, and a
 * list of entries. Each ListBean entry has an icon, text, two links, a notice and a flag for
 * hiding its divider. Getters and setters store and return values unchanged, with no checks.
 */
package com.quateto.shenguanji.bean;

import java.util.List;

public class ToolUserPageBean {
    private int user_id;
    private String user_pic; //头像
    private String user_uname; //用户名
    private String level_name; // 用户等级
    private boolean hasUpdate; // 软件是否有更新
    /**
     * getList returns null, not an empty list, until setList is called or the field is filled.
     */
    private List<ListBean> list; // 功能列表

    /**
     * Reads level_name; setLevelName writes it.
     */
    public String getLevelName() {
        return level_name;
    }

    public List<ListBean> getList() {
        return list;
    }

    public int getUserId() {
        return user_id;
    }

    public String getUserPic() {
        return user_pic;
    }

    /**
     * The getter keeps the field's underscore, while the matching setter is setUserUname.
     */
    public String getUser_uname() {
        return user_uname;
    }

    /**
     * Defaults to false on a fresh instance.
     */
    public boolean isHasUpdate() {
        return hasUpdate;
    }

    public void setHasUpdate(boolean hasUpdate) {
        this.hasUpdate = hasUpdate;
    }

    public void setLevelName(String value) {
        level_name = value;
    }

    public void setList(List<ListBean> value) {
        list = value;
    }

    public void setUserUname(String value) {
        user_uname = value;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setUser_pic(String user_pic) {
        this.user_pic = user_pic;
    }

    /**
     * One entry in the page's list; id defaults to 0 and every String field to null.
     */
    public static class ListBean {
        /**
         * Defaults to false, so a divider is kept unless the flag is set true.
         */
        private boolean hideDivider;
        private int id;
        private String icon; //图标
        private String text; //文本
        private String url;  //链接
        /**
         * zx_url has its own getter and setter alongside url; nothing here chooses between the
         * two.
         */
        private String zx_url;
        private String notice; // 提示

        public String getIcon() {
            return icon;
        }

        public int getId() {
            return id;
        }

        public String getNotice() {
            return notice;
        }

        public String getText() {
            return text;
        }

        public String getUrl() {
            return url;
        }

        public String getZx_url() {
            return zx_url;
        }

        public boolean isHideDivider() {
            return hideDivider;
        }

        public void setHideDivider(boolean hideDivider) {
            this.hideDivider = hideDivider;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setId(int value) {
            id = value;
        }

        public void setNotice(String value) {
            notice = value;
        }

        public void setText(String value) {
            text = value;
        }

        public void setUrl(String value) {
            this.url = value;
        }

        public void setZx_url(String value) {
            this.zx_url = value;
        }
    }
}
