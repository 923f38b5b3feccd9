package com.braberel.manager.ui.livingpayment.bean;

/**
 * One year of unpaid bills of a house: the year, how many bills and their total, and how many
 * of them (and for how much) are picked for paying.
 */
public class LivingPaymentFirstSelectBean {

    private String year;
    private int total;
    private String totalPrice;
    private boolean selected;
    private int selectNum;
    private String selectPrice;

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getSelectNum() {
        return selectNum;
    }

    public void setSelectNum(int selectNum) {
        this.selectNum = selectNum;
    }

    public String getSelectPrice() {
        return selectPrice;
    }

    public void setSelectPrice(String selectPrice) {
        this.selectPrice = selectPrice;
    }
}
