/*
 * Stand-in for the StartApp SDK's offer wall list model: the items that the list shows.
 */
package com.startapp.android.publish.list3d;

import com.startapp.android.publish.model.OfferWallItem;

import java.util.ArrayList;
import java.util.List;

public class ListModel {

    private final List<OfferWallItem> items = new ArrayList<OfferWallItem>();

    public synchronized void reset() {
        items.clear();
    }

    public synchronized void addItem(OfferWallItem item) {
        items.add(item);
    }

    public synchronized List<OfferWallItem> getItems() {
        return new ArrayList<OfferWallItem>(items);
    }
}
