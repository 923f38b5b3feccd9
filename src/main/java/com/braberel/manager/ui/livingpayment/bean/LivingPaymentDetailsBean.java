package com.braberel.manager.ui.livingpayment.bean;

import java.util.List;

/**
 * The bill detail of a charge item for a house: the charge item, the house address, the bills
 * and the link of the bill as PDF.
 */
public class LivingPaymentDetailsBean {

    private String item;
    private String itemAddress;
    private List<LivingPaymentBillDetailListBean> billDetailList;
    private String billPDFUrl;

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

    public List<LivingPaymentBillDetailListBean> getBillDetailList() {
        return billDetailList;
    }

    public void setBillDetailList(List<LivingPaymentBillDetailListBean> billDetailList) {
        this.billDetailList = billDetailList;
    }

    public String getBillPDFUrl() {
        return billPDFUrl;
    }

    public void setBillPDFUrl(String billPDFUrl) {
        this.billPDFUrl = billPDFUrl;
    }
}
