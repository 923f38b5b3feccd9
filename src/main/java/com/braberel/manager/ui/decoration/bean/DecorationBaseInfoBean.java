/*
 * Holds the basic details of one decoration record as plain strings, filled by Gson from JSON and
 * able to be written to and rebuilt from an Android Parcel. The Gson annotations rename three JSON
 * keys to different field names, so JSON key names and getter names do not always match. The
 * Parcel write and the Parcel constructor must handle the same nineteen fields in the same order.
 * Nothing is derived or validated: every value comes out of the getters exactly as it was set or
 * parsed.
 */
package com.braberel.manager.ui.decoration.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DecorationBaseInfoBean implements Parcelable {
    private String address;
    private String beginDate;
    /**
     * Gson reads the JSON key "decorationStageName" into this field, so the stage name arrives
     * through getConstructionStage, not a getter named after the key.
     */
    @SerializedName("decorationStageName")
    private String constructionStage;
    /**
     * Holds the stage id, while constructionStage holds the stage name. Code needing both must
     * read them from separate getters.
     */
    private String decorationStageId;
    private String endDate;
    private String id;
    private String realBeginDate;
    private String realEndDate;
    /**
     * Fee and deposit values are kept as text; any arithmetic on them needs parsing by the caller.
     */
    private String trashClearFee;
    private String trashClearMode;
    private String depositAmount;
    private String depositRefund;
    private String userMobile;
    private String userName;
    private String roomId;

    public String getFeedback() {
        return feedback;
    }

    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }

    /**
     * Filled from the JSON key "inspectFeedback". It is declared after its accessors, which
     * changes neither Gson mapping nor Parcel layout; the Parcel order comes only from
     * writeToParcel.
     */
    @SerializedName("inspectFeedback")
    private String feedback;
    private String userId;

    private String inspectPointId;

    /**
     * Filled from the JSON key "inspectMethod" but exposed as inspectMode.
     */
    @SerializedName("inspectMethod")
    private String inspectMode;

    public String getInspectMode() {
        return inspectMode;
    }

    public void setInspectMode(String inspectMode) {
        this.inspectMode = inspectMode;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getInspectPointId() {
        return inspectPointId;
    }

    public void setInspectPointId(String inspectPointId) {
        this.inspectPointId = inspectPointId;
    }

    public String getDecorationStageId() {
        return decorationStageId;
    }

    public void setDecorationStageId(String decorationStageId) {
        this.decorationStageId = decorationStageId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getConstructionStage() {
        return constructionStage;
    }

    public void setConstructionStage(String constructionStage) {
        this.constructionStage = constructionStage;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRealBeginDate() {
        return realBeginDate;
    }

    public void setRealBeginDate(String realBeginDate) {
        this.realBeginDate = realBeginDate;
    }

    public String getRealEndDate() {
        return realEndDate;
    }

    public void setRealEndDate(String realEndDate) {
        this.realEndDate = realEndDate;
    }

    public String getTrashClearFee() {
        return trashClearFee;
    }

    public void setTrashClearFee(String trashClearFee) {
        this.trashClearFee = trashClearFee;
    }

    public String getTrashClearMode() {
        return trashClearMode;
    }

    public void setTrashClearMode(String trashClearMode) {
        this.trashClearMode = trashClearMode;
    }

    public String getDepositAmount() {
        return depositAmount;
    }

    public void setDepositAmount(String depositAmount) {
        this.depositAmount = depositAmount;
    }

    public String getDepositRefund() {
        return depositRefund;
    }

    public void setDepositRefund(String depositRefund) {
        this.depositRefund = depositRefund;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.address);
        dest.writeString(this.beginDate);
        dest.writeString(this.constructionStage);
        dest.writeString(this.decorationStageId);
        dest.writeString(this.endDate);
        dest.writeString(this.id);
        dest.writeString(this.realBeginDate);
        dest.writeString(this.realEndDate);
        dest.writeString(this.trashClearFee);
        dest.writeString(this.trashClearMode);
        dest.writeString(this.depositAmount);
        dest.writeString(this.depositRefund);
        dest.writeString(this.userMobile);
        dest.writeString(this.userName);
        // These last five fields were appended after userName; the constructor reads them in this
        // same order.
        dest.writeString(this.feedback);
        dest.writeString(this.inspectPointId);
        dest.writeString(this.roomId);
        dest.writeString(this.userId);
        dest.writeString(this.inspectMode);
    }

    /**
     * Leaves every field null. It must be declared explicitly because the Parcel constructor below
     * stops Java from supplying a default one.
     */
    public DecorationBaseInfoBean() {
    }

    /**
     * Reads the strings back in exactly the order writeToParcel wrote them. Every field is a
     * string, so a mismatch would not fail; it would silently move values into the wrong fields.
     */
    protected DecorationBaseInfoBean(Parcel in) {
        this.address = in.readString();
        this.beginDate = in.readString();
        this.constructionStage = in.readString();
        this.decorationStageId = in.readString();
        this.endDate = in.readString();
        this.id = in.readString();
        this.realBeginDate = in.readString();
        this.realEndDate = in.readString();
        this.trashClearFee = in.readString();
        this.trashClearMode = in.readString();
        this.depositAmount = in.readString();
        this.depositRefund = in.readString();
        this.userMobile = in.readString();
        this.userName = in.readString();
        this.feedback = in.readString();
        this.inspectPointId = in.readString();
        this.roomId = in.readString();
        this.userId = in.readString();
        this.inspectMode = in.readString();
    }

    /**
     * Android finds this public static field named CREATOR to rebuild instances from a Parcel;
     * renaming it breaks unparceling.
     */
    public static final Parcelable.Creator<DecorationBaseInfoBean> CREATOR = new Parcelable.Creator<DecorationBaseInfoBean>() {
        @Override
        public DecorationBaseInfoBean createFromParcel(Parcel source) {
            return new DecorationBaseInfoBean(source);
        }

        @Override
        public DecorationBaseInfoBean[] newArray(int size) {
            // Returns an array of nulls, sized for Parcel code that reads lists or arrays of this
            // type.
            return new DecorationBaseInfoBean[size];
        }
    };
}
