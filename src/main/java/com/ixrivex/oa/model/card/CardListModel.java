/*
 * Wraps a list of CardListItem entries so that a set of cards travels as one serializable object.
 */
package com.ixrivex.oa.model.card;

import java.io.Serializable;
import java.util.List;

public class CardListModel implements Serializable{
    private List<CardListItem> data;

    /**
     * Returns the stored reference itself, which is null until setData runs; edits made through it
     * change this model.
     */
    public List<CardListItem> getData() {
        return data;
    }

    public CardListModel setData(List<CardListItem> data) {
        this.data = data;
        return this;
    }
}
