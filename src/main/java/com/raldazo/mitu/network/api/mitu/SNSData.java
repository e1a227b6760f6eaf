package com.raldazo.mitu.network.api.mitu;

import java.util.List;

/**
 * The data of an SNSAll: page/sort/kids_id on request, the posts on reply.
 */
public class SNSData {
    int page;
    int sort;
    int kids_id;
    List<SNS> list;

    public void setPage(int page) {
        this.page = page;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setKids_id(int kids_id) {
        this.kids_id = kids_id;
    }

    public List<SNS> getList() {
        return list;
    }

    public void setList(List<SNS> list) {
        this.list = list;
    }
}
