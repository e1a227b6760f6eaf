package com.raldazo.mitu.network.api.mitu;

import java.util.List;

/**
 * The data of a SliderList: the page asked and the slider entries.
 */
public class SliderData {
    int page;
    List<Slider> list;

    public void setPage(int page) {
        this.page = page;
    }

    public List<Slider> getList() {
        return list;
    }
}
