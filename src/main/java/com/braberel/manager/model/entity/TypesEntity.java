/*
 * Holder for one pending record, read and written only through its getters and setters, with no
 * checks on any value. The photos take four fixed slots, path1 to path4, rather than a list, so a
 * record holds at most four.
 */
package com.braberel.manager.model.entity;

import java.io.Serializable;

/**
 * 车辆违停待上传：an illegal parking record saved while offline, with up to four photos, kept in the
 * upload store until it is sent. It has no table name, so its table is
 * com_braberel_manager_model_entity_TypesEntity.
 */
public class TypesEntity implements Serializable {
    /**
     * Stays 0 on a record that has not been saved yet, as an int field defaults to 0.
     */
    private int id; //自增id
    private String type; //记录类型 1=违停
    private String plateNumber; //车牌号
    /**
     * Kept as the text given; no time format is enforced here.
     */
    private String time; //记录时间
    private String comment; //备注
    /**
     * Unused slots stay null, and the slots are independent, so path3 may hold a photo while path2
     * is null.
     */
    private String path1; //图片路径
    private String path2;
    private String path3;
    private String path4;
    /**
     * The owner and community the record belongs to; either one is null when it was not set.
     */
    private String ownerId;
    private String communityId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getPath1() {
        return path1;
    }

    public void setPath1(String path1) {
        this.path1 = path1;
    }

    public String getPath2() {
        return path2;
    }

    public void setPath2(String path2) {
        this.path2 = path2;
    }

    public String getPath3() {
        return path3;
    }

    public void setPath3(String path3) {
        this.path3 = path3;
    }

    public String getPath4() {
        return path4;
    }

    public void setPath4(String path4) {
        this.path4 = path4;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }
}
