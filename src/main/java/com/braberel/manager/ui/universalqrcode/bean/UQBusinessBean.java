/*
 * Holds the aggregate reply of the QR code business request: seven item lists plus user, room and
 * flag strings. It is Parcelable so that it can be passed between components in a Bundle. A Parcel
 * is read back by position, so writeToParcel and the Parcel constructor must handle the fields in
 * exactly the same order. Any new field has to be added at the same spot in both methods. Every
 * list of Parcelable items uses typed lists except expressList, which goes through writeList and
 * readList.
 */
package com.braberel.manager.ui.universalqrcode.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.braberel.manager.model.bean.UserExpressBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 二维码聚合模块主数据实体类
 */

public class UQBusinessBean implements Parcelable {

    /**
     * Every list stays null until it is set, and callers must allow for that.
     */
    private List<UQActivityBean> activityList;
    /**
     * 签收信息
     */
    private List<UserExpressBean> expressList;
    private List<UQDepositBean> depositList;
    private List<UQItemOutBean> goodsOutList;
    private List<UQItemBorrowingBean> goodsList;
    private List<UQItemSiteBean> reservationPlaceList;
    /**
     * 培训与联盟
     */
    private List<UQFitnessBookingBean> fitnessBookingList;

    /**
     * Flags such as isShowEpidemicButton and isSameCommunity are plain Strings, not booleans, and
     * are carried through the parcel unchanged.
     */
    private String userToken;
    private String roomId;
    private String roomAddress;
    private String userName;
    private String userId;
    private String ownerAssetUserPhone;
    private String ownerAssetUserType;
    private String isShowEpidemicButton;
    private String isSameCommunity;


    public List<UQActivityBean> getActivityList() {
        return activityList;
    }

    public void setActivityList(List<UQActivityBean> activityList) {
        this.activityList = activityList;
    }

    public List<UserExpressBean> getExpressList() {
        return expressList;
    }

    public void setExpressList(List<UserExpressBean> expressList) {
        this.expressList = expressList;
    }

    public List<UQDepositBean> getDepositList() {
        return depositList;
    }

    public void setDepositList(List<UQDepositBean> depositList) {
        this.depositList = depositList;
    }

    public List<UQItemOutBean> getGoodsOutList() {
        return goodsOutList;
    }

    public void setGoodsOutList(List<UQItemOutBean> goodsOutList) {
        this.goodsOutList = goodsOutList;
    }

    public List<UQItemBorrowingBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<UQItemBorrowingBean> goodsList) {
        this.goodsList = goodsList;
    }

    public List<UQItemSiteBean> getReservationPlaceList() {
        return reservationPlaceList;
    }

    public void setReservationPlaceList(List<UQItemSiteBean> reservationPlaceList) {
        this.reservationPlaceList = reservationPlaceList;
    }

    public List<UQFitnessBookingBean> getFitnessBookingList() {
        return fitnessBookingList;
    }

    public void setFitnessBookingList(List<UQFitnessBookingBean> fitnessBookingList) {
        this.fitnessBookingList = fitnessBookingList;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomAddress() {
        return roomAddress;
    }

    public void setRoomAddress(String roomAddress) {
        this.roomAddress = roomAddress;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getOwnerAssetUserPhone() {
        return ownerAssetUserPhone;
    }

    public void setOwnerAssetUserPhone(String ownerAssetUserPhone) {
        this.ownerAssetUserPhone = ownerAssetUserPhone;
    }

    public String getOwnerAssetUserType() {
        return ownerAssetUserType;
    }

    public void setOwnerAssetUserType(String ownerAssetUserType) {
        this.ownerAssetUserType = ownerAssetUserType;
    }

    public String getIsShowEpidemicButton() {
        return isShowEpidemicButton;
    }

    public void setIsShowEpidemicButton(String isShowEpidemicButton) {
        this.isShowEpidemicButton = isShowEpidemicButton;
    }

    public String getIsSameCommunity() {
        return isSameCommunity;
    }

    public void setIsSameCommunity(String isSameCommunity) {
        this.isSameCommunity = isSameCommunity;
    }

    /**
     * Empty instance to be filled through the setters.
     */
    public UQBusinessBean() {
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes a length of -1 for a null list, and createTypedArrayList turns
        // that back into null, so these lists come back null when they were written as null.
        dest.writeTypedList(this.activityList);
        // writeList stores each element with writeValue, which adds a type tag per element, so
        // every UserExpressBean must be of a type writeValue accepts.
        dest.writeList(this.expressList);
        dest.writeTypedList(this.depositList);
        dest.writeTypedList(this.goodsOutList);
        dest.writeTypedList(this.goodsList);
        dest.writeTypedList(this.reservationPlaceList);
        dest.writeTypedList(this.fitnessBookingList);
        dest.writeString(this.userToken);
        dest.writeString(this.roomId);
        dest.writeString(this.roomAddress);
        dest.writeString(this.userName);
        dest.writeString(this.userId);
        dest.writeString(this.ownerAssetUserPhone);
        dest.writeString(this.ownerAssetUserType);
        dest.writeString(this.isShowEpidemicButton);
        dest.writeString(this.isSameCommunity);
    }

    protected UQBusinessBean(Parcel in) {
        // Reads must follow the write order exactly. For example, if depositList were read before
        // activityList, each would be rebuilt from the other's bytes.
        this.activityList = in.createTypedArrayList(UQActivityBean.CREATOR);
        // readList only appends to the list it is given. A null expressList is written as length
        // -1, adds nothing, and so comes back as an empty list, unlike the typed lists, which come
        // back null.
        this.expressList = new ArrayList<UserExpressBean>();
        // The class loader is used to resolve each element's class while the value is read.
        in.readList(this.expressList, UserExpressBean.class.getClassLoader());
        this.depositList = in.createTypedArrayList(UQDepositBean.CREATOR);
        this.goodsOutList = in.createTypedArrayList(UQItemOutBean.CREATOR);
        this.goodsList = in.createTypedArrayList(UQItemBorrowingBean.CREATOR);
        this.reservationPlaceList = in.createTypedArrayList(UQItemSiteBean.CREATOR);
        this.fitnessBookingList = in.createTypedArrayList(UQFitnessBookingBean.CREATOR);
        // The strings come back in the same order they were written, and a string written as null
        // reads back as null.
        this.userToken = in.readString();
        this.roomId = in.readString();
        this.roomAddress = in.readString();
        this.userName = in.readString();
        this.userId = in.readString();
        this.ownerAssetUserPhone = in.readString();
        this.ownerAssetUserType = in.readString();
        this.isShowEpidemicButton = in.readString();
        this.isSameCommunity = in.readString();
    }

    /**
     * Parcel and Bundle use this creator to rebuild instances, and newArray sizes arrays of them.
     */
    public static final Creator<UQBusinessBean> CREATOR = new Creator<UQBusinessBean>() {
        @Override
        public UQBusinessBean createFromParcel(Parcel source) {
            return new UQBusinessBean(source);
        }

        @Override
        public UQBusinessBean[] newArray(int size) {
            return new UQBusinessBean[size];
        }
    };
}
