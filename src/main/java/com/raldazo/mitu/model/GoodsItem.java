/*
 * Holds one course card as a LiteOrm row in the goodsItems table. It is created empty, and
 * fillDatas then sets every field in one call. The getters and toString read the values back. Its
 * fields line up one to one with the getters of Good.
 */
package com.raldazo.mitu.model;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.Table;
import com.raldazo.mitu.network.api.mitu.Seller;

/**
 * One course/product card of the education lists, filled from a goods/list Good. Serializable
 * (through BaseModel), so it travels to ClassDetailActivity as the "class_edu_detail_item" extra.
 */
@Table("goodsItems")
public class GoodsItem extends BaseModel {

    @Column("title")
    private String title;
    @Column("imageUrl")
    private String imageUrl;
    @Column("ageMin")
    private String ageMin;
    @Column("ageMax")
    private String ageMax;
    @Column("price")
    private String price;
    @Column("description")
    private String description;
    /**
     * categoryId and city have no getter; in this class only toString reads them.
     */
    @Column("categoryId")
    private String categoryId;
    @Column("city")
    private String city;
    private Seller seller;

    /**
     * Leaves every field null until fillDatas runs.
     */
    public GoodsItem() {
    }

    /**
     * The parameter name is stored as title and img0 as imageUrl. seller comes before city here,
     * which differs from the field order.
     */
    public void fillDatas(String name, String img0, String ageMin, String ageMax, String price,
                          String description, String categoryId, Seller seller, String city) {
        this.title = name;
        this.imageUrl = img0;
        this.ageMin = ageMin;
        this.ageMax = ageMax;
        this.price = price;
        this.description = description;
        this.categoryId = categoryId;
        this.seller = seller;
        this.city = city;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getAgeMin() {
        return ageMin;
    }

    public String getAgeMax() {
        return ageMax;
    }

    public String getPrice() {
        return price;
    }

    public String getDescription() {
        return description;
    }

    public Seller getSeller() {
        return seller;
    }

    @Override
    public String toString() {
        // Joins fields with commas and the two ages with a dash. For example, title "Art", price
        // "99" and ages "3" and "6" give "Art,99,3-6,…". Null fields print as "null".
        return title + "," + price + "," + ageMin + "-" + ageMax + "," + categoryId + "," + city + "," + imageUrl;
    }
}
