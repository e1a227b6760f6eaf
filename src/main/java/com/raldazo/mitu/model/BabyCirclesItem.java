/*
 * Holds one post-like record for the LiteOrm homeItems table. It stores location as lat/lon
 * strings, an address, the first image, a like count kept as text, the text content and a string
 * id, plus an SNSuser and an SNScomments stored as columns. The row key is the auto-increment _id
 * inherited from BaseModel, which is separate from the string id column. Values arrive either
 * field by field through the setters or all at once through fillDatas, and toString prints every
 * field for logging.
 */
package com.raldazo.mitu.model;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.Table;
import com.raldazo.mitu.network.api.mitu.SNScomments;
import com.raldazo.mitu.network.api.mitu.SNSuser;

@Table("homeItems")
public class BabyCirclesItem extends BaseModel {

    /**
     * Column name for content; it is public and is also returned by getCONTENT.
     */
    public static final String CONTENT = "content";
    private static final String ID = "id";

    @Column("lat")
    public String lat;
    @Column("lon")
    public String lon;
    @Column("img0")
    public String img0;
    @Column("likeCount")
    public String likeCount;
    @Column("user")
    public SNSuser user;
    @Column("comments")
    public SNScomments comments;
    /**
     * The id value is held as text and is distinct from the inherited _id that LiteOrm uses as the
     * primary key.
     */
    @Column(ID)
    public String id;
    @Column(CONTENT)
    public String content;
    @Column("address")
    public String address;

    public BabyCirclesItem() {
    }


    @Override
    public String toString() {
        return "BabyCirclesItem{" +
                "content='" + content + '\'' +
                ", id='" + id + '\'' +
                ", lon='" + lon + '\'' +
                ", address='" + address + '\'' +
                ", lat='" + lat + '\'' +
                ", img0='" + img0 + '\'' +
                ", likeCount='" + likeCount + '\'' +
                ", user=" + user +
                ", comments=" + comments +
                '}';
    }

    /**
     * Static accessor for the content column name, usable without an instance.
     */
    public static String getCONTENT() {
        return CONTENT;
    }

    public String getContent() {

        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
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

    /**
     * Sets all nine fields through their setters in one call. A null argument overwrites the field
     * with null rather than keeping the old value. The argument order follows toString, not the
     * field declarations.
     */
    public void fillDatas(String content, String id, String lon, String address, String lat, String img0, String likeCount, SNSuser user, SNScomments comments) {
        setContent(content);
        setId(id);
        setLon(lon);
        setAddress(address);
        setLat(lat);
        setImg0(img0);
        setLikeCount(likeCount);
        setUser(user);
        setComments(comments);

    }
}
