/*
 * Gson maps a response onto this bean, which holds one owner verification request: the applicant,
 * the householder, the duplicate-application warning figures, the reviewer's approve, reject and
 * write-off permissions, and the review outcome. Several fields take an alternate JSON name, so
 * two differently shaped responses can fill the same field. Screens read display-ready beans
 * instead of raw fields. getApplicantInfoData, getOwnerInfo and getOperationInfo assemble those
 * beans, and getWarningReasons turns the warning code into readable reasons. The nested
 * WarningRecord type carries each entry of the two related-house lists.
 */
package com.braberel.manager.ui.owners.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.braberel.manager.uitls.Constant;
import com.braberel.manager.uitls.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 业主认证详情实体
 */
public class OwnersVerificationDetailBean {
    /**
     * Gson fills this field from either "ownerId" or "userId". If a response carries both keys,
     * the one read last wins.
     */
    @SerializedName(value = "ownerId", alternate = "userId")
    private String ownerId;
    @SerializedName(value = "roomId", alternate = "houseId")
    private String roomId;
    private String assetId;
    /**
     * Holds the review status code. getApplicantInfoData and getOperationInfo compare it with the
     * Constant.OwnersVerificationStatus codes, and the TO_VERIFY code marks a request still
     * pending.
     */
    @SerializedName(value = "isExamine", alternate = "applicationStatus")
    private String isExamine;
    @SerializedName(value = "intime", alternate = "applyTime")
    private String intime;
    private String approveUser;
    private String approveDate;
    private String rejectReason;
    /**
     * A primitive field, so it stays false when the response omits both names. getOwnerInfo copies
     * it into the householder bean.
     */
    @SerializedName(value = "holderRegistered", alternate = "householderRegistered")
    private boolean holderRegistered;
    @SerializedName(value = "holderUserName", alternate = "householderName")
    private String holderUserName;
    @SerializedName(value = "holderMobileNum", alternate = "householderMobile")
    private String holderMobileNum;
    private String holderUserType;
    private String holderSex;
    private String holderUserSource;

    private String tenantStart;
    private String tenantEnd;
    /**
     * 申请人性别
     */
    private String sex;
    private String userName;
    /**
     * 申请人角色
     */
    private String userType;
    private String communityAddress;
    /**
     * 此房屋是否被警告
     * 0：未警告，1：本项目次数过多，2：跨项目次数过多，3：两者皆有
     */
    private int warningType;
    /**
     * Primitive counts, so a missing key leaves 0. They are exposed as they arrive, next to
     * singleLimit and crossLimit.
     */
    private int localRoomCount;
    private int crossRoomCount;
    /**
     * 单项目预警中自定的单项目次数
     * 跨项目预警中自定的跨项目次数
     */
    private int singleLimit;
    private int crossLimit;
    /**
     * 本项目其他房屋
     */
    private List<WarningRecord> applications;
    /**
     * 跨项目全部房屋
     */
    private List<WarningRecord> otherProjects;
    /**
     * These three permission flags default to false when absent. They are read through canApprove,
     * canReject and canWriteOff, not through is-prefixed getters.
     */
    private boolean canApprove;
    private boolean canReject;
    private boolean canWriteOff;

    public boolean canWriteOff() {
        return canWriteOff;
    }

    public boolean canApprove() {
        return canApprove;
    }

    public boolean canReject() {
        return canReject;
    }

    public int getWarningType() {
        return warningType;
    }

    public int getLocalRoomCount() {
        return localRoomCount;
    }

    public int getCrossRoomCount() {
        return crossRoomCount;
    }

    public int getSingleLimit() {
        return singleLimit;
    }

    public int getCrossLimit() {
        return crossLimit;
    }

