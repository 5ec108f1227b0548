/*
 * Wraps a list of HomeMessageBean under items; the list is null until setItems is called.
 */
package com.ixrivex.oa.model;

import java.util.List;

public class SystemMessageModel {

    private List<HomeMessageBean> items;

    public List<HomeMessageBean> getItems() {
        return items;
    }

    public void setItems(List<HomeMessageBean> items) {
        this.items = items;
    }
}
