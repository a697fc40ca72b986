/*
 * Holds one focus area's actions in the order the focus-area parser adds them; getList returns the
 * live list, so later additions show through.
 */
package com.eltevo.wellbeingplus;

import java.io.Serializable;
import java.util.List;
import java.util.Vector;

/**
 * One focus area's actions in parse order.
 */
public class FocusAreaActionQueueFeed implements Serializable {
    List<FocusAreaActionQueue> itemList = new Vector<FocusAreaActionQueue>(0);

    FocusAreaActionQueueFeed() {
    }

    void addItem(FocusAreaActionQueue item) {
        this.itemList.add(item);
    }

    List<FocusAreaActionQueue> getList() {
        return this.itemList;
    }
}
