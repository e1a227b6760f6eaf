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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getKids_name() {
        return kids_name;
    }

    public void setKids_name(String kids_name) {
        this.kids_name = kids_name;
    }

    public String getKids_id() {
        return kids_id;
    }

    public void setKids_id(String kids_id) {
        this.kids_id = kids_id;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }


}
