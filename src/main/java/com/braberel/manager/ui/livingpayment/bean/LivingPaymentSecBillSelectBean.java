/*
 * Groups the bill rows of one charge item with a caption, an address, the charge item id, a
 * select-all flag and a list adapter. Each accessor only stores or returns its field. The row list
 * and the adapter are shared by reference with whoever set them, not copied.
 */
package com.braberel.manager.ui.livingpayment.bean;

import com.braberel.manager.ui.livingpayment.adapter.LivingPaymentSecAdapter;

import java.util.List;

public class LivingPaymentSecBillSelectBean {
    private String item;  //缴费项目
    private String itemAddress; //房屋地址
    private String chargeItemId;
    private List<LivingPaymentSecBean> billDetailList;
    /**
     * Defaults to false. setAllChecked only stores the flag and never touches the rows in
     * billDetailList, so whether the flag matches the rows is up to the caller.
     */
    private boolean allChecked;
    /** The list adapter of this group's bills; kept with the group, not read from or sent to the server. */
    private transient LivingPaymentSecAdapter livingPaymentSecAdapter;

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public String getItemAddress() {
        return itemAddress;
    }

    public void setItemAddress(String itemAddress) {
        this.itemAddress = itemAddress;
    }

    public String getChargeItemId() {
        return chargeItemId;
    }

    public void setChargeItemId(String chargeItemId) {
        this.chargeItemId = chargeItemId;
    }

    public List<LivingPaymentSecBean> getBillDetailList() {
        return billDetailList;
    }

    public void setBillDetailList(List<LivingPaymentSecBean> billDetailList) {
        this.billDetailList = billDetailList;
    }

    public boolean isAllChecked() {
        return allChecked;
    }

    public void setAllChecked(boolean allChecked) {
        this.allChecked = allChecked;
    }

    public LivingPaymentSecAdapter getLivingPaymentSecAdapter() {
        return livingPaymentSecAdapter;
    }

    public void setLivingPaymentSecAdapter(LivingPaymentSecAdapter livingPaymentSecAdapter) {
        this.livingPaymentSecAdapter = livingPaymentSecAdapter;
    }
}
