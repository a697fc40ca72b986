/*
 * Collects parsed rewards in arrival order in a synchronized Vector that starts empty. getList
 * returns the live list itself, so callers see later additions.
 */
package com.eltevo.wellbeingplus;

import java.io.Serializable;
import java.util.List;
import java.util.Vector;

public class RewardsFeed implements Serializable {
    List<Rewards> itemList = new Vector<Rewards>(0);

    RewardsFeed() {
    }

    void addItem(Rewards item) {
        this.itemList.add(item);
    }

    Rewards getItem(int location) {
        return this.itemList.get(location);
    }

    List<Rewards> getList() {
        return this.itemList;
    }
}
