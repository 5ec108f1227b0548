/*
 * Wraps a list of NoticeBean under items; the list is null until setItems is called.
 */
package com.ixrivex.oa.model;

import java.util.List;

public class NoticeItemsBean {
    private List<NoticeBean> items;

    public List<NoticeBean> getItems() {
        return items;
    }

    public void setItems(List<NoticeBean> items) {
        this.items = items;
    }
}
