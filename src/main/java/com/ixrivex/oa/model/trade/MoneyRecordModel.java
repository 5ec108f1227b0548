package com.ixrivex.oa.model.trade;

import java.util.List;

/**
 * One page of pay-out records: {"items": [...]}.
 */
public class MoneyRecordModel {
    private List<MoneyRecordItem> items;

    public List<MoneyRecordItem> getItems() {
        return items;
    }
}
