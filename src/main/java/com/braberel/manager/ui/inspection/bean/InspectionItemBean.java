/*
 * Holds one inspection record as plain mutable fields, with a getter and setter for each field and
 * a toString that prints them all. No method validates, converts or derives anything: each getter
 * returns what its setter last stored, or the Java default (null for strings and lists, 0 for
 * ints) if it was never set. Times, phone numbers, ids and status values are all kept as strings,
 * so any parsing or comparison is left to callers. Each of the two nested lists sits beside a
 * separate JSON string field that the class never ties to it.
 */
package com.braberel.manager.ui.inspection.bean;

import com.braberel.manager.ui.visitowner.bean.OperationStepDetailBean;

import java.util.List;

/**
 * There is only the implicit no-argument constructor, so every instance starts with all fields at
 * their defaults and is filled one setter at a time.
 */
public class InspectionItemBean {
    /**
     * 楼宇名称
     */
    private String blockName;
    /**
     * 蓝牙位置
     */
    private String bluetoothLocation;
    /**
     * uuid
     */
    private String bluetoothUuid;
    /**
     * 小区id
     */
    private String communityId;
    /**
     * Like every string field here, no format is enforced: the setter stores any value, including
     * null or an empty string, and toString prints a null as the text null between single quotes.
     */
    private String decorationUser;
    private String finishAddress;
    /**
     * 巡检要求
     */
    private String inspectDescription;
    /**
     * 巡检日志id
     */
    private String inspectLogId;
    /**
     * 签名方式
     */
    private String inspectMethod;
    /**
     * inspectNum is held as a String rather than a number, so a caller must parse it before any
     * arithmetic or numeric ordering.
     */
    private String inspectNum;
    /**
     * 巡检点id
     */
    private String inspectPointId;
    /**
     * 巡检部位
     */
    private String inspectSite;
    /**
     * 巡检状态
     */
    private String inspectStatus;
    /**
     * 巡检类型
     */
    private String inspectType;
    /**
     * 负责人电话
     */
    private String inspectUserPhone;
    /**
     * 负责人id
     */
    private String inspectUserid;
    /**
     * 负责人姓名
     */
    private String inspectUsername;
    /**
     * 启服务时间
     */
    private String intime;
    /**
     * 服务人员电话
     */
    private String userPhone;
    /**
     * 服务人员id
     */
    private String userId;
    /**
     * 服务人员姓名
     */
    private String username;
    /**
     * 预计完成时间
     */
    private String planEndTime;
    /**
     * 签退时间
     */
    private String realEndTime;
    private String remark;
    /**
     * result is a String and is separate from the int checkResult and from the resultList and
     * resultListJSON pair; no method here keeps them consistent with one another.
     */
    private String result;
    private String stageName;
    /**
     * timespan is stored exactly as given and is not computed from any other field, such as intime
     * or realEndTime, so changing those times leaves it as it was.
     */
    private String timespan;
    /**
     * 服务人员工作地址
     */
    private String userAddress;

    /**
     * 大分类Id
     */
    private int firstCategoryId;
    /**
     * 小分类Id
     */
    private int secondCategoryId;
    /**
     * 巡检人
     */
    private String spotCheckUserName;

    /**
     * checkTime is text like the other times in this class, and no date format is checked on set.
     */
    private String checkTime;

    /**
     * checkResult is a primitive int, so an item whose result was never set reads as 0 and cannot
     * be told apart from one explicitly set to 0.
     */
    private int checkResult;

    private String checkContent;

    /**
     * 大分类
     */
    private String firstCategoryName;

    /**
     * major and minor are strings with no numeric conversion or range check in this class.
     */
    private String major;
    private String minor;
    /**
     * roomId is printed second by toString, right after blockName, although it is declared much
     * later.
     */
    private String roomId;

    /**
     * contentJSON is a raw string kept apart from the content list; setting one never updates the
     * other, so code that serialises or parses must keep both in step itself.
     */
    private String contentJSON;

