/*
 * Holds one category record that Gson reads from or writes to JSON, with each field bound by
 * SerializedName to a key of the same name. The getters and setters only read and write the
 * fields, and toString prints every field.
 */
package com.braberel.manager.ui.inspection.bean;

import com.google.gson.annotations.SerializedName;

public class InspectFirstCategoryBean {

    /**
     * The numeric fields are primitive ints, so a key absent from the JSON leaves the field at 0,
     * which looks the same as an explicit 0; the two String fields stay null instead.
     */
    @SerializedName("categoryId")
    private int categoryId;

    @SerializedName("level")
    private int level;

    @SerializedName("name")
    private String name;

    @SerializedName("parentId")
    private int parentId;

    /**
     * period, periodNum, timespan and timespanUnit are independent ints here; the class enforces
     * no rule or range linking them.
     */
    @SerializedName("period")
    private int period;

    @SerializedName("periodNum")
    private int periodNum;

    @SerializedName("pointCount")
    private int pointCount;

    @SerializedName("remark")
    private String remark;

    @SerializedName("timespan")
    private int timespan;

    @SerializedName("timespanUnit")
    private int timespanUnit;

    @SerializedName("type")
    private int type;

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public int getPeriod() {
        return period;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public int getPeriodNum() {
        return periodNum;
    }

    public void setPeriodNum(int periodNum) {
        this.periodNum = periodNum;
    }

    public int getPointCount() {
        return pointCount;
    }

    public void setPointCount(int pointCount) {
        this.pointCount = pointCount;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getTimespan() {
        return timespan;
    }

    public void setTimespan(int timespan) {
        this.timespan = timespan;
    }

    public int getTimespanUnit() {
        return timespanUnit;
    }

    public void setTimespanUnit(int timespanUnit) {
        this.timespanUnit = timespanUnit;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Name and remark are wrapped in single quotes, so an empty string prints as '' and a null
        // prints as 'null', unlike the unquoted numbers.
        return "InspectFirstCategoryBean{" +
                "categoryId=" + categoryId +
                ", level=" + level +
                ", name='" + name + '\'' +
                ", parentId=" + parentId +
                ", period=" + period +
                ", periodNum=" + periodNum +
                ", pointCount=" + pointCount +
                ", remark='" + remark + '\'' +
                ", timespan=" + timespan +
                ", timespanUnit=" + timespanUnit +
                ", type=" + type +
                '}';
    }
}
