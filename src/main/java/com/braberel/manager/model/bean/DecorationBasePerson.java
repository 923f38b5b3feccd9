/*
 * Carries one worker between screens as a Parcelable. The Parcel constructor and writeToParcel
 * must handle the seven fields in the same order, or values land in the wrong fields. Only id has
 * a setter; the other fields have getters only.
 */
package com.braberel.manager.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.braberel.manager.ui.decoration.bean.DecorationCodeBean;

import java.util.List;

/**
 * A worker of a decoration: name, mobile, ID card number and pictures (front, back), head
 * picture and the pass code. Parcelable: the QR code screen gets it in an Intent.
 */
public class DecorationBasePerson implements Parcelable {

    private String id;
    private String name;
    private String mobile;
    private String identityCard;
    private List<String> identityCardImgs;
    private String headerImg;
    private DecorationCodeBean code;

    /**
     * Leaves every field null. It is the public way to create one outside CREATOR.
     */
    public DecorationBasePerson() {
    }

    protected DecorationBasePerson(Parcel in) {
        id = in.readString();
        name = in.readString();
        mobile = in.readString();
        identityCard = in.readString();
        // Pairs with writeStringList below; a null list written there comes back as null.
        identityCardImgs = in.createStringArrayList();
        headerImg = in.readString();
        // The pass code travels as a Serializable inside the parcel, so DecorationCodeBean must
        // stay Serializable. The cast expects that type to have been written.
        code = (DecorationCodeBean) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(mobile);
        dest.writeString(identityCard);
        dest.writeStringList(identityCardImgs);
        dest.writeString(headerImg);
        dest.writeSerializable(code);
    }

    @Override
    public int describeContents() {
        // 0 means the contents include no file descriptors.
        return 0;
    }

    /**
     * Android uses CREATOR to rebuild single instances and arrays when the parcel is read back.
     */
    public static final Creator<DecorationBasePerson> CREATOR = new Creator<DecorationBasePerson>() {
        @Override
        public DecorationBasePerson createFromParcel(Parcel in) {
            return new DecorationBasePerson(in);
        }

        @Override
        public DecorationBasePerson[] newArray(int size) {
            return new DecorationBasePerson[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getIdentityCard() {
        return identityCard;
    }

    public List<String> getIdentityCardImgs() {
        return identityCardImgs;
    }

    public String getHeaderImg() {
        return headerImg;
    }

    public DecorationCodeBean getCode() {
        return code;
    }
}
