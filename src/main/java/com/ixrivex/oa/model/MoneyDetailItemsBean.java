/*
 * Wraps a list of MoneyDetailBean under items; the list is null until setItems runs.
 */
package com.ixrivex.oa.model;

import java.util.List;

public class MoneyDetailItemsBean {

    private List<MoneyDetailBean> items;

    public List<MoneyDetailBean> getItems() {
        return items;
    }

    public void setItems(List<MoneyDetailBean> items) {
        this.items = items;
    }
}
