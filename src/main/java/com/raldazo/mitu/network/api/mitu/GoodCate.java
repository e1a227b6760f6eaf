package com.raldazo.mitu.network.api.mitu;

/**
 * One goods category of the goodsCategory/list reply.
 */
public class GoodCate {
    String id;
    String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


}
