/*
 * Holds one owner-visit record as a plain mutable bean: every private field has a getter and
 * setter that store and return the value unchanged, with no validation, defaults or derived
 * values. VisitOwnerService declares getVisitOwnerList as returning a paged list of these beans.
 * Reference fields stay null and int fields stay 0 until they are set.
 */
package com.braberel.manager.ui.visitowner.bean;

import java.util.ArrayList;

public class VisitOwnerBean {
    private String id;
    private String communityId;
    private String communityName;
    private String roomId;
    private String reflectHouse;
    /**
     * intime and the other time values (planVisitTime, actualVisitTime, visitTime) are plain
     * strings. Nothing here parses, formats or compares them, so their format is whatever the
     * caller sets.
     */
    private String intime;
    private String planVisitor;
    private String actualVisitor;
    private String planVisitTime;
    private String actualVisitTime;
    private String content;
    /**
     * getImgs hands out this same list and setImgs keeps the caller's list, so adding to or
     * clearing the returned list changes the bean. It stays null until setImgs is called.
     */
    private ArrayList<String> imgs;
    /**
     * checkResult and the other int fields (visitRuleType, visitRuleStyle, completeFlag,
     * customTask) have no range checks here. An unset one reads as 0, which cannot be told apart
     * from an explicit 0.
     */
    private int checkResult;
    private String visitStatus;
    private String visitTime;
    private int visitRuleType;
    private int visitRuleStyle;
    private String visitRuleName;
    /**
     * byVisitorId and byVisitorName are set separately, so nothing keeps the id and the name in
     * step. The same holds for communityId and communityName, and for planVisitor and
     * actualVisitor.
     */
    private String byVisitorId;
    private String byVisitorName;
    private int completeFlag;

    private int customTask;

    public int getCheckResult() {
        return checkResult;
    }

    public void setCheckResult(int checkResult) {
        this.checkResult = checkResult;
    }


    public String getPlanVisitor() {
        return planVisitor;
    }

    public void setPlanVisitor(String planVisitor) {
        this.planVisitor = planVisitor;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getActualVisitTime() {
        return actualVisitTime;
    }

    public void setActualVisitTime(String actualVisitTime) {
        this.actualVisitTime = actualVisitTime;
    }

    public String getActualVisitor() {
        return actualVisitor;
    }

    public void setActualVisitor(String actualVisitor) {
        this.actualVisitor = actualVisitor;
    }

    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public String getCommunityName() {
        return communityName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public ArrayList<String> getImgs() {
        return imgs;
    }

    public void setImgs(ArrayList<String> imgs) {
        this.imgs = imgs;
    }

    public String getIntime() {
        return intime;
    }

    public void setIntime(String intime) {
        this.intime = intime;
    }

    public String getPlanVisitTime() {
        return planVisitTime;
    }

    public void setPlanVisitTime(String planVisitTime) {
        this.planVisitTime = planVisitTime;
    }

    public String getReflectHouse() {
        return reflectHouse;
    }

    public void setReflectHouse(String reflectHouse) {
        this.reflectHouse = reflectHouse;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getVisitStatus() {
        return visitStatus;
    }

    public void setVisitStatus(String visitStatus) {
        this.visitStatus = visitStatus;
    }

    public String getVisitTime() {
        return visitTime;
    }

    public void setVisitTime(String visitTime) {
        this.visitTime = visitTime;
    }

    public int getVisitRuleType() {
        return visitRuleType;
    }

    public void setVisitRuleType(int visitRuleType) {
        this.visitRuleType = visitRuleType;
    }

    public String getByVisitorId() {
        return byVisitorId;
    }

    public void setByVisitorId(String byVisitorId) {
        this.byVisitorId = byVisitorId;
    }

    public String getByVisitorName() {
        return byVisitorName;
    }

    public void setByVisitorName(String byVisitorName) {
        this.byVisitorName = byVisitorName;
    }

    public int getCompleteFlag() {
        return completeFlag;
    }

    public void setCompleteFlag(int completeFlag) {
        this.completeFlag = completeFlag;
    }

    public int getVisitRuleStyle() {
        return visitRuleStyle;
    }

    public void setVisitRuleStyle(int visitRuleStyle) {
        this.visitRuleStyle = visitRuleStyle;
    }

    public String getVisitRuleName() {
        return visitRuleName;
    }

    public void setVisitRuleName(String visitRuleName) {
        this.visitRuleName = visitRuleName;
    }

    public int getCustomTask() {
        return customTask;
    }

    public void setCustomTask(int customTask) {
        this.customTask = customTask;
    }
}
