/*
 * Maps to the homeItems table as an int id, a name and an image value stored in the imageUri
 * column. Given id 3, name Cat and image a.png, toString returns 3,Cat,a.png.
 */
package com.raldazo.mitu.model;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.Table;

@Table("homeItems")
public class ProgramItem extends BaseModel {

    private static final String NAME = "name";
    private static final String IMAGE_URI = "imageUri";
    private static final String ID = "id";
    @Column(ID)
    public int id;
    @Column(NAME)
    public String name;
    @Column(IMAGE_URI)
    public String image;

    public ProgramItem() {

    }

    @Override
    public String toString() {
        return id + "," + name + "," + image;
    }
}
