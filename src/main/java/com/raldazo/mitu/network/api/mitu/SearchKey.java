/*
 * Holds the filter and paging values for the lost-child list request, filled only through setters.
 * Ints left unset stay 0, and an unset province or city stays null.
 */
package com.raldazo.mitu.network.api.mitu;

/**
 * The request data of lost/list.
 */
public class SearchKey {
    int page;
    int type;
    int sort;
    int fee;
    String province;
    String city;

    public void setPage(int page) {
        this.page = page;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setFee(int fee) {
        this.fee = fee;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
