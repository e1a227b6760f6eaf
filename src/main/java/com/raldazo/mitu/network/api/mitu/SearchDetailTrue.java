/*
 * Collects the notice to publish through setters and turns itself into JSON with Gson in toString,
 * so the request body is these fields by name. Both group_id and groupId are written, each filled
 * by its own setter.
 */
package com.raldazo.mitu.network.api.mitu;

import com.google.gson.Gson;

/**
 * The request data of lost/add: the notice to publish.
 */
public class SearchDetailTrue {
    long childId;
    double lon;
    double lat;
    String desc;
    long time;
    String province;
    String city;
    String address;
    int fee;
    long group_id;
    long groupId;

    public void setChildId(long childId) {
        this.childId = childId;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setFee(int fee) {
        this.fee = fee;
    }

    public void setGroup_id(long group_id) {
        this.group_id = group_id;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    @Override
    public String toString() {
        // Builds a new Gson per call. With Gson's defaults, null strings such as an unset province
        // are left out, while unset numbers still appear as 0.
        return new Gson().toJson(this);
    }
}
