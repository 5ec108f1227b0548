package com.pelvara.lib.sdk.net.http;

import java.util.List;

/**
 * A page of items in a WbgResponse's data: {"items": [...]}.
 */
public class WbgListModel<T> {

    public List<T> items;
}
