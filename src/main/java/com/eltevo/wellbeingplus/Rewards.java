/*
 * Holds one reward as two strings, an image URL and a points value. Both start empty rather than
 * null, so getters return "" until set, and the class is serializable so it can be passed along
 * with the feed.
 */
package com.eltevo.wellbeingplus;

import java.io.Serializable;

public class Rewards implements Serializable {
    private String rewardImagePath = "";
    private String rewardPoints = "";

    public void setRewardImagePath(String imgPath) {
        this.rewardImagePath = imgPath;
    }

    public void setRewardPoints(String value) {
        this.rewardPoints = value;
    }

    public String getRewardImagePath() {
        return this.rewardImagePath;
    }

    public String getRewardPoints() {
        return this.rewardPoints;
    }
}
