package com.raldazo.mitu.network.api.mitu;

/**
 * One banner entry of slider/list.
 */
public class Slider {
    String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }
}
