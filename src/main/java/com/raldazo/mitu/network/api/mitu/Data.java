package com.raldazo.mitu.network.api.mitu;

import java.util.List;

/**
 * The data of a CreatToken: request fields (page, phone, pwd, code, type) and the reply's list.
 */
public class Data {
    String page;
    String phone;
    String pwd;
    String code;
    int type;
    List<SearchDetail> list;

    public void setPage(String page) {
        this.page = page;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<SearchDetail> getList() {
        return list;
    }
}
