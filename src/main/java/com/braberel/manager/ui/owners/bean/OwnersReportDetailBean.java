/*
 * Server response of a report detail plus three converters that split it into the view beans
 * ReportDetailPresenter hands to ReportDetailView: the reported person, the reporter and the
 * handling record. Each converter builds a fresh bean from the current fields on every call, so a
 * later setter call does not reach beans already returned. The status text drives two of them:
 * isToVerify sets TheReportedInfoBean's flag and decides whether getOperationInfo returns a record
 * at all.
 */
package com.braberel.manager.ui.owners.bean;

import com.braberel.manager.uitls.Constant;

/**
 * 业主举报详情实体 (OwnersService.getReportDetail): the reported person and address, the reason,
 * the reporter, the status (a Constant.OwnersReportStatus value) and, once handled, the remark,
 * corrected address, time and operator.
 */
public class OwnersReportDetailBean {

    private String id;
    /**
     * 被举报人
     */
    private String userName;
    private String phone;
    private String communityAddress;
    private String userType;
    private String complaintReason;
    private String intime;
    private String status;
    /**
     * 举报人
     */
    private String complainantName;
    private String complainantPhone;
    private String complainantUserType;
    /**
     * 处理信息
     */
    private String remark;
    private String correctAddress;
    private String dealTime;
    private String dealUser;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCommunityAddress() {
        return communityAddress;
    }

    public void setCommunityAddress(String communityAddress) {
        this.communityAddress = communityAddress;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getComplaintReason() {
        return complaintReason;
    }

    public void setComplaintReason(String complaintReason) {
        this.complaintReason = complaintReason;
    }

    public String getIntime() {
        return intime;
    }

    public void setIntime(String intime) {
        this.intime = intime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getComplainantName() {
        return complainantName;
    }

    public void setComplainantName(String complainantName) {
        this.complainantName = complainantName;
    }

    public String getComplainantPhone() {
        return complainantPhone;
    }

    public void setComplainantPhone(String complainantPhone) {
        this.complainantPhone = complainantPhone;
    }

    public String getComplainantUserType() {
        return complainantUserType;
    }

    public void setComplainantUserType(String complainantUserType) {
        this.complainantUserType = complainantUserType;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCorrectAddress() {
        return correctAddress;
    }

    public void setCorrectAddress(String correctAddress) {
        this.correctAddress = correctAddress;
    }

    public String getDealTime() {
        return dealTime;
    }

    public void setDealTime(String dealTime) {
        this.dealTime = dealTime;
    }

    public String getDealUser() {
        return dealUser;
    }

    public void setDealUser(String dealUser) {
        this.dealUser = dealUser;
    }

    /**
     * 以下数据为转换后的数据 方便使用
     */
    public boolean isToVerify() {
        // The constant is on the left, so a null status compares false instead of throwing. A
        // report with no status therefore counts as handled, and getOperationInfo builds a record
        // for it.
        return Constant.OwnersReportStatus.TO_VERIFY.value.equals(status);
    }

    public TheReportedInfoBean getTheReportedInfo() {
        // Copies the reported-person fields one to one, renaming userType to identity and
        // complaintReason to reason; getAddressWithIdentity on the result then joins address and
        // identity for display.
        TheReportedInfoBean info = new TheReportedInfoBean();
        info.setName(userName);
        info.setPhone(phone);
        info.setAddress(communityAddress);
        info.setIdentity(userType);
        info.setReason(complaintReason);
        info.setIntime(intime);
        // The flag is computed once, here, so the returned bean does not follow a later setStatus
        // on this detail.
        info.setToVerify(isToVerify());
        return info;
    }

    public ReporterInfoBean getReporterInfo() {
        // Only the three complainant fields are copied; the reporter has no address or time in
        // this bean.
        ReporterInfoBean info = new ReporterInfoBean();
        info.setReporterName(complainantName);
        info.setReporterPhone(complainantPhone);
        info.setReporterIdentity(complainantUserType);
        return info;
    }

    /**
     * Returns null while the report still waits to be handled, because there is no operation to
     * show yet.
     */
    public ReportOperationInfoBean getOperationInfo() {
        if (isToVerify()) {
            return null;
        }
        ReportOperationInfoBean info = new ReportOperationInfoBean();
        // The result is shown as display text from OwnersReportStatus.getName, not as the raw
        // status code.
        info.setStatusText(Constant.OwnersReportStatus.getName(status));
        info.setRemark(remark);
        // Only a corrected report carries the new address.
        if (Constant.OwnersReportStatus.CORRECTED.value.equals(status)) {
            // For any other handled status, such as IGNORED or REMOVED, correctedAddress stays
            // null even when correctAddress holds a value.
            info.setCorrectedAddress(correctAddress);
        }
        // Time and operator are passed on exactly as the server sent them, null included.
        info.setOperationTime(dealTime);
        info.setOperatorName(dealUser);
        return info;
    }
}
