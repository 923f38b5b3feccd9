/*
 * Holds one item-lending entry, with its goods as a nested list, and carries it between Android
 * components as a Parcelable. The eight string fields are flattened first and the goods list last.
 * Each good is flattened by UQItemBorrowingObjectBean's own writeToParcel and rebuilt through its
 * CREATOR, so both classes keep their own read and write order in step. Status, timeout flag and
 * counts stay strings and are not interpreted here.
 */
package com.braberel.manager.ui.universalqrcode.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A lending of items to the scanned owner: the order, its status (lendStatus "0" to hand out,
 * "1" lent, "2" returned), when lent and due back, whether overdue and by how long, the borrower
 * and the goods with their numbers.
 */
public class UQItemBorrowingBean implements Parcelable {

    private String orderId;
    private String lendStatus;
    private String lendOutTime;
    private String planReturnTime;
    private String isTimeOut;
    private String timeOutString;
    private String lendUserName;
    private String lendUserRoomAddress;
    /**
     * May be null or empty; it passes through the parcel as a typed list, and a null list is read
     * back as null rather than as an empty list.
     */
    private List<UQItemBorrowingObjectBean> orderGoodsList;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getLendStatus() {
        return lendStatus;
    }

    public void setLendStatus(String lendStatus) {
        this.lendStatus = lendStatus;
    }

    public String getLendOutTime() {
        return lendOutTime;
    }

    public void setLendOutTime(String lendOutTime) {
        this.lendOutTime = lendOutTime;
    }

    public String getPlanReturnTime() {
        return planReturnTime;
    }

    public void setPlanReturnTime(String planReturnTime) {
        this.planReturnTime = planReturnTime;
    }

    public String getIsTimeOut() {
        return isTimeOut;
    }

    public void setIsTimeOut(String isTimeOut) {
        this.isTimeOut = isTimeOut;
    }

    public String getTimeOutString() {
        return timeOutString;
    }

    public void setTimeOutString(String timeOutString) {
        this.timeOutString = timeOutString;
    }

    public String getLendUserName() {
        return lendUserName;
    }

    public void setLendUserName(String lendUserName) {
        this.lendUserName = lendUserName;
    }

    public String getLendUserRoomAddress() {
        return lendUserRoomAddress;
    }

    public void setLendUserRoomAddress(String lendUserRoomAddress) {
        this.lendUserRoomAddress = lendUserRoomAddress;
    }

    /**
     * Returns the stored list itself, so changes made by a caller show up in this entry.
     */
    public List<UQItemBorrowingObjectBean> getOrderGoodsList() {
        return orderGoodsList;
    }

    public void setOrderGoodsList(List<UQItemBorrowingObjectBean> orderGoodsList) {
        this.orderGoodsList = orderGoodsList;
    }

    public UQItemBorrowingBean() {
    }

    /**
     * Reads the eight strings in the order writeToParcel writes them, then the goods list; the
     * list must come last here because writeToParcel writes it last.
     */
    protected UQItemBorrowingBean(Parcel in) {
        orderId = in.readString();
        lendStatus = in.readString();
        lendOutTime = in.readString();
        planReturnTime = in.readString();
        isTimeOut = in.readString();
        timeOutString = in.readString();
        lendUserName = in.readString();
        lendUserRoomAddress = in.readString();
        // Rebuilds each good with the nested CREATOR into a fresh ArrayList, or gives null when
        // null was written.
        orderGoodsList = in.createTypedArrayList(UQItemBorrowingObjectBean.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderId);
        dest.writeString(lendStatus);
        dest.writeString(lendOutTime);
        dest.writeString(planReturnTime);
        dest.writeString(isTimeOut);
        dest.writeString(timeOutString);
        dest.writeString(lendUserName);
        dest.writeString(lendUserRoomAddress);
        // Writes the list's size followed by each good via its writeToParcel; a null element is
        // marked as such and comes back as null.
        dest.writeTypedList(orderGoodsList);
    }

    /**
     * Found by name when Android rebuilds this class; it only forwards to the protected Parcel
     * constructor.
     */
    public static final Creator<UQItemBorrowingBean> CREATOR = new Creator<UQItemBorrowingBean>() {
        @Override
        public UQItemBorrowingBean createFromParcel(Parcel in) {
            return new UQItemBorrowingBean(in);
        }

        @Override
        public UQItemBorrowingBean[] newArray(int size) {
            return new UQItemBorrowingBean[size];
        }
    };

    /** One good of the lending: id, name, how many lent and how many not yet returned. */
    public static class UQItemBorrowingObjectBean implements Parcelable {
        private String goodsId;
        private String goodsName;
        /**
         * Both counts are text, not numbers: "3" is stored and parcelled as the string it was set
         * to, and nothing here compares lendNum with noReturnNum.
         */
        private String lendNum;
        private String noReturnNum;

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getLendNum() {
            return lendNum;
        }

        public void setLendNum(String lendNum) {
            this.lendNum = lendNum;
        }

        public String getNoReturnNum() {
            return noReturnNum;
        }

        public void setNoReturnNum(String noReturnNum) {
            this.noReturnNum = noReturnNum;
        }

        public UQItemBorrowingObjectBean() {
        }

        /**
         * Reads goodsId, goodsName, lendNum, noReturnNum in the order writeToParcel writes them;
         * this order is separate from the outer bean's, which only hands each good over through
         * the typed list.
         */
        protected UQItemBorrowingObjectBean(Parcel in) {
            goodsId = in.readString();
            goodsName = in.readString();
            lendNum = in.readString();
            noReturnNum = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(goodsId);
            dest.writeString(goodsName);
            dest.writeString(lendNum);
            dest.writeString(noReturnNum);
        }

        /**
         * Used directly by the outer bean's Parcel constructor when reading the goods list, and by
         * Android when this class is unflattened on its own.
         */
        public static final Creator<UQItemBorrowingObjectBean> CREATOR = new Creator<UQItemBorrowingObjectBean>() {
            @Override
            public UQItemBorrowingObjectBean createFromParcel(Parcel in) {
                return new UQItemBorrowingObjectBean(in);
            }

            @Override
            public UQItemBorrowingObjectBean[] newArray(int size) {
                return new UQItemBorrowingObjectBean[size];
            }
        };
    }
}
