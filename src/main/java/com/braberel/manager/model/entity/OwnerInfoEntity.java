/*
 * Plain data holder for an owner's detail, passed whole to the edit screen through OwnerInfoData.
 * Every member of the nested class is a getter or setter that reads or stores one field as it is,
 * with no checks or conversion. A field that is never set stays null, false or 0, as Java fields
 * default.
 */
package com.braberel.manager.model.entity;

import com.braberel.manager.model.bean.CarInfoBean;
import com.braberel.manager.model.bean.LabelBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Holder of {@link OwnerInfoData}, the owner detail of the owner archive.
 */
public class OwnerInfoEntity {

    /**
     * An owner of a house: who (name, phone, sex "1"/"2", appellation), as what (typeId, with the
     * tenancy for tenants), where (house, address, community), where the record came from
     * (dataFromId) and whether real-name verified, the audit status ("0" in audit), whether the
     * vote data changed (isVoteUpdated 1), the visits, cars and labels. Serializable: it goes to
     * the edit screen in an Intent.
     */
    public static class OwnerInfoData implements Serializable {
        private String id;
        private String name;
        private String phoneNum;
        /**
         * Sex is kept as text, like typeId and status, so these codes compare as strings such as
         * "1" or "2", not as numbers, and each is null until set.
         */
        private String sex;
        private String appellation;
        private String typeId;
        /**
         * The tenancy start and end are kept as the text given; nothing here checks their format
         * or that the start comes before the end.
         */
        private String tenantStart;
        private String tenantEnd;
        private String address;
        private String houseId;
        private String communityId;
        private String dataFromId;
        /**
         * A primitive, so it reads false both for an owner who is not verified and for one whose
         * value was never set.
         */
        private boolean realName;
        /**
         * Defaults to 0 when never set, which reads the same as vote data that did not change.
         */
        private int isVoteUpdated;
        private String intime;
        /**
         * The visit count is text, so it has to be parsed before any arithmetic, and it is null
         * when absent.
         */
        private String ownerVisitCount;
        private String status;
        /**
         * Java serialization writes each element, so CarInfoBean and LabelBean must themselves be
         * Serializable for the owner to pass in an Intent.
         */
        private ArrayList<CarInfoBean> carInfo;
        private List<LabelBean> labelBeanList;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhoneNum() {
            return phoneNum;
        }

        public void setPhoneNum(String phoneNum) {
            this.phoneNum = phoneNum;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getAppellation() {
            return appellation;
        }

        public void setAppellation(String appellation) {
            this.appellation = appellation;
        }

        public String getTypeId() {
            return typeId;
        }

        public void setTypeId(String typeId) {
            this.typeId = typeId;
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

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getHouseId() {
            return houseId;
        }

        public void setHouseId(String houseId) {
            this.houseId = houseId;
        }

        public String getCommunityId() {
            return communityId;
        }

        public void setCommunityId(String communityId) {
            this.communityId = communityId;
        }

        public String getDataFromId() {
            return dataFromId;
        }

        public void setDataFromId(String dataFromId) {
            this.dataFromId = dataFromId;
        }

        public boolean isRealName() {
            return realName;
        }

        public void setRealName(boolean realName) {
            this.realName = realName;
        }

        public int getIsVoteUpdated() {
            return isVoteUpdated;
        }

        public void setIsVoteUpdated(int isVoteUpdated) {
            this.isVoteUpdated = isVoteUpdated;
        }

        public String getIntime() {
            return intime;
        }

        public void setIntime(String intime) {
            this.intime = intime;
        }

        public String getOwnerVisitCount() {
            return ownerVisitCount;
        }

        public void setOwnerVisitCount(String ownerVisitCount) {
            this.ownerVisitCount = ownerVisitCount;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public ArrayList<CarInfoBean> getCarInfo() {
            return carInfo;
        }

        /**
         * Keeps the caller's list itself, not a copy, so later changes to that list show in this
         * owner.
         */
        public void setCarInfo(ArrayList<CarInfoBean> carInfo) {
            this.carInfo = carInfo;
        }

        public List<LabelBean> getLabelBeanList() {
            return labelBeanList;
        }

        /**
         * Like setCarInfo, it keeps the given list rather than a copy.
         */
        public void setLabelBeanList(List<LabelBean> labelBeanList) {
            this.labelBeanList = labelBeanList;
        }
    }
}
