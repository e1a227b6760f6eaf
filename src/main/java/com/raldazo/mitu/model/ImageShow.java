/*
 * Wraps one int image icon; the no-argument constructor leaves it at Java's default of 0.
 */
package com.raldazo.mitu.model;

public class ImageShow {
    private int imageIcon;

    public ImageShow(int icon) {
        this.imageIcon = icon;
    }

    public ImageShow() {

    }

    public int getImageIcon() {
        return imageIcon;
    }

    public void setImageIcon(int imageIcon) {
        this.imageIcon = imageIcon;
    }
}
