/*
 * Holds one patrol point record for both the point screens and the offline cache. Only the fields
 * marked @Column go into EPatrolPoint, keyed by pointLogId alone. The key point list, the remark,
 * its pictures and the audit fields stay in memory, so a bean read back from the table has them
 * null and its key points have to be fetched by pointLogId from the key point table. Nothing in
 * this class links the tables, so the ids have to match for a point to be found with its route and
 * its key points.
 */
package com.braberel.manager.ui.epatrol.bean;

import com.braberel.manager.core.db.AppDatabase;
import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;

import java.util.List;

/**
 * 电子巡更：one patrol point of a route's run (pointLogId), with its Bluetooth beacon and state.
 * Stored in EPatrolPoint; its key points (patrolContents) are stored as PatrolKeyPointBean rows
 * with the same pointLogId.
 */
@Table(database = AppDatabase.class, name = "EPatrolPoint")
public class PatrolPointDetailBean {
    /**
     * pointId names the point itself and pointLogId names this one record of it, so one pointId
     * can appear in many rows.
     */
    @Column
    private String pointId; //巡更点id
    /**
     * This is the only key, so saving another bean with the same pointLogId addresses the same
     * row, even when its pointId differs.
     */
    @PrimaryKey
    @Column
    private String pointLogId; //巡更点记录id
    /**
     * Links the point to its EPatrolRoute row, and nothing here checks that such a route exists.
     */
    @Column
    private String routeLogId; //所属路线记录id
    @Column
    private String bluetoothNum; //蓝牙编码
    @Column
    private String location; //巡更点位置
    @Column
    private String routeName; //路线名称
    @Column
    private String type;
    @Column
    private String dealUserName; //处理人
    @Column
    private String dealUserPhone;
    @Column
    private String finishTime; //完成时间
    /**
     * Kept as a string whose values are not checked here.
     */
    @Column
    private String status; //状态
    /**
     * uuid, major and minor are stored as strings next to bluetoothNum, and this class does not
     * parse or compare them.
     */
    @Column
    private String uuid;
    @Column
    private String major;
    @Column
    private String minor;
    /**
     * Not a column. Each element carries its own pointLogId, which has to equal this one for the
     * rows to be read back together.
     */
    private List<PatrolKeyPointBean> patrolContents; //巡更要点
    private String remark; //整改说明
    /**
     * Holds the list given, not a copy.
     */
    private List<String> imgUrls; //整改说明图片
    /**
     * auditStatus and auditRemark are held in memory only and are null after a load from the
     * table.
     */
    private String auditStatus; //审核状态 0=未审核
    private String auditRemark; //审核说明

    public String getPointId() {
        return pointId;
    }

    public void setPointId(String pointId) {
        this.pointId = pointId;
    }

    public String getPointLogId() {
        return pointLogId;
    }

    public void setPointLogId(String pointLogId) {
        this.pointLogId = pointLogId;
    }

    public String getRouteLogId() {
        return routeLogId;
    }

    public void setRouteLogId(String routeLogId) {
        this.routeLogId = routeLogId;
    }

    public String getBluetoothNum() {
        return bluetoothNum;
    }

    public void setBluetoothNum(String bluetoothNum) {
        this.bluetoothNum = bluetoothNum;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getRouteName() {
        return routeName;
    }

    public void setRouteName(String routeName) {
        this.routeName = routeName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDealUserName() {
        return dealUserName;
    }

    public void setDealUserName(String dealUserName) {
        this.dealUserName = dealUserName;
    }

    public String getDealUserPhone() {
        return dealUserPhone;
    }

    public void setDealUserPhone(String dealUserPhone) {
        this.dealUserPhone = dealUserPhone;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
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

    public List<PatrolKeyPointBean> getPatrolContents() {
        return patrolContents;
    }

    public void setPatrolContents(List<PatrolKeyPointBean> patrolContents) {
        this.patrolContents = patrolContents;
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

    public void setImgUrls(List<String> imgUrls) {
        this.imgUrls = imgUrls;
    }

    public String getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getAuditRemark() {
        return auditRemark;
    }

    public void setAuditRemark(String auditRemark) {
        this.auditRemark = auditRemark;
    }
}
