/*
 * Five string fields, each with a plain getter and setter. Nothing is checked or converted, so any
 * field may stay null or be set to an empty string.
 */
package com.raldazo.mitu.network.api.mitu;

/**
 * The user's profile: the data of account/editUserInfo and of the account/getUserInfo reply.
 */
public class AccountInfo {
    /**
     * Region is split into province, city and district, each set separately. address holds the
     * remaining part of the location as free text.
     */
    String province;
    String city;
    String district;
    String address;
    String nickName;

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }


}
