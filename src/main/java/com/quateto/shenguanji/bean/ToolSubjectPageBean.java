/*
 * Wraps the study banner's subjects in one list, which stays null until filled.
 */
package com.quateto.shenguanji.bean;

import java.util.List;

public class ToolSubjectPageBean {
    private List<ToolSubjectItemBean> list;

    public List<ToolSubjectItemBean> getList() {
        return list;
    }
}
