/*
 * Holds one visit as fourteen plain fields (thirteen strings and the int gender) with accessors,
 * and moves it between screens through an Android Parcel. writeToParcel writes the fields in one
 * fixed order. The framework reaches the protected Parcel constructor through CREATOR, and that
 * constructor reads them back in the same order. The two methods form one format and must always
 * be changed together.
 */
package com.braberel.manager.ui.checkin.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A visit being registered or found by the visitor's ID card: the visited house and owner, the
 * visitor (surname, gender 1 man 2 woman, ID card, phone, car, head picture), the purpose and
 * remark, and when the visitor arrived.
 * Parcelable: it goes to the registering screen in an Intent and is kept across recreation.
 */
public class VisitationBean implements Parcelable {

    private String roomId;
    private String userAddress;
    private String userid;
    private String ownerName;
    private String ownerPhone;
    private String surname;
    /**
     * Stays 0 when never set, which is neither of the two gender codes; the value is parcelled
     * unchanged.
     */
    private int gender;
    private String idCard;
    private String mobilePhone;
    private String plateNumber;
    private String visitorPurpose;
    private String remark;
    /**
     * This field and arrivalTime have getters but no setters, so in the shown code only the Parcel
     * constructor assigns them. A bean built with the no-arg constructor keeps both null.
     */
    private String visitorHeadImage;
    private String arrivalTime;

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getUserAddress() {
        return userAddress;
    }

    public void setUserAddress(String userAddress) {
        this.userAddress = userAddress;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getOwnerPhone() {
        return ownerPhone;
    }

    public void setOwnerPhone(String ownerPhone) {
        this.ownerPhone = ownerPhone;
    }

    public String getSurname() {
        return surname;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public String getVisitorPurpose() {
        return visitorPurpose;
    }

    public void setVisitorPurpose(String visitorPurpose) {
        this.visitorPurpose = visitorPurpose;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getVisitorHeadImage() {
        return visitorHeadImage;
    }

    public String getArrivalTime() {
        return arrivalTime;
    }

    /**
     * Leaves every string null and gender 0 until the setters fill them in.
     */
    public VisitationBean() {
    }

    /**
     * Reads in exactly the order writeToParcel writes, because a Parcel carries no field names.
     * Adding, removing or moving a field on one side only shifts every later value into the wrong
     * field.
     */
    protected VisitationBean(Parcel in) {
        roomId = in.readString();
        userAddress = in.readString();
        userid = in.readString();
        ownerName = in.readString();
        ownerPhone = in.readString();
        surname = in.readString();
        // The only int, read with readInt at the same position where writeToParcel uses writeInt.
        // Reading it any other way would misalign all the fields after it.
        gender = in.readInt();
        idCard = in.readString();
        mobilePhone = in.readString();
        plateNumber = in.readString();
        visitorPurpose = in.readString();
        remark = in.readString();
        visitorHeadImage = in.readString();
        arrivalTime = in.readString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and readString gives null back, so unset fields survive the
        // round trip as null.
        dest.writeString(roomId);
        dest.writeString(userAddress);
        dest.writeString(userid);
        dest.writeString(ownerName);
        dest.writeString(ownerPhone);
        dest.writeString(surname);
        dest.writeInt(gender);
        dest.writeString(idCard);
        dest.writeString(mobilePhone);
        dest.writeString(plateNumber);
        dest.writeString(visitorPurpose);
        dest.writeString(remark);
        dest.writeString(visitorHeadImage);
        dest.writeString(arrivalTime);
    }

    /**
     * The framework looks up this public static field to rebuild the bean, for example from Intent
     * extras. createFromParcel passes the Parcel to the protected constructor.
     */
    public static final Creator<VisitationBean> CREATOR = new Creator<VisitationBean>() {
        @Override
        public VisitationBean createFromParcel(Parcel in) {
            return new VisitationBean(in);
        }

        @Override
        public VisitationBean[] newArray(int size) {
            // Returns an array of the requested length filled with nulls.
            return new VisitationBean[size];
        }
    };
}
