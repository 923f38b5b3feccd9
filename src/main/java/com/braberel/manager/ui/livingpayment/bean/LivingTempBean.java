package com.braberel.manager.ui.livingpayment.bean;

import java.io.Serializable;

/**
 * One temporary charge being composed: the charge item and rule picked, the room, the
 * charged period and the amount. Serializable: it goes between the screens in an Intent.
 */
public class LivingTempBean implements Serializable {

    private LivingTempSubjectBean subBean = new LivingTempSubjectBean();
    private LivingTempRuleBean ruleBean = new LivingTempRuleBean();
    private String roomName;
    private String startTime = "";
    private String endTime = "";
    private Double money;

    public LivingTempSubjectBean getSubBean() {
        return subBean;
    }

    public void setSubBean(LivingTempSubjectBean subBean) {
        this.subBean = subBean;
    }

    public LivingTempRuleBean getRuleBean() {
        return ruleBean;
    }

    public void setRuleBean(LivingTempRuleBean ruleBean) {
        this.ruleBean = ruleBean;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public Double getMoney() {
        return money;
    }

    public void setMoney(Double money) {
        this.money = money;
    }
}
