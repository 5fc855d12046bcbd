package com.quateto.shenguanji.bean;

/** One character or option shown in a cell; select marks a cell the user has filled. */
public class ItemStringBean {
    private String fontStr;
    private boolean select;

    public ItemStringBean(String fontStr, boolean select) {
        this.fontStr = fontStr;
        this.select = select;
    }

    public String getFontStr() {
        return fontStr;
    }
}
