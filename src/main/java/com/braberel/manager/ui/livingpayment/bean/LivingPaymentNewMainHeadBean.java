/*
 * Carries the community collection summary returned by getEstatesRecoveryStatistics in
 * LivingPaymentService: current, previous and last-year amounts and rates, house counts, a
 * partition flag and the data date. Amounts and rates are kept as the strings received, so they
 * can be shown as they are but must be parsed before any arithmetic.
 */
package com.braberel.manager.ui.livingpayment.bean;

public class LivingPaymentNewMainHeadBean {

    private String currentMoney; // 当期社区缴费
    private String preMoney; // 往期社区欠缴
    /**
     * This amount is kept as a string like the others, and the field, its getter and its setter
     * all use the spelling lastYeaMoney.
     */
    private String lastYeaMoney;

    private String currentRate; // 当期社区回收率
    private String preRate; // 往期社区回收率
    private String lastYearRate; // 去年同期收费率
    /**
     * Two house counts are kept, allHouseNum and communityAllHouseNum; both are ints and stay 0
     * when never set.
     */
    private int allHouseNum;
    /**
     * This is a primitive, so it reads false unless set, and its accessors are isIsPartition and
     * setIsPartition.
     */
    private boolean isPartition;
    private int unPayHouseNum; // 未缴费用户数量
    private String dataDeadline; // 日期
    private int communityAllHouseNum;

    public String getCurrentMoney() {
        return currentMoney;
    }

    public void setCurrentMoney(String currentMoney) {
        this.currentMoney = currentMoney;
    }

    public String getLastYeaMoney() {
        return lastYeaMoney;
    }

    public void setLastYeaMoney(String lastYeaMoney) {
        this.lastYeaMoney = lastYeaMoney;
    }

    public String getPreMoney() {
        return preMoney;
    }

    public void setPreMoney(String preMoney) {
        this.preMoney = preMoney;
    }

    public String getCurrentRate() {
        return currentRate;
    }

    public void setCurrentRate(String currentRate) {
        this.currentRate = currentRate;
    }

    public String getLastYearRate() {
        return lastYearRate;
    }

    public void setLastYearRate(String lastYearRate) {
        this.lastYearRate = lastYearRate;
    }

    public String getPreRate() {
        return preRate;
    }

    public void setPreRate(String preRate) {
        this.preRate = preRate;
    }

    public int getAllHouseNum() {
        return allHouseNum;
    }

    public void setAllHouseNum(int allHouseNum) {
        this.allHouseNum = allHouseNum;
    }

    public boolean isIsPartition() {
        return isPartition;
    }

    public void setIsPartition(boolean isPartition) {
        this.isPartition = isPartition;
    }

    public int getUnPayHouseNum() {
        return unPayHouseNum;
    }

    public void setUnPayHouseNum(int unPayHouseNum) {
        this.unPayHouseNum = unPayHouseNum;
    }

    public String getDataDeadline() {
        return dataDeadline;
    }

    public void setDataDeadline(String dataDeadline) {
        this.dataDeadline = dataDeadline;
    }

    public int getCommunityAllHouseNum() {
        return communityAllHouseNum;
    }

    public void setCommunityAllHouseNum(int communityAllHouseNum) {
        this.communityAllHouseNum = communityAllHouseNum;
    }
}
