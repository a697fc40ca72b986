/*
 * Value object for one inspiration slide, holding the image address and its caption as filled by
 * the inspiration parser; both start empty, so readers get text even before the setters run.
 */
package com.eltevo.wellbeingplus;

import java.io.Serializable;

/**
 * One inspiration image's URL and title; both start empty rather than null.
 */
public class Inspiration implements Serializable {
    private String inspirationImagePath = "";
    private String inspirationImageTitle = "";

    public void setInspirationImagePath(String imgPath) {
        this.inspirationImagePath = imgPath;
    }

    public void setInspirationImageTitle(String title) {
        this.inspirationImageTitle = title;
    }

    public String getInspirationImagePath() {
        return this.inspirationImagePath;
    }

    public String getInspirationImageTitle() {
        return this.inspirationImageTitle;
    }
}
