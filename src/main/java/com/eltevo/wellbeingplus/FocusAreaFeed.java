/*
 * Holds the parsed focus areas in arrival order; getList returns the live list rather than a copy,
 * so an index taken from it also works with getItem.
 */
package com.eltevo.wellbeingplus;

import java.io.Serializable;
import java.util.List;
import java.util.Vector;

/**
 * Focus areas in parse order; getItem throws if the index is out of range.
 */
public class FocusAreaFeed implements Serializable {
    List<FocusArea> itemList = new Vector<FocusArea>(0);

    FocusAreaFeed() {
    }

    void addItem(FocusArea item) {
        this.itemList.add(item);
    }

    FocusArea getItem(int location) {
        return this.itemList.get(location);
    }

    List<FocusArea> getList() {
        return this.itemList;
    }
}
