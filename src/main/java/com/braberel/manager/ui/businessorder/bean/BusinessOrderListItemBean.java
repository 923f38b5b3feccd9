/*
 * A plain holder for one order row, with getters and setters and no logic of its own.
 * totalGoodsNum and orderMoneyTotal are strings taken as given rather than computed from
 * goodsList, so they are only as consistent as the data that set them.
 */
package com.braberel.manager.ui.businessorder.bean;

import java.util.List;

/**
 * One business (shop) order in the order lists: its id and number, state, request time,
 * products with their total count, and the order's total money.
 */
public class BusinessOrderListItemBean {

    private String caseId;
    private String caseNo;
    private String caseStatus;
    private String caseRequestTime;
    private String referTime;
    /**
     * Nothing here checks this list against totalGoodsNum; setting one does not update the other.
     */
    private List<BusinessOrderGoodBean> goodsList;
    private String totalGoodsNum;
    /**
     * Kept as a string; any sum or formatting is done by whoever displays it.
     */
    private String orderMoneyTotal;

    public String getCaseId() {
        return caseId;
    }

    public void setCaseId(String caseId) {
        this.caseId = caseId;
    }

    public String getCaseNo() {
        return caseNo;
    }

    public void setCaseNo(String caseNo) {
        this.caseNo = caseNo;
    }

    public String getCaseStatus() {
        return caseStatus;
    }

    public void setCaseStatus(String caseStatus) {
        this.caseStatus = caseStatus;
    }

    public String getCaseRequestTime() {
        return caseRequestTime;
    }

    public void setCaseRequestTime(String caseRequestTime) {
        this.caseRequestTime = caseRequestTime;
    }

    public String getReferTime() {
        return referTime;
    }

    public void setReferTime(String referTime) {
        this.referTime = referTime;
    }

    public List<BusinessOrderGoodBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<BusinessOrderGoodBean> goodsList) {
        this.goodsList = goodsList;
    }

    public String getTotalGoodsNum() {
        return totalGoodsNum;
    }

    public void setTotalGoodsNum(String totalGoodsNum) {
        this.totalGoodsNum = totalGoodsNum;
    }

    public String getOrderMoneyTotal() {
        return orderMoneyTotal;
    }

    public void setOrderMoneyTotal(String orderMoneyTotal) {
        this.orderMoneyTotal = orderMoneyTotal;
    }
}