    /**
     * 小分类
     */
    private String secondCategoryName;

    /**
     * Returns 0 when no category id has been set, because the field is a primitive int rather than
     * a nullable Integer.
     */
    public int getFirstCategoryId() {
        return firstCategoryId;
    }

    public void setFirstCategoryId(int firstCategoryId) {
        this.firstCategoryId = firstCategoryId;
    }

    public int getSecondCategoryId() {
        return secondCategoryId;
    }

    public void setSecondCategoryId(int secondCategoryId) {
        this.secondCategoryId = secondCategoryId;
    }

    public String getFirstCategoryName() {
        return firstCategoryName;
    }

    public void setFirstCategoryName(String firstCategoryName) {
        this.firstCategoryName = firstCategoryName;
    }

    public String getSpotCheckUserName() {
        return spotCheckUserName;
    }

    public void setSpotCheckUserName(String spotCheckUserName) {
        this.spotCheckUserName = spotCheckUserName;
    }

    public String getCheckTime() {
        return checkTime;
    }

    public void setCheckTime(String checkTime) {
        this.checkTime = checkTime;
    }

    /**
     * A result of 0 may mean either an explicit value or that setCheckResult was never called.
     */
    public int getCheckResult() {
        return checkResult;
    }

    public void setCheckResult(int checkResult) {
        this.checkResult = checkResult;
    }

    public String getCheckContent() {
        return checkContent;
    }

    public void setCheckContent(String checkContent) {
        this.checkContent = checkContent;
    }

    public String getSecondCategoryName() {
        return secondCategoryName;
    }

