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

    public void setId(String id) {
        this.id = id;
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

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getImg0() {
        return img0;
    }

    public void setImg0(String img0) {
        this.img0 = img0;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public SNSuser getUser() {
        return user;
    }

    public void setUser(SNSuser user) {
        this.user = user;
    }

    public SNScomments getComments() {
        return comments;
    }

    public void setComments(SNScomments comments) {
        this.comments = comments;
    }


}
