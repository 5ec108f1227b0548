/*
 * Wraps a card list entry with a selection flag for a dialog, preselecting the entry marked main.
 */
package com.ixrivex.oa.model.card;

public class CardDlgItem {
    private CardListItem item;
    private boolean select;

    public CardDlgItem(CardListItem item) {
        this.item = item;
        // Only isMain equal to 1 preselects, so 0 or 2 give false; a null item throws
        // NullPointerException here.
        this.select = 1 == item.getIsMain();
    }

    public CardListItem getItem() {
        return item;
    }

    public boolean isSelect() {
        return select;
    }

    /**
     * Replacing the item keeps the current select value; it is not recomputed from the new item's
     * isMain.
     */
    public CardDlgItem setItem(CardListItem item) {
        this.item = item;
        return this;
    }

    public CardDlgItem setSelect(boolean select) {
        this.select = select;
        return this;
    }

}
