package com.raldazo.mitu.network.api.mitu;

import java.io.Serializable;

/**
 * The comments summary of an SNS post; stored inside BabyCirclesItem, so it is Serializable.
 */
public class SNScomments implements Serializable {
    String time;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }


}
