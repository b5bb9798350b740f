/*
 * Wrapper holding a list of PushMessage items; the list passed in is stored and returned as is,
 * without copying.
 */
package com.evladex.customerandroid.events;

import com.evladex.customerandroid.response.PushMessage;

import java.util.List;

public class ItemsHolder {

    private List<PushMessage> items;

    public ItemsHolder(List<PushMessage> items) {
        this.items = items;
    }

    public List<PushMessage> getItems() {
        return items;
    }
}
