package com.quateto.market.bean;

/** One idiom allusion (典故): the idiom it tells of and its story. */
public class IdiomAllusionBean {
    private String id;
    private String title;
    private String content;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
