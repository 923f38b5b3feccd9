/*
 * Carries a deposit record as plain fields with getters and setters, and turns it into and back
 * out of a Parcel. writeToParcel writes the fields one after another, the Parcel constructor reads
 * them back in the same order, and CREATOR is the entry point the platform calls to rebuild an
 * instance. A parcel has no field names, only positions, so the write order and the read order
 * must match exactly. Adding, removing or reordering a field in one place and not the other shifts
 * every later value into the wrong field. Every field is a String except pics, which is a list of
 * Strings.
 */
package com.braberel.manager.ui.save.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * One deposited parcel (寄存): who left it and for whom (type), its status, where and when it
 * was left, its pictures, and once picked up who handed it out and who received it. Parcelable: the
 * detail fragments get it in their arguments.
 */
public class DepositBean implements Parcelable {

    private String id;
    private String type;
    private String status;
    private String userName;
    private String userMobile;
    private String userAddress;
    private String otherPhone;
    private String cover;
    /**
     * A new ArrayList is created on read, so an unparcelled bean never shares its list with the
     * sender.
     */
    private List<String> pics;
    private String address;
    private String remark;
    private String intime;
    private String lastTime;
    private String operateUser;
    private String operateMobile;
    private String operateTime;
    private String receiveType;
    private String receiveUser;
    private String receiveUserMobile;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public String getUserAddress() {
        return userAddress;
    }

    public void setUserAddress(String userAddress) {
        this.userAddress = userAddress;
    }

    public String getOtherPhone() {
        return otherPhone;
    }

    public void setOtherPhone(String otherPhone) {
        this.otherPhone = otherPhone;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    /**
     * Returns the stored list itself, so changes made through it change this bean.
     */
    public List<String> getPics() {
        return pics;
    }

    /**
     * Keeps the caller's list reference rather than a copy.
     */
    public void setPics(List<String> pics) {
        this.pics = pics;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getIntime() {
        return intime;
    }

    public void setIntime(String intime) {
        this.intime = intime;
    }

    public String getLastTime() {
        return lastTime;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public String getOperateUser() {
        return operateUser;
    }

    public void setOperateUser(String operateUser) {
        this.operateUser = operateUser;
    }

    public String getOperateMobile() {
        return operateMobile;
    }

    public void setOperateMobile(String operateMobile) {
        this.operateMobile = operateMobile;
    }

    public String getOperateTime() {
        return operateTime;
    }

    public void setOperateTime(String operateTime) {
        this.operateTime = operateTime;
    }

    public String getReceiveType() {
        return receiveType;
    }

    public void setReceiveType(String receiveType) {
        this.receiveType = receiveType;
    }

    public String getReceiveUser() {
        return receiveUser;
    }

    public void setReceiveUser(String receiveUser) {
        this.receiveUser = receiveUser;
    }

    public String getReceiveUserMobile() {
        return receiveUserMobile;
    }

    public void setReceiveUserMobile(String receiveUserMobile) {
        this.receiveUserMobile = receiveUserMobile;
    }

    /**
     * Needed because declaring the Parcel constructor removes Java's implicit no-argument one;
     * code that writes new DepositBean() depends on it.
     */
    public DepositBean() {
    }

    /**
     * The read order must mirror writeToParcel field for field; pics sits ninth in both.
     */
    protected DepositBean(Parcel in) {
        id = in.readString();
        type = in.readString();
        status = in.readString();
        userName = in.readString();
        userMobile = in.readString();
        userAddress = in.readString();
        otherPhone = in.readString();
        cover = in.readString();
        // createStringArrayList pairs with writeStringList; reading pics with readString would
        // misread everything after it.
        pics = in.createStringArrayList();
        address = in.readString();
        remark = in.readString();
        intime = in.readString();
        lastTime = in.readString();
        operateUser = in.readString();
        operateMobile = in.readString();
        operateTime = in.readString();
        receiveType = in.readString();
        receiveUser = in.readString();
        receiveUserMobile = in.readString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only strings and a string list, with no file
        // descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(type);
        dest.writeString(status);
        dest.writeString(userName);
        dest.writeString(userMobile);
        dest.writeString(userAddress);
        dest.writeString(otherPhone);
        dest.writeString(cover);
        // writeStringList writes a length followed by each string, or a negative length for null,
        // which createStringArrayList turns back into null.
        dest.writeStringList(pics);
        dest.writeString(address);
        dest.writeString(remark);
        dest.writeString(intime);
        dest.writeString(lastTime);
        dest.writeString(operateUser);
        dest.writeString(operateMobile);
        dest.writeString(operateTime);
        dest.writeString(receiveType);
        dest.writeString(receiveUser);
        dest.writeString(receiveUserMobile);
    }

    /**
     * Must be a public static field named CREATOR; the platform finds it by that name when it
     * rebuilds the bean from a Parcel.
     */
    public static final Creator<DepositBean> CREATOR = new Creator<DepositBean>() {
        @Override
        public DepositBean createFromParcel(Parcel in) {
            return new DepositBean(in);
        }

        @Override
        public DepositBean[] newArray(int size) {
            // Used when a Parcel holds an array of beans; every slot starts as null.
            return new DepositBean[size];
        }
    };
}
