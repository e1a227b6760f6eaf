package com.raldazo.mitu.network.api.mitu;

import java.io.Serializable;

/**
 * The comments summary of an SNS post (count and time of the latest); stored inside BabyCirclesItem,
 * so it is Serializable. Its text is the comment count, which the post detail shows.
 */
public class SNScomments implements Serializable {
    String count;
    String time;

    public String getTime() {
        return time;
    }

    @Override
    public String toString() {
        return count;
    }
}
