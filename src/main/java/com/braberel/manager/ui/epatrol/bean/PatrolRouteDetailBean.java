/*
 * Extends the route run with what the detail screen needs and with four extra columns: dealUserId,
 * dealUserPhone, rule and communityId. The table row holds those four and the inherited route
 * fields. Everything else, from the point list and the remark with its pictures to each audit
 * field, is held in memory only. A detail read back from the table therefore has those fields
 * null, and its points have to be loaded by routeLogId from the point table.
 */
package com.braberel.manager.ui.epatrol.bean;

import com.braberel.manager.core.db.AppDatabase;
import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.Table;

import java.util.List;

/**
 * 电子巡更路线详情：one run of a route (routeLogId) with its points, kept for offline use.
 * The route columns (routeLogId is the key) are the inherited PatrolRouteBean fields; a detail
 * passed back in an Intent is read as a PatrolRouteBean. Its points are stored as
 * PatrolPointDetailBean rows with the same routeLogId.
 */
@Table(database = AppDatabase.class, name = "EPatrolRoute")
public class PatrolRouteDetailBean extends PatrolRouteBean {
    @Column
    private String dealUserId;
    /**
     * Each PatrolPointDetailBean has its own dealUserPhone, and nothing here keeps this
     * route-level one equal to theirs.
     */
    @Column
    private String dealUserPhone;
    @Column
    private String rule;
    @Column
    private String communityId;
    /**
     * Not a column. Each point's routeLogId has to match this run's for the points to be found
     * again after a reload.
     */
    private List<PatrolPointDetailBean> points; //巡检点
    /**
     * A text flag where 1 means yes. Compare it as a string, for example
     * "1".equals(getIsSubmitApply()), which is also false for null.
     */
    private String isSubmitApply; //是否可上报整改说明 1=是
    private String remark; //整改说明
    private List<String> imgUrls; //整改说明图片
    private String isCanAudit; //是否可审核 1=是
    /**
     * This is the route's audit state. Each point carries its own, and nothing in this class keeps
     * them in step.
     */
    private String auditStatus; //审核状态 0=未审核
    private String auditTime; //审核时间
    private String auditUser; //审核人
    private String auditUserMobile; //审核人电话
    private String auditRemark; //审核说明

    public String getDealUserId() {
        return dealUserId;
    }

    public void setDealUserId(String dealUserId) {
        this.dealUserId = dealUserId;
    }

    public String getDealUserPhone() {
        return dealUserPhone;
    }

    public void setDealUserPhone(String dealUserPhone) {
        this.dealUserPhone = dealUserPhone;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public List<PatrolPointDetailBean> getPoints() {
        return points;
    }

    public void setPoints(List<PatrolPointDetailBean> points) {
        this.points = points;
    }

    public String getIsSubmitApply() {
        return isSubmitApply;
    }

    public void setIsSubmitApply(String isSubmitApply) {
        this.isSubmitApply = isSubmitApply;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<String> getImgUrls() {
        return imgUrls;
    }

    /**
     * Keeps the given list itself, not a copy.
     */
    public void setImgUrls(List<String> imgUrls) {
        this.imgUrls = imgUrls;
    }

    public String getIsCanAudit() {
        return isCanAudit;
    }

    public void setIsCanAudit(String isCanAudit) {
        this.isCanAudit = isCanAudit;
    }

    public String getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getAuditTime() {
        return auditTime;
    }

    public void setAuditTime(String auditTime) {
        this.auditTime = auditTime;
    }

    public String getAuditUser() {
        return auditUser;
    }

    public void setAuditUser(String auditUser) {
        this.auditUser = auditUser;
    }

    public String getAuditUserMobile() {
        return auditUserMobile;
    }

    public void setAuditUserMobile(String auditUserMobile) {
        this.auditUserMobile = auditUserMobile;
    }

    public String getAuditRemark() {
        return auditRemark;
    }

    public void setAuditRemark(String auditRemark) {
        this.auditRemark = auditRemark;
    }
}
