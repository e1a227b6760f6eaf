package com.raldazo.mitu.network.api.mitu;

/**
 * A child record: the request data of dna/dnaBind (name, phone, number, code) and an element of the
 * dna/list reply (kids_name, kids_id, sex).
 */
public class Dnainfo {
    String name;
    String phone;
    String number;
    String code;
    String kids_name;
    String kids_id;
    String sex;

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getKids_name() {
        return kids_name;
    }

    public String getKids_id() {
        return kids_id;
    }

    public String getSex() {
        return sex;
    }
}
