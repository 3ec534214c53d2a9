/*
 * Stand-in for the StartApp SDK's offer wall ad: the items it received and the name of the list
 * model that shows them.
 */
package com.startapp.android.publish.ads;

import com.startapp.android.publish.Ad;
import com.startapp.android.publish.model.OfferWallItem;

import java.util.List;

public class OfferWallAd extends Ad {

    private final String listName;
    private final List<OfferWallItem> items;

    public OfferWallAd(String listName, List<OfferWallItem> items) {
        this.listName = listName;
        this.items = items;
    }

    public String getListName() {
        return listName;
    }

    public List<OfferWallItem> getItems() {
        return items;
    }
}
