package com.raldazo.mitu.network.api.mitu;

import java.io.Serializable;

/**
 * The seller of a Good; travels inside GoodsItem, so it is Serializable.
 */
public class Seller implements Serializable {
    String district;
    String address;

    public String getDistrict() {
        return district;
    }

    public String getAddress() {
        return address;
    }
}
