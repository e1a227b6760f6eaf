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

    public String getName() {
        return name;
    }
}
