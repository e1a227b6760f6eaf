/*
 * One payload shape shared by several goods calls. Setters fill page, sort, payType and sn for the
 * outgoing request. Getters expose the goods list, the category list, the order result and the
 * payment fields from the reply.
 */
package com.raldazo.mitu.network.api.mitu;

import java.util.List;

/**
 * The data of a GoodAll: page/sort/payType/sn on request; goods, categories, the order result and
 * the pay parameters on reply.
 */
public class GoodData {
    /**
     * page, sort and payType are ints, so any of them left unset goes out as 0.
     */
    int page;
    int sort;
    int payType;
    String sn;
    List<Good> list;
    List<GoodCate> parentList;
    String result;
    String partnerid;
    String prepayid;
    String noncestr;
    /**
     * The payment fields, timestamp included, are kept as strings, not numbers, and have getters
     * only.
     */
    String timestamp;
    String sign;
    String pay_param;

    public void setPage(int page) {
        this.page = page;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    /**
     * sn is the only field here with both a getter and a setter, so a value read from one reply
     * can be set on a later request.
     */
    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public List<Good> getList() {
        return list;
    }

    public List<GoodCate> getParentList() {
        return parentList;
    }

    public String getResult() {
        return result;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }

    public String getPay_param() {
        return pay_param;
    }
}
