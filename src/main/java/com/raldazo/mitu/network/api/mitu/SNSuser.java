package com.raldazo.mitu.network.api.mitu;

import java.io.Serializable;

/**
 * The poster of an SNS post; stored inside BabyCirclesItem, so it is Serializable.
 */
public class SNSuser implements Serializable {
    String name;
    String headImg;

    public String getName() {
        return name;
    }

    public String getHeadImg() {
        return headImg;
    }
}
