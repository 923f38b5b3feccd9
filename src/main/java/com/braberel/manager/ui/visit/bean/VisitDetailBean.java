/*
 * Carries one visitor record as three beans nested one level deep, plus a list of cars under the
 * visitor. Every class here is only fields with getters and setters: nothing checks or converts
 * values, so any field left unset stays null, or 0 for the int fields. Serializing the record
 * walks inviter, visitor, orderInfo and each car, so every field type added here must itself be
 * Serializable.
 */
package com.braberel.manager.ui.visit.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A visitor record: the owner who invited (inviter), the visitor with their cars (visitor) and
 * the visitor's parking order if any (orderInfo). The nested beans are Serializable because the
 * QR code bean carries them in Intents.
 */
public class VisitDetailBean implements Serializable {

    private InviterBean inviter;
    private VisitorBean visitor;
    /**
     * orderInfo may be null when the record has no parking order, and ParkingOrderInfoBean has no
     * fields, so whether it is null is all it tells.
     */
    private ParkingOrderInfoBean orderInfo;

    public InviterBean getInviter() {
        return inviter;
    }

    public void setInviter(InviterBean inviter) {
        this.inviter = inviter;
    }

    public VisitorBean getVisitor() {
        return visitor;
    }

    public void setVisitor(VisitorBean visitor) {
        this.visitor = visitor;
    }

    public ParkingOrderInfoBean getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(ParkingOrderInfoBean orderInfo) {
        this.orderInfo = orderInfo;
    }

    /** The inviting owner and the house visited. */
    public static class InviterBean implements Serializable {
        private String ownerId;
        private String ownerName;
        private String ownerPhone;
        private String ownerAddress;
        /**
         * communityId and roomId are ids of the visited house while ownerAddress is its text;
         * nothing here keeps them in step.
         */
        private String communityId;
        private String roomId;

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

        public String getOwnerAddress() {
            return ownerAddress;
        }

        public void setOwnerAddress(String ownerAddress) {
            this.ownerAddress = ownerAddress;
        }

        public String getCommunityId() {
            return communityId;
        }

        public void setCommunityId(String communityId) {
            this.communityId = communityId;
        }

        public String getRoomId() {
            return roomId;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }
    }

    /**
     * The visitor: name (surname) and gender (1 man, 2 woman), contact, purpose, kind of visit
     * (visitorType), pass state, cars, and when they came in and left.
     */
    public static class VisitorBean implements Serializable {
        private String id;
        private String surname;
        /**
         * gender is an int while VisitorInquiryHelper.getVisitorNameWithTitle compares Strings, so
         * it must be passed as String.valueOf(gender): 1 gives "1" and 张先生 for surname 张, while an
         * unset 0 gives the surname alone.
         */
        private int gender;
        private String mobilePhone;
        private String idCard;
        private String purpose;
        private String remark;
        /**
         * plateNumber is a single plate beside the carInfo list, and nothing here ties the two
         * together.
         */
        private String plateNumber;
        /**
         * visitorType and passStatus are Strings with no set of values defined here, so they are
         * compared as text.
         */
        private String visitorType;
        private String passStatus;
        /**
         * arriveAt and leaveAt are plain Strings that are never parsed here, so any check of their
         * format lies with the reader.
         */
        private String arriveAt;
        private String leaveAt;
        /**
         * The list is serialized as whatever implementation is stored, so it must be a
         * Serializable one such as ArrayList, or writing the visitor throws
         * NotSerializableException; it may also be null.
         */
        private List<CarInfoBean> carInfo;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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

        public String getMobilePhone() {
            return mobilePhone;
        }

        public void setMobilePhone(String mobilePhone) {
            this.mobilePhone = mobilePhone;
        }

        public String getIdCard() {
            return idCard;
        }

        public void setIdCard(String idCard) {
            this.idCard = idCard;
        }

        public String getPurpose() {
            return purpose;
        }

        public void setPurpose(String purpose) {
            this.purpose = purpose;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getPlateNumber() {
            return plateNumber;
        }

        public void setPlateNumber(String plateNumber) {
            this.plateNumber = plateNumber;
        }

        public String getVisitorType() {
            return visitorType;
        }

        public void setVisitorType(String visitorType) {
            this.visitorType = visitorType;
        }

        public String getPassStatus() {
            return passStatus;
        }

        public void setPassStatus(String passStatus) {
            this.passStatus = passStatus;
        }

        public String getArriveAt() {
            return arriveAt;
        }

        public void setArriveAt(String arriveAt) {
            this.arriveAt = arriveAt;
        }

        public String getLeaveAt() {
            return leaveAt;
        }

        public void setLeaveAt(String leaveAt) {
            this.leaveAt = leaveAt;
        }

        public List<CarInfoBean> getCarInfo() {
            return carInfo;
        }

        public void setCarInfo(List<CarInfoBean> carInfo) {
            this.carInfo = carInfo;
        }
    }

    /** A car of the visitor and how many offences it has on record. */
    public static class CarInfoBean implements Serializable {
        /**
         * Holds the same two fields as VisitorPlateNum but, unlike it, is Serializable, so it can
         * travel inside the visitor; offenceCount reads 0 when unset.
         */
        private String plateNumber;
        private int offenceCount;

        public String getPlateNumber() {
            return plateNumber;
        }

        public void setPlateNumber(String plateNumber) {
            this.plateNumber = plateNumber;
        }

        public int getOffenceCount() {
            return offenceCount;
        }

        public void setOffenceCount(int offenceCount) {
            this.offenceCount = offenceCount;
        }
    }
}
