/*
 * Holds the answer to a visitor pass-code lookup: community and visitor ids, entry time, message
 * fields, the pass code and its status. It also carries nested inviter and visitor details and an
 * optional order detail. The nested types come from VisitDetailBean and VisitorOrderDetailBean, so
 * Java serialization of this bean succeeds only if those are Serializable too.
 */
package com.braberel.manager.ui.visit.bean;

import java.io.Serializable;

/**
 * 查询某一个访客二维码信息
 */
public class VisitorInquiryQrcodeBean implements Serializable{

    /**
     * {"communityId":"80916472039860223",
     * "intime":"2021-09-01 16:00:20",
     * "isHaveOrder":"",
     * "msgContent":"",
     * "msgType":"visitor.proccedings.wychild.etformalvisitorinquiry",
     * "passCode":"A818386569",
     * "passStatus":"1",
     * "scheduleAt":"",
     * "visitorId":"138678131546600739"}
     */
    private String communityId;
    private String intime;
    private String msgContent;
    private String msgType;
    private String passCode;
    /**
     * Stays a raw string code such as "1" and is not parsed here, so callers compare or convert it
     * themselves.
     */
    private String passStatus;
    private String scheduleAt;
    private String visitorId;

    /**
     * Read through isHaveOrder() and written through setHaveOrder(). Nothing here ties this flag
     * to orderDetail, so callers must check both.
     */
    private boolean isHaveOrder;
    /**
     * Typed with VisitDetailBean's nested classes, so code written against the detail response can
     * take these objects directly.
     */
    private VisitDetailBean.InviterBean inviter;
    private VisitDetailBean.VisitorBean visitor;
    /**
     * Stays null unless the response or the setter fills it.
     */
    private VisitorOrderDetailBean orderDetail;

    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public String getIntime() {
        return intime;
    }

    public void setIntime(String intime) {
        this.intime = intime;
    }

    public boolean isHaveOrder() {
        return isHaveOrder;
    }

    public void setHaveOrder(boolean haveOrder) {
        isHaveOrder = haveOrder;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getPassCode() {
        return passCode;
    }

    public void setPassCode(String passCode) {
        this.passCode = passCode;
    }

    public String getPassStatus() {
        return passStatus;
    }

    public void setPassStatus(String passStatus) {
        this.passStatus = passStatus;
    }

    public String getScheduleAt() {
        return scheduleAt;
    }

    public void setScheduleAt(String scheduleAt) {
        this.scheduleAt = scheduleAt;
    }

    public String getVisitorId() {
        return visitorId;
    }

    public void setVisitorId(String visitorId) {
        this.visitorId = visitorId;
    }

    public VisitDetailBean.InviterBean getInviter() {
        return inviter;
    }

    public void setInviter(VisitDetailBean.InviterBean inviter) {
        this.inviter = inviter;
    }

    public VisitDetailBean.VisitorBean getVisitor() {
        return visitor;
    }

    public void setVisitor(VisitDetailBean.VisitorBean visitor) {
        this.visitor = visitor;
    }

    public VisitorOrderDetailBean getOrderDetail() {
        return orderDetail;
    }

    public void setOrderDetail(VisitorOrderDetailBean orderDetail) {
        this.orderDetail = orderDetail;
    }

}
