/*
 * Holds nine string fields describing one list item and carries them between Android components as
 * a Parcelable. Instances come either from the no-argument constructor plus the setters or
 * fillDatas, or from a Parcel through CREATOR and the protected constructor. The Parcel
 * constructor and writeToParcel must keep the same field order, since values are read back by
 * position only.
 */
package com.raldazo.mitu.datas.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class BabyCircleItemDetail implements Parcelable {
    private String mName;
    private String mBabyId;
    private String mBabyTitle;
    private String mBabyImageUri;
    /**
     * Counts are kept as strings, not numbers, and are never parsed here.
     */
    private String mCommentCount;
    private String mLikeCount;
    private String mBabyHeadImageUri;
    private String mBabyAddress;
    private String mTime;

    /**
     * Android looks up this public static CREATOR field to rebuild objects from a Parcel. Each
     * call creates a new instance through the protected constructor.
     */
    public static final Creator<BabyCircleItemDetail> CREATOR = new Creator<BabyCircleItemDetail>() {
        @Override
        public BabyCircleItemDetail createFromParcel(Parcel source) {
            return new BabyCircleItemDetail(source);
        }

        @Override
        public BabyCircleItemDetail[] newArray(int size) {
            // Returns an array of the requested length whose slots are all null.
            return new BabyCircleItemDetail[size];
        }
    };

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding or moving a field on
     * only one side shifts every later value into the wrong field.
     */
    protected BabyCircleItemDetail(Parcel in) {
        mName = in.readString();
        mBabyId = in.readString();
        mBabyTitle = in.readString();
        mBabyImageUri = in.readString();
        mCommentCount = in.readString();
        mLikeCount = in.readString();
        mBabyHeadImageUri = in.readString();
        mBabyAddress = in.readString();
        mTime = in.readString();
    }

    /**
     * Every field starts as null until it is set.
     */
    public BabyCircleItemDetail() {
    }

    public static Creator<BabyCircleItemDetail> getCREATOR() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the written data contains no file descriptors.
        return 0;
    }

    public String getmName() {
        return mName;
    }

    public void setmName(String mName) {
        this.mName = mName;
    }

    public String getmBabyId() {
        return mBabyId;
    }

    public void setmBabyId(String mBabyId) {
        this.mBabyId = mBabyId;
    }

    public String getmBabyTitle() {
        return mBabyTitle;
    }

    public void setmBabyTitle(String mBabyTitle) {
        this.mBabyTitle = mBabyTitle;
    }

    public String getmBabyImageUri() {
        return mBabyImageUri;
    }

    public void setmBabyImageUri(String mBabyImageUri) {
        this.mBabyImageUri = mBabyImageUri;
    }

    public String getmCommentCount() {
        return mCommentCount;
    }

    public void setmCommentCount(String mCommentCount) {
        this.mCommentCount = mCommentCount;
    }

    public String getmLikeCount() {
        return mLikeCount;
    }

    public void setmLikeCount(String mLikeCount) {
        this.mLikeCount = mLikeCount;
    }

    public String getmBabyHeadImageUri() {
        return mBabyHeadImageUri;
    }

    public void setmBabyHeadImageUri(String mBabyHeadImageUri) {
        this.mBabyHeadImageUri = mBabyHeadImageUri;
    }

    public String getmBabyAddress() {
        return mBabyAddress;
    }

    public void setmBabyAddress(String mBabyAddress) {
        this.mBabyAddress = mBabyAddress;
    }

    public String getmTime() {
        return mTime;
    }

    public void setmTime(String mTime) {
        this.mTime = mTime;
    }

    /**
     * Assigns all nine fields in one call through the setters, in parameter order. Null arguments
     * are stored as null.
     */
    public void fillDatas(String name, String babyId, String babyTitle,
                          String babyImageUri, String commentCount,
                          String likeCount, String babyHeadImageUri,
                          String babyAddress, String time) {
        setmName(name);
        setmBabyId(babyId);
        setmBabyTitle(babyTitle);
        setmBabyImageUri(babyImageUri);
        setmCommentCount(commentCount);
        setmLikeCount(likeCount);
        setmBabyHeadImageUri(babyHeadImageUri);
        setmBabyAddress(babyAddress);
        setmTime(time);
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, so a null field prints as 'null'.
        return "BabyCircleItemDetail{" +
                "mName='" + mName + '\'' +
                ", mBabyId='" + mBabyId + '\'' +
                ", mBabyTitle='" + mBabyTitle + '\'' +
                ", mBabyImageUri='" + mBabyImageUri + '\'' +
                ", mCommentCount='" + mCommentCount + '\'' +
                ", mLikeCount='" + mLikeCount + '\'' +
                ", mBabyHeadImageUri='" + mBabyHeadImageUri + '\'' +
                ", mBabyAddress='" + mBabyAddress + '\'' +
                ", mTime='" + mTime + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // Writes the fields in the same order the Parcel constructor reads them. Null strings are
        // written as null and read back as null.
        dest.writeString(mName);
        dest.writeString(mBabyId);
        dest.writeString(mBabyTitle);
        dest.writeString(mBabyImageUri);
        dest.writeString(mCommentCount);
        dest.writeString(mLikeCount);
        dest.writeString(mBabyHeadImageUri);
        dest.writeString(mBabyAddress);
        dest.writeString(mTime);
    }
}
