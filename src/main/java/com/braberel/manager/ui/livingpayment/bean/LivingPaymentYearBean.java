/*
 * Carries one room's yearly payment data: two status strings, whether a recharge offer is active
 * and its id, the room address, the year's fee list and the bound charge items. Accessors only
 * store and return fields, and both lists are handed out by reference rather than copied.
 */
package com.braberel.manager.ui.livingpayment.bean;

import java.util.List;

public class LivingPaymentYearBean {
    private String status;//房屋是否认证
    private boolean hasActivity;// 是否开启充值优惠
    /**
     * Stored apart from hasActivity, and nothing here clears it when hasActivity is false.
     */
    private String rechargeActivityId;
    private String roomAddress; //房屋地址
    private String roomStatus;//房屋审核状态
    private List<LivingPaymentFirstSelectBean> yearPayment;//当年的年费列表
    private List<LivingPaymentChargeBindingBean> communityBindChargeItemList; //收费项列表

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRoomStatus() {
        return roomStatus;
    }

    public void setRoomStatus(String roomStatus) {
        this.roomStatus = roomStatus;
    }

    /**
     * Boxes the primitive field, so the result is never null and is false until set.
     */
    public Boolean getHasActivity() {
        return hasActivity;
    }

    /**
     * Unboxes its argument into the primitive field, so passing a null Boolean throws
     * NullPointerException.
     */
    public void setHasActivity(Boolean hasActivity) {
        this.hasActivity = hasActivity;
    }

    public String getRechargeActivityId() {
        return rechargeActivityId;
    }

    public void setRechargeActivityId(String rechargeActivityId) {
        this.rechargeActivityId = rechargeActivityId;
    }

    public String getRoomAddress() {
        return roomAddress;
    }

    public void setRoomAddress(String roomAddress) {
        this.roomAddress = roomAddress;
    }

    public List<LivingPaymentFirstSelectBean> getYearPayment() {
        return yearPayment;
    }

    public void setYearPayment(List<LivingPaymentFirstSelectBean> yearPayment) {
        this.yearPayment = yearPayment;
    }

    public List<LivingPaymentChargeBindingBean> getCommunityBindChargeItemList() {
        return communityBindChargeItemList;
    }

    public void setCommunityBindChargeItemList(List<LivingPaymentChargeBindingBean> communityBindChargeItemList) {
        this.communityBindChargeItemList = communityBindChargeItemList;
    }
}
