/*
 * The server's wrapper for a list of allusions, read through getList.
 */
package com.quateto.market.bean;

import java.util.List;

public class IdiomAllusionResult {
    private List<IdiomAllusionBean> list;

    public List<IdiomAllusionBean> getList() {
        return list;
    }
}
