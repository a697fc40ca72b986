/*
 * Holds parsed inspirations in arrival order; getList returns the live list rather than a copy, so
 * later additions show through.
 */
package com.eltevo.wellbeingplus;

import java.io.Serializable;
import java.util.List;
import java.util.Vector;

/**
 * Inspirations in parse order, shown one at a time by the slideshow.
 */
public class InspirationFeed implements Serializable {
    List<Inspiration> itemList = new Vector<Inspiration>(0);

    InspirationFeed() {
    }

    void addItem(Inspiration item) {
        this.itemList.add(item);
    }

    List<Inspiration> getList() {
        return this.itemList;
    }
}
