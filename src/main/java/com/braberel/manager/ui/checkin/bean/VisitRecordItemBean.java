/*
 * Carries a past visit between screens: ten string fields plus a nested UserAddressBean, and both
 * classes are Parcelable. A Parcel gives values back by position, not by name, so each class's
 * writeToParcel and Parcel constructor must list the fields in exactly the same order. The nested
 * address is written with writeParcelable and read back with its class's loader, so it comes back
 * as its own object, or as null if none was set. roomId appears both here and in UserAddressBean,
 * and nothing in this code keeps the two equal.
 */
package com.braberel.manager.ui.checkin.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A past visit found by plate number: the visited house (roomId, userAddress) and owner, and the
 * visitor (surname, gender "1" man "2" woman, ID card, phone, car, purpose). Parcelable: it goes
 * to the registering screen in an Intent to fill the form.
 */
public class VisitRecordItemBean implements Parcelable {

    /**
     * Stored separately from userAddress.roomId; neither setter copies into the other.
     */
    private String roomId;
    private UserAddressBean userAddress;
    private String ownerId;
    private String ownerName;
    private String ownerPhone;
    private String surname;
    /**
     * Kept as a code string ("1" or "2"), so any other value passes through unchanged.
     */
    private String gender;
    private String idCard;
    private String mobilePhone;
    /**
     * The plate number the record was looked up by is carried back as well, so the form can show
     * it.
     */
    private String plateNumber;
    private String visitorPurpose;

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public UserAddressBean getUserAddress() {
        return userAddress;
    }

    public void setUserAddress(UserAddressBean userAddress) {
        this.userAddress = userAddress;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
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

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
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

    /** The visited house: block, building, unit and room, and the room's id. */
    public static class UserAddressBean implements Parcelable {
        /**
         * Five strings read and written in a fixed order; the nested class keeps its own CREATOR
         * so it can be written inside the outer bean.
         */
        private String blockName;
        private String buildingNumber;
        private String unit;
        private String room;
        private String roomId;

        public String getBlockName() {
            return blockName;
        }

        public void setBlockName(String blockName) {
            this.blockName = blockName;
        }

        public String getBuildingNumber() {
            return buildingNumber;
        }

        public void setBuildingNumber(String buildingNumber) {
            this.buildingNumber = buildingNumber;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getRoom() {
            return room;
        }

        public void setRoom(String room) {
            this.room = room;
        }

        public String getRoomId() {
            return roomId;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        /**
         * Lets the address be built empty and filled through setters.
         */
        public UserAddressBean() {
        }

        /**
         * Must read in the same order as writeToParcel below: blockName, buildingNumber, unit,
         * room, roomId.
         */
        protected UserAddressBean(Parcel in) {
            blockName = in.readString();
            buildingNumber = in.readString();
            unit = in.readString();
            room = in.readString();
            roomId = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Same order as the Parcel constructor; adding a field means adding it at the same
            // position in both.
            dest.writeString(blockName);
            dest.writeString(buildingNumber);
            dest.writeString(unit);
            dest.writeString(room);
            dest.writeString(roomId);
        }

        /**
         * Used by readParcelable in the outer bean, and by Android for arrays of addresses.
         */
        public static final Creator<UserAddressBean> CREATOR = new Creator<UserAddressBean>() {
            @Override
            public UserAddressBean createFromParcel(Parcel in) {
                return new UserAddressBean(in);
            }

            @Override
            public UserAddressBean[] newArray(int size) {
                return new UserAddressBean[size];
            }
        };
    }

    /**
     * Lets a record be built empty and filled through setters.
     */
    public VisitRecordItemBean() {
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them; a mismatch shifts every
     * later field, e.g. ownerId would land in ownerName.
     */
    protected VisitRecordItemBean(Parcel in) {
        roomId = in.readString();
        // readParcelable needs a class loader that can find UserAddressBean; a null written by
        // writeParcelable reads back as null.
        userAddress = in.readParcelable(UserAddressBean.class.getClassLoader());
        ownerId = in.readString();
        ownerName = in.readString();
        ownerPhone = in.readString();
        surname = in.readString();
        gender = in.readString();
        idCard = in.readString();
        mobilePhone = in.readString();
        plateNumber = in.readString();
        visitorPurpose = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(roomId);
        // writeParcelable records the nested object's class along with its fields and accepts
        // null, so a record without an address still round-trips.
        dest.writeParcelable(userAddress, flags);
        dest.writeString(ownerId);
        dest.writeString(ownerName);
        dest.writeString(ownerPhone);
        dest.writeString(surname);
        dest.writeString(gender);
        dest.writeString(idCard);
        dest.writeString(mobilePhone);
        dest.writeString(plateNumber);
        dest.writeString(visitorPurpose);
    }

    /**
     * Android uses this to rebuild the record when it is read from an Intent extra.
     */
    public static final Creator<VisitRecordItemBean> CREATOR = new Creator<VisitRecordItemBean>() {
        @Override
        public VisitRecordItemBean createFromParcel(Parcel in) {
            return new VisitRecordItemBean(in);
        }

        @Override
        public VisitRecordItemBean[] newArray(int size) {
            return new VisitRecordItemBean[size];
        }
    };
}
