/*
 * Read-only goods entry whose fields are package-private with getters only. Its nine values follow
 * the same order as the parameters of GoodsItem.fillDatas.
 */
package com.raldazo.mitu.network.api.mitu;

/**
 * One goods (course) entry of GoodData.list.
 */
public class Good {
    String name;
    String img0;
    String ageMin;
    String ageMax;
    String price;
    String description;
    String categoryId;
    /**
     * seller is a nested Seller object rather than a string, and the getter returns that same
     * reference.
     */
    Seller seller;
    String city;

    public String getName() {
        return name;
    }

    public String getImg0() {
        return img0;
    }

    public String getAgeMin() {
        return ageMin;
    }

    public String getAgeMax() {
        return ageMax;
    }

    public String getPrice() {
        return price;
    }

    public String getDescription() {
        return description;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public Seller getSeller() {
        return seller;
    }

    public String getCity() {
        return city;
    }
}