    /**
     * Reads warningType as a combined code: 1 adds the in-project reason, 2 adds the cross-project
     * reason, and 3 adds both in that order. So 3 gives two messages, while 0 or any other value
     * gives an empty list. Each call builds a new list.
     */
    public List<String> getWarningReasons() {
        List<String> messages = new ArrayList<>();
        if (this.warningType == 1 || this.warningType == 3) {
            messages.add("本项目次数过多");
        }
        if (this.warningType == 2 || this.warningType == 3) {
            messages.add("跨项目次数过多");
        }
        return messages;
    }

    public List<WarningRecord> getOtherProjects() {
        return otherProjects;
    }

    public List<WarningRecord> getApplications() {
        return applications;
    }

    public void setApplications(List<WarningRecord> applications) {
        this.applications = applications;
    }

    /**
     * One related house application, used as an element of both applications and otherProjects.
     * Gson fills it by field name, or callers fill it through the setters.
     */
    public static class WarningRecord {
        private String communityAddress;
        private String applyTime;
        private String isExamine;
        private String communityName;
        private int roomCount;
        private int pendingCount;
        private int rejectedCount;
        private boolean householderRegistered;

        public String getCommunityAddress() {
            return communityAddress;
        }

        public void setCommunityAddress(String communityAddress) {
            this.communityAddress = communityAddress;
        }

        public String getApplyTime() {
            return applyTime;
        }

        public void setApplyTime(String applyTime) {
            this.applyTime = applyTime;
        }

        public String getIsExamine() {
            return isExamine;
        }

        public void setIsExamine(String isExamine) {
            this.isExamine = isExamine;
        }

        public String getCommunityName() {
            return communityName;
        }

        public void setCommunityName(String communityName) {
            this.communityName = communityName;
        }

        public int getRoomCount() {
            return roomCount;
        }

        public void setRoomCount(int roomCount) {
            this.roomCount = roomCount;
        }

        public int getPendingCount() {
            return pendingCount;
        }

        public void setPendingCount(int pendingCount) {
            this.pendingCount = pendingCount;
        }

        public int getRejectedCount() {
            return rejectedCount;
        }

        public void setRejectedCount(int rejectedCount) {
            this.rejectedCount = rejectedCount;
        }

        public boolean isHouseholderRegistered() {
            return householderRegistered;
        }

        public void setHouseholderRegistered(boolean householderRegistered) {
            this.householderRegistered = householderRegistered;
        }
    }

    public String getApproveDate() {
        return approveDate;
    }

    public void setApproveDate(String approveDate) {
        this.approveDate = approveDate;
    }

    public String getApproveUser() {
        return approveUser;
    }

    public void setApproveUser(String approveUser) {
        this.approveUser = approveUser;
    }

    public String getAssetId() {
        return assetId;
    }

    public void setAssetId(String assetId) {
        this.assetId = assetId;
    }

    public String getCommunityAddress() {
        return communityAddress;
    }

    public void setCommunityAddress(String communityAddress) {
        this.communityAddress = communityAddress;
    }

    public String getHolderMobileNum() {
        return holderMobileNum;
    }

    public void setHolderMobileNum(String holderMobileNum) {
        this.holderMobileNum = holderMobileNum;
    }

    public String getHolderSex() {
        return holderSex;
    }

    public void setHolderSex(String holderSex) {
        this.holderSex = holderSex;
    }

    public String getHolderUserName() {
        return holderUserName;
    }

    public void setHolderUserName(String holderUserName) {
        this.holderUserName = holderUserName;
    }

    public String getHolderUserSource() {
        return holderUserSource;
    }

    public void setHolderUserSource(String holderUserSource) {
        this.holderUserSource = holderUserSource;
    }

    public String getHolderUserType() {
        return holderUserType;
    }

    public void setHolderUserType(String holderUserType) {
        this.holderUserType = holderUserType;
    }

    public String getIntime() {
        return intime;
    }

    public void setIntime(String intime) {
        this.intime = intime;
    }

    public String getIsExamine() {
        return isExamine;
    }

    public void setIsExamine(String isExamine) {
        this.isExamine = isExamine;
    }

    public String getMobileNum() {
        return mobileNum;
    }

