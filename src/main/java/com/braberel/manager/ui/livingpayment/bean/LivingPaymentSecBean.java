package com.braberel.manager.ui.livingpayment.bean;

import java.util.List;

/**
 * One bill period of a charge item to pay: the period, its total, the ids of the bills in it,
 * and whether it is ticked for paying.
 */
public class LivingPaymentSecBean {

    private String billPeriod;
    private String totalPrice;
    private List<String> idList;
    private boolean checked;

    public String getBillPeriod() {
        return billPeriod;
    }

    public void setBillPeriod(String billPeriod) {
        this.billPeriod = billPeriod;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public List<String> getIdList() {
        return idList;
    }

    public void setIdList(List<String> idList) {
        this.idList = idList;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
