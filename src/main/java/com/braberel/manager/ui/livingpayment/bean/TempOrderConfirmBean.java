package com.braberel.manager.ui.livingpayment.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The server's confirmation of a temporary payment order before paying: the total, the house and
 * its address, the business label, the pay methods allowed and the items (payItem) with their
 * periods. Serializable: it is passed to the confirm screen in an Intent.
 */
public class TempOrderConfirmBean implements Serializable {

    private String totalPrice;
    private String payUserHouseId;
    private String houseAddress;
    private String itemAddress;
    private String businessLabel;
    private List<String> payType;
    private List<PayItemBean> payItem;

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getPayUserHouseId() {
        return payUserHouseId;
    }

    public void setPayUserHouseId(String payUserHouseId) {
        this.payUserHouseId = payUserHouseId;
    }

    public String getHouseAddress() {
        return houseAddress;
    }

    public void setHouseAddress(String houseAddress) {
        this.houseAddress = houseAddress;
    }

    public String getItemAddress() {
        return itemAddress;
    }

    public void setItemAddress(String itemAddress) {
        this.itemAddress = itemAddress;
    }

    public String getBusinessLabel() {
        return businessLabel;
    }

    public void setBusinessLabel(String businessLabel) {
        this.businessLabel = businessLabel;
    }

    public List<String> getPayType() {
        return payType;
    }

    public void setPayType(List<String> payType) {
        this.payType = payType;
    }

    public List<PayItemBean> getPayItem() {
        return payItem;
    }

    public void setPayItem(List<PayItemBean> payItem) {
        this.payItem = payItem;
    }

    /** One charge of the order: the rule's name (item), the amount and the charged period. */
    public static class PayItemBean implements Serializable {
        private String item;
        private String money;
        private String billingStartTime;
        private String billingEndTime;

        public String getItem() {
            return item;
        }

        public void setItem(String item) {
            this.item = item;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getBillingStartTime() {
            return billingStartTime;
        }

        public void setBillingStartTime(String billingStartTime) {
            this.billingStartTime = billingStartTime;
        }

        public String getBillingEndTime() {
            return billingEndTime;
        }

        public void setBillingEndTime(String billingEndTime) {
            this.billingEndTime = billingEndTime;
        }
    }
}