    public void setMobileNum(String mobileNum) {
        this.mobileNum = mobileNum;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getTenantStart() {
        return tenantStart;
    }

    public void setTenantStart(String tenantStart) {
        this.tenantStart = tenantStart;
    }

    public String getTenantEnd() {
        return tenantEnd;
    }

    public void setTenantEnd(String tenantEnd) {
        this.tenantEnd = tenantEnd;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    /**
     * 申请人手机号码
     */
    private String mobileNum;

    public boolean isHolderRegistered() {
        return holderRegistered;
    }

    public void setHolderRegistered(boolean holderRegistered) {
        this.holderRegistered = holderRegistered;
    }

    /**
     * 以下数据为转换后的数据 方便使用
     */
    private ApplicantInfoBean applicantInfo;
    /**
     * Returns the applicantInfo field when it is set. Otherwise it builds a bean from ownerId,
     * userName, mobileNum, communityAddress, intime, userType and the tenancy start and end.
     */
    public ApplicantInfoBean getApplicantInfoData() {
        if (applicantInfo != null) {
            return applicantInfo;
        }
        ApplicantInfoBean applicantInfo = new ApplicantInfoBean();
        applicantInfo.setApplicantId(ownerId);
        applicantInfo.setApplicantName(userName);
        applicantInfo.setApplicantPhone(mobileNum);
        applicantInfo.setRoomToApply(communityAddress);
        // equals is called on the constant, so a null isExamine gives false instead of throwing.
        // toVerify is true only for the exact TO_VERIFY code.
        applicantInfo.setToVerify(Constant.OwnersVerificationStatus.TO_VERIFY.value.equals(isExamine));
        applicantInfo.setApplyTime(intime);
        applicantInfo.setApplicantIdentity(userType);
        applicantInfo.setRentStartTime(tenantStart);
        applicantInfo.setRentEndTime(tenantEnd);
        return applicantInfo;
    }

    /**
     * 户主信息，户主姓名为空时返回null，不显示户主相关信息。
     */
    public OwnerInfoBean getOwnerInfo() {
        // TextUtils.isEmpty is true for both null and "". Either case yields no householder bean,
        // even if the phone or other holder fields are filled.
        if (TextUtils.isEmpty(holderUserName)) {
            return null;
        }
        OwnerInfoBean ownerInfo = new OwnerInfoBean();
        ownerInfo.setOwnerName(holderUserName);
        ownerInfo.setOwnerType(holderUserSource);
        ownerInfo.setOwnerPhone(holderMobileNum);
        // Utils.getGenderText turns the raw holderSex code into text before it is stored.
        ownerInfo.setOwnerGender(Utils.getGenderText(holderSex));
        ownerInfo.setHolderRegistered(holderRegistered);
        return ownerInfo;
    }

    /**
     * Returns null while the request is pending, because no review outcome exists yet. Otherwise
     * it packs the status, reason, time and reviewer into a new bean.
     */
    public VerifyOperationInfoBean getOperationInfo() {
        // Calling equals on the constant means a null isExamine does not count as pending, so a
        // bean is still built for it.
        if (Constant.OwnersVerificationStatus.TO_VERIFY.value.equals(isExamine)) {
            return null;
        }
        VerifyOperationInfoBean operationInfo = new VerifyOperationInfoBean();
        Constant.OwnersVerificationStatus operationStatus = Constant.OwnersVerificationStatus
                .fromValue(isExamine);
        operationInfo.setOperationStatus(operationStatus);
        // Only a VERIFIED request with an empty reason is changed to "". A VERIFIED request with a
        // null reason gets "". A request with another status and a null reason keeps null.
        if (TextUtils.isEmpty(rejectReason) && operationStatus == Constant.OwnersVerificationStatus.VERIFIED) {
            operationInfo.setRejectReason("");
        } else {
            operationInfo.setRejectReason(rejectReason);
        }
        operationInfo.setOperationTime(approveDate);
        operationInfo.setOperatorName(approveUser);
        return operationInfo;
    }
}
