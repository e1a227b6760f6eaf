/*
 * Holds one feed post as read from a statuses/list reply. Every scalar field, including the counts
 * and coordinates, is a String, and the poster and comments summary are nested objects. Only
 * content has a setter, which PublishActivity uses to build the post it sends.
 */
package com.raldazo.mitu.network.api.mitu;

/**
 * One post of the baby-circle feed (statuses/list).
 */
public class SNS {
    String id;
    String content;
    String lon;
    String lat;
    String address;
    String img0;
    String likeCount;
    String commentCount;
    SNSuser user;
    SNScomments comments;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLon() {
        return lon;
    }

    public String getLat() {
        return lat;
    }

    public String getAddress() {
        return address;
    }

    public String getImg0() {
        return img0;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public SNSuser getUser() {
        return user;
    }

    public SNScomments getComments() {
        return comments;
    }
}
