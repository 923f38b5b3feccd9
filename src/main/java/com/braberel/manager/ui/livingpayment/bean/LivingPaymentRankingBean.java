package com.braberel.manager.ui.livingpayment.bean;

/**
 * One butler in the collection-rate ranking: name and rate (percent, as text).
 */
public class LivingPaymentRankingBean {

    private String userName;
    private String rate;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }
}
