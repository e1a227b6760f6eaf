/*
 * Holds one card of the lost-child list as a LiteOrm row in the homeItem table. It is built empty,
 * filled by fillDatas and read back through its getters.
 */
package com.raldazo.mitu.model;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.Table;

/**
 * One card of the lost-child lists, filled from a SearchDetail. Cached through LiteOrm and
 * queried by its "title" column.
 */
@Table("homeItem")
public class HomeItem extends BaseModel {

    @Column("title")
    private String title;
    @Column("img0")
    private String img0;
    @Column("city")
    private String city;
    @Column("desc")
    private String desc;
    /**
     * distance is stored by fillDatas but has no getter in this class.
     */
    @Column("distance")
    private String distance;
    @Column("time")
    private String time;
    @Column("groupid")
    private String groupid;

    public HomeItem() {
    }

    /**
     * The groupId parameter goes into the lower-case field groupid, which maps to column
     * "groupid". Arguments are copied as given, nulls included.
     */
    public void fillDatas(String title, String img0, String city, String desc, String distance, String time, String groupId) {
        this.title = title;
        this.img0 = img0;
        this.city = city;
        this.desc = desc;
        this.distance = distance;
        this.time = time;
        this.groupid = groupId;
    }

    public String getTitle() {
        return title;
    }

    public String getImg0() {
        return img0;
    }

    public String getCity() {
        return city;
    }

    public String getDesc() {
        return desc;
    }

    public String getTime() {
        return time;
    }

    public String getGroupid() {
        return groupid;
    }
}
