/*
 * Wraps a list of BMAicSignFile under items; the list is null until setItems runs.
 */
package com.ixrivex.oa.model;

import java.util.List;

public class BMAicSignFileBean {

    private List<BMAicSignFile> items;

    public List<BMAicSignFile> getItems() {
        return items;
    }

    public void setItems(List<BMAicSignFile> items) {
        this.items = items;
    }
}