    public void setSecondCategoryName(String secondCategoryName) {
        this.secondCategoryName = secondCategoryName;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getContentJSON() {
        return contentJSON;
    }

    public void setContentJSON(String contentJSON) {
        this.contentJSON = contentJSON;
    }

    /**
     * content holds the exact list reference passed to setContent; no copy is made, so changes
     * through the caller's list or through getContent both affect this object.
     */
    private List<InspectionContentBean> content;
    /**
     * The charger and executor fields are a separate group from the inspectUser and user fields
     * above; no method copies values between those groups.
     */
    private String chargerUserId;
    private String chargerUserMobile;
    private String chargerUserName;
    private String executorId;
    private String executorUserMobile;
    private String executorUserName;

    public String getBlockName() {
        return blockName;
    }

    public void setBlockName(String blockName) {
        this.blockName = blockName;
    }

    public String getBluetoothLocation() {
        return bluetoothLocation;
    }

    public void setBluetoothLocation(String bluetoothLocation) {
        this.bluetoothLocation = bluetoothLocation;
    }

    public String getBluetoothUuid() {
        return bluetoothUuid;
    }

    public void setBluetoothUuid(String bluetoothUuid) {
        this.bluetoothUuid = bluetoothUuid;
    }

    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public String getDecorationUser() {
        return decorationUser;
    }

    public void setDecorationUser(String decorationUser) {
        this.decorationUser = decorationUser;
    }

    public String getFinishAddress() {
        return finishAddress;
    }

    public void setFinishAddress(String finishAddress) {
        this.finishAddress = finishAddress;
    }

    public String getInspectDescription() {
        return inspectDescription;
    }

    public void setInspectDescription(String inspectDescription) {
        this.inspectDescription = inspectDescription;
    }

    public String getInspectLogId() {
        return inspectLogId;
    }

    public void setInspectLogId(String inspectLogId) {
        this.inspectLogId = inspectLogId;
    }

    public String getInspectMethod() {
        return inspectMethod;
    }

    public void setInspectMethod(String inspectMethod) {
        this.inspectMethod = inspectMethod;
    }

    public String getInspectNum() {
        return inspectNum;
    }

    public void setInspectNum(String inspectNum) {
        this.inspectNum = inspectNum;
    }

    public String getInspectPointId() {
        return inspectPointId;
    }

    public void setInspectPointId(String inspectPointId) {
        this.inspectPointId = inspectPointId;
    }

    public String getInspectSite() {
        return inspectSite;
    }

    public void setInspectSite(String inspectSite) {
        this.inspectSite = inspectSite;
    }

    public String getInspectStatus() {
        return inspectStatus;
    }

    public void setInspectStatus(String inspectStatus) {
        this.inspectStatus = inspectStatus;
    }

    public String getInspectType() {
        return inspectType;
    }

    public void setInspectType(String inspectType) {
        this.inspectType = inspectType;
    }

    public String getInspectUserPhone() {
        return inspectUserPhone;
    }

    public void setInspectUserPhone(String inspectUserPhone) {
        this.inspectUserPhone = inspectUserPhone;
    }

    /**
     * inspectUserid, with a lower-case id, is a separate field from userId; mixing up the two
     * getters returns a different person's id.
     */
    public String getInspectUserid() {
        return inspectUserid;
    }

    public void setInspectUserid(String inspectUserid) {
        this.inspectUserid = inspectUserid;
    }

    public String getInspectUsername() {
        return inspectUsername;
    }

    public void setInspectUsername(String inspectUsername) {
        this.inspectUsername = inspectUsername;
    }

    public String getIntime() {
        return intime;
    }

    public void setIntime(String intime) {
        this.intime = intime;
    }

    public String getMajor() {
        return major;
    }

    public void setMajor(String major) {
        this.major = major;
    }

    public String getMinor() {
        return minor;
    }

    public void setMinor(String minor) {
        this.minor = minor;
    }

    /**
     * Returns the text as stored, so comparing it with realEndTime means parsing both in the
     * caller.
     */
    public String getPlanEndTime() {
        return planEndTime;
    }

    public void setPlanEndTime(String planEndTime) {
        this.planEndTime = planEndTime;
    }

    public String getRealEndTime() {
        return realEndTime;
    }

    public void setRealEndTime(String realEndTime) {
        this.realEndTime = realEndTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getStageName() {
        return stageName;
    }

    public void setStageName(String stageName) {
        this.stageName = stageName;
    }

    public String getTimespan() {
        return timespan;
    }

    public void setTimespan(String timespan) {
        this.timespan = timespan;
    }

    public String getUserAddress() {
        return userAddress;
    }

    public void setUserAddress(String userAddress) {
        this.userAddress = userAddress;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Returns the stored list itself, or null if setContent was never called, so callers must
     * check for null before iterating.
     */
    public List<InspectionContentBean> getContent() {
        return content;
    }

    /**
     * Keeps the caller's list reference rather than a copy, and passing null clears the content.
     */
    public void setContent(List<InspectionContentBean> content) {
        this.content = content;
    }

    public String getChargerUserId() {
        return chargerUserId;
    }

    public void setChargerUserId(String chargerUserId) {
        this.chargerUserId = chargerUserId;
    }

    public String getChargerUserMobile() {
        return chargerUserMobile;
    }

    public void setChargerUserMobile(String chargerUserMobile) {
        this.chargerUserMobile = chargerUserMobile;
    }

    public String getChargerUserName() {
        return chargerUserName;
    }

    public void setChargerUserName(String chargerUserName) {
        this.chargerUserName = chargerUserName;
    }

    public String getExecutorId() {
        return executorId;
    }

    public void setExecutorId(String executorId) {
        this.executorId = executorId;
    }

    public String getExecutorUserMobile() {
        return executorUserMobile;
    }

    public void setExecutorUserMobile(String executorUserMobile) {
        this.executorUserMobile = executorUserMobile;
    }

    public String getExecutorUserName() {
        return executorUserName;
    }

    public void setExecutorUserName(String executorUserName) {
        this.executorUserName = executorUserName;
    }

    /**
     * resultListJSON is related to resultList only by name: as with contentJSON, nothing here
     * parses or regenerates it.
     */
    private String resultListJSON;

    public String getResultListJSON() {
        return resultListJSON;
    }

    public void setResultListJSON(String resultListJSON) {
        this.resultListJSON = resultListJSON;
    }

    /**
     * Elements are OperationStepDetailBean from the visitowner package, so the printed form of
     * this field depends on that type's toString.
     */
    private List<OperationStepDetailBean> resultList;

    public List<OperationStepDetailBean> getResultList() {
        return resultList;
    }

    /**
     * Stores the reference as given, with the same sharing and null behaviour as setContent.
     */
    public void setResultList(List<OperationStepDetailBean> resultList) {
        this.resultList = resultList;
    }

    /**
     * Builds one line from every field in a fixed order that differs from declaration order.
     * String fields are wrapped in single quotes, while the ints and the two lists are unquoted,
     * and the lists print through List.toString, which calls each element's toString. A freshly
     * created bean prints, for example, blockName='null', checkResult=0 and content=null.
     */
    @Override
    public String toString() {
        return "InspectionItemBean{" +
                "blockName='" + blockName + '\'' +
                ", roomId='" + roomId + '\'' +
                ", bluetoothLocation='" + bluetoothLocation + '\'' +
                ", bluetoothUuid='" + bluetoothUuid + '\'' +
                ", communityId='" + communityId + '\'' +
                ", decorationUser='" + decorationUser + '\'' +
                ", finishAddress='" + finishAddress + '\'' +
                ", inspectDescription='" + inspectDescription + '\'' +
                ", inspectLogId='" + inspectLogId + '\'' +
                ", inspectMethod='" + inspectMethod + '\'' +
                ", inspectNum='" + inspectNum + '\'' +
                ", inspectPointId='" + inspectPointId + '\'' +
                ", inspectSite='" + inspectSite + '\'' +
                ", inspectStatus='" + inspectStatus + '\'' +
                ", inspectType='" + inspectType + '\'' +
                ", inspectUserPhone='" + inspectUserPhone + '\'' +
                ", inspectUserid='" + inspectUserid + '\'' +
                ", inspectUsername='" + inspectUsername + '\'' +
                ", intime='" + intime + '\'' +
                ", major='" + major + '\'' +
                ", minor='" + minor + '\'' +
                ", planEndTime='" + planEndTime + '\'' +
                ", realEndTime='" + realEndTime + '\'' +
                ", remark='" + remark + '\'' +
                ", result='" + result + '\'' +
                ", stageName='" + stageName + '\'' +
                ", timespan='" + timespan + '\'' +
                ", userAddress='" + userAddress + '\'' +
                ", userId='" + userId + '\'' +
                ", userPhone='" + userPhone + '\'' +
                ", username='" + username + '\'' +
                ", content=" + content +
                ", contentJSON='" + contentJSON + '\'' +
                ", chargerUserId='" + chargerUserId + '\'' +
                ", chargerUserMobile='" + chargerUserMobile + '\'' +
                ", chargerUserName='" + chargerUserName + '\'' +
                ", executorId='" + executorId + '\'' +
                ", executorUserMobile='" + executorUserMobile + '\'' +
                ", executorUserName='" + executorUserName + '\'' +
                ", spotCheckUserName='" + spotCheckUserName + '\'' +
                ", checkTime='" + checkTime + '\'' +
                ", checkResult=" + checkResult +
                ", checkContent='" + checkContent + '\'' +
                ", firstCategoryId=" + firstCategoryId +
                ", secondCategoryId=" + secondCategoryId +
                ", firstCategoryName='" + firstCategoryName + '\'' +
                ", secondCategoryName='" + secondCategoryName + '\'' +
                ", resultList=" + resultList +
                ", resultListJSON='" + resultListJSON + '\'' +
                '}';
    }
}
