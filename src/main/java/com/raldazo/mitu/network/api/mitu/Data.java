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

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<SearchDetail> getList() {
        return list;
    }

    public void setList(List<SearchDetail> list) {
        this.list = list;
    }


}
