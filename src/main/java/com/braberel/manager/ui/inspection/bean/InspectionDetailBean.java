/*
 * Plain holder, with no database mapping, for the detail of one finished inspection task. Each
 * field has only a getter and setter; nothing is computed, checked or converted. Nested lists
 * carry step results as OperationStepDetailBean, key points as InspectionContentBean and raised
 * reports as InspectionReportBean. Each report carries a contentId that can be matched against the
 * contentId of an entry in content.
 */
package com.braberel.manager.ui.inspection.bean;

import com.braberel.manager.ui.visitowner.bean.OperationStepDetailBean;
import java.util.List;

/**
 * A finished inspection task: the device point and site, type and categories, the renovation
 * stage, who was in charge and who inspected (with phones), planned and real end, the interval in
 * hours, the result with remark, photos, place and step results, the key points with the reports
 * raised on them, and the spot check (checkResult 1 passed, 2 failed) by whom, when and what.
 */
public class InspectionDetailBean {

    /**
     * Id of the inspected point. InspectionReportBean also has an inspectPointId field, which lets
     * reports be related to a point.
     */
    private String inspectPointId;
    private String inspectSite;
    /**
     * Type is text, not an enum; any code it holds is passed through as received.
     */
    private String inspectType;
    private String firstCategoryName;
    private String secondCategoryName;
    private String stageName;
    private String chargerUserId;
    private String chargerUserName;
    private String chargerUserMobile;
    private String inspectUserid;
    private String inspectUsername;
    private String inspectUserPhone;
    /**
     * Planned end time, kept as the received text; nothing here parses it or compares it with
     * realEndTime.
     */
    private String planEndTime;
    /**
     * Actual end time, also raw text. An unfinished or missing value simply stays null.
     */
    private String realEndTime;
    /**
     * The hour interval is stored as text, so any arithmetic needs the caller to parse it first.
     */
    private String timespan;
    /**
     * Result as text, shown with remark; no code value is checked here.
     */
    private String result;
    private String remark;
    /**
     * Like the other list fields, this starts null, not empty. Callers must null-check before
     * iterating.
     */
    private List<String> imgUrls;
    private String finishAddress;
    /**
     * Per-step results of the inspection, in the order the list was received.
     */
    private List<OperationStepDetailBean> resultList;
    /**
     * Key points of the device; each entry's contentId is the value reports in orderInfo refer to.
     */
    private List<InspectionContentBean> content;
    /**
     * Reports raised on key points. One point in content may match zero or several entries here by
     * contentId.
     */
    private List<InspectionReportBean> orderInfo;
    /**
     * Primitive int, so it reads 0 when never set, a value outside the 1 and 2 codes.
     */
    private int checkResult;
    /**
     * Spot-check who, when and what are plain text and independent of checkResult; nothing keeps
     * them consistent with it.
     */
    private String spotCheckUserName;
    private String checkTime;
    private String checkContent;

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

    public String getInspectType() {
        return inspectType;
    }

    public void setInspectType(String inspectType) {
        this.inspectType = inspectType;
    }

    public String getFirstCategoryName() {
        return firstCategoryName;
    }

    public void setFirstCategoryName(String firstCategoryName) {
        this.firstCategoryName = firstCategoryName;
    }

    public String getSecondCategoryName() {
        return secondCategoryName;
    }

    public void setSecondCategoryName(String secondCategoryName) {
        this.secondCategoryName = secondCategoryName;
    }

    public String getStageName() {
        return stageName;
    }

    public void setStageName(String stageName) {
        this.stageName = stageName;
    }

    public String getChargerUserId() {
        return chargerUserId;
    }

    public void setChargerUserId(String chargerUserId) {
        this.chargerUserId = chargerUserId;
    }

    public String getChargerUserName() {
        return chargerUserName;
    }

    public void setChargerUserName(String chargerUserName) {
        this.chargerUserName = chargerUserName;
    }

    public String getChargerUserMobile() {
        return chargerUserMobile;
    }

    public void setChargerUserMobile(String chargerUserMobile) {
        this.chargerUserMobile = chargerUserMobile;
    }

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

    public String getInspectUserPhone() {
        return inspectUserPhone;
    }

    public void setInspectUserPhone(String inspectUserPhone) {
        this.inspectUserPhone = inspectUserPhone;
    }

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

    public String getTimespan() {
        return timespan;
    }

    public void setTimespan(String timespan) {
        this.timespan = timespan;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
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
     * Stores the caller's list itself, not a copy, so later changes to that list show through
     * getImgUrls. The other list setters behave the same.
     */
    public void setImgUrls(List<String> imgUrls) {
        this.imgUrls = imgUrls;
    }

    public String getFinishAddress() {
        return finishAddress;
    }

    public void setFinishAddress(String finishAddress) {
        this.finishAddress = finishAddress;
    }

    public List<OperationStepDetailBean> getResultList() {
        return resultList;
    }

    public void setResultList(List<OperationStepDetailBean> resultList) {
        this.resultList = resultList;
    }

    public List<InspectionContentBean> getContent() {
        return content;
    }

    public void setContent(List<InspectionContentBean> content) {
        this.content = content;
    }

    public List<InspectionReportBean> getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(List<InspectionReportBean> orderInfo) {
        this.orderInfo = orderInfo;
    }

    /**
     * Returns 0 when no result was set, since the field is a primitive.
     */
    public int getCheckResult() {
        return checkResult;
    }

    public void setCheckResult(int checkResult) {
        this.checkResult = checkResult;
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

    public String getCheckContent() {
        return checkContent;
    }

    public void setCheckContent(String checkContent) {
        this.checkContent = checkContent;
    }
}
