/*
 * Carries one lost-child notice between screens by writing its fields to a Parcel and reading them
 * back in the same order. The fifteen String fields go first and the int detailtype goes last.
 * writeToParcel and the Parcel constructor must list them in the same order, so adding, removing
 * or reordering a field means changing both.
 */
package com.raldazo.mitu.network.api.mitu;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One lost-child notice: an element of Data.list in the lost/list, lost/myAddList and lost/myJoinList
 * replies. Passed between screens as a Parcelable extra.
 */
public class SearchDetail implements Parcelable {
    String id;
    String kids_name;
    String img0;
    String img1;
    String img2;
    String province;
    String city;
    String address;
    String desc;
    String distance;
    String time;
    String sex;
    String fee;
    String groupId;
    /**
     * Both spellings of the group id are kept and parcelled separately. Only groupId has a getter,
     * and only group_id has a setter.
     */
    String group_id;
    /**
     * The only int field, so it is written and read last in the parcel, after all the strings.
     */
    int detailtype;

    public SearchDetail() {
    }

    /**
     * Reads values in exactly the order writeToParcel wrote them. A Parcel carries no field names,
     * so any mismatch shifts every later value into the wrong field.
     */
    protected SearchDetail(Parcel in) {
        id = in.readString();
        kids_name = in.readString();
        img0 = in.readString();
        img1 = in.readString();
        img2 = in.readString();
        province = in.readString();
        city = in.readString();
        address = in.readString();
        desc = in.readString();
        distance = in.readString();
        time = in.readString();
        sex = in.readString();
        fee = in.readString();
        groupId = in.readString();
        group_id = in.readString();
        detailtype = in.readInt();
    }

    public String getId() {
        return id;
    }

    public String getKids_name() {
        return kids_name;
    }

    public String getImg0() {
        return img0;
    }

    public String getImg1() {
        return img1;
    }

    public String getImg2() {
        return img2;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getAddress() {
        return address;
    }

    public String getDesc() {
        return desc;
    }

    public String getDistance() {
        return distance;
    }

    public String getTime() {
        return time;
    }

    public String getSex() {
        return sex;
    }

    public String getFee() {
        return fee;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public int getDetailtype() {
        return detailtype;
    }

    public void setDetailtype(int detailtype) {
        this.detailtype = detailtype;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(kids_name);
        dest.writeString(img0);
        dest.writeString(img1);
        dest.writeString(img2);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(address);
        dest.writeString(desc);
        dest.writeString(distance);
        dest.writeString(time);
        dest.writeString(sex);
        dest.writeString(fee);
        dest.writeString(groupId);
        dest.writeString(group_id);
        dest.writeInt(detailtype);
    }

    /**
     * Lets Android rebuild a SearchDetail from an intent extra; newArray supplies typed arrays of
     * notices.
     */
    public static final Creator<SearchDetail> CREATOR = new Creator<SearchDetail>() {
        @Override
        public SearchDetail createFromParcel(Parcel in) {
            return new SearchDetail(in);
        }

        @Override
        public SearchDetail[] newArray(int size) {
            return new SearchDetail[size];
        }
    };
}
