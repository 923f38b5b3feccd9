/*
 * Collects the basic information for a decoration application and writes it into a request
 * parameter map. The constructor seeds user, address, area and room from a chosen building record.
 * The setters fill in the dates, the on-site charger details, the fees and the images. fillParams
 * then copies the values under fixed keys. The room identifier is kept in the roomId field but is
 * read and written through the houseId accessors.
 */
package com.braberel.manager.model.bean;

import android.text.TextUtils;

import com.braberel.manager.uitls.ContentUtils;

import java.util.Map;

public class DecorationSaveBaseInfoBean {

    private String address;
    private String area;
    /**
     * Dates are kept as strings and passed on unparsed; no format is checked here.
     */
    private String beginDate;
    private String endDate;
    private String roomId;
    private String identityCardBackImg;
    private String identityCardFrontImg;
    private String sceneChargerHeaderImg;
    private String sceneChargerIdentityCard;
    private String sceneChargerMobile;
    private String sceneChargerName;
    private String trashClearFee;
    private String trashClearMode;
    private String depositAmount;
    private String userId;

    /**
     * Copies the user id and address directly, takes the area from the block name of the user
     * address's building, and derives the room id through ContentUtils. The bean, its user address
     * and that address's building must all be non-null, or a NullPointerException is thrown.
     */
    public DecorationSaveBaseInfoBean(BuildChooseBean bean) {
        setUserId(bean.getUserID());
        setAddress(bean.getAddress());
        setArea(bean.getUserAddress().getBuilding().getBlockName());
        setHouseId(ContentUtils.getHouseId(bean.getUserAddress()));
    }

    public String getSceneChargerHeaderImg() {
        return sceneChargerHeaderImg;
    }

    public void setSceneChargerHeaderImg(String sceneChargerHeaderImg) {
        this.sceneChargerHeaderImg = sceneChargerHeaderImg;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    /**
     * Returns the roomId field; fillParams sends it under the key roomId.
     */
    public String getHouseId() {
        return roomId;
    }

    public void setHouseId(String houseId) {
        this.roomId = houseId;
    }

    public String getIdentityCardBackImg() {
        return identityCardBackImg;
    }

    public void setIdentityCardBackImg(String identityCardBackImg) {
        this.identityCardBackImg = identityCardBackImg;
    }

    public String getIdentityCardFrontImg() {
        return identityCardFrontImg;
    }

    public void setIdentityCardFrontImg(String identityCardFrontImg) {
        this.identityCardFrontImg = identityCardFrontImg;
    }

    public String getSceneChargerIdentityCard() {
        return sceneChargerIdentityCard;
    }

    public void setSceneChargerIdentityCard(String sceneChargerIdentityCard) {
        this.sceneChargerIdentityCard = sceneChargerIdentityCard;
    }

    public String getSceneChargerMobile() {
        return sceneChargerMobile;
    }

    public void setSceneChargerMobile(String sceneChargerMobile) {
        this.sceneChargerMobile = sceneChargerMobile;
    }

    public String getSceneChargerName() {
        return sceneChargerName;
    }

    public void setSceneChargerName(String sceneChargerName) {
        this.sceneChargerName = sceneChargerName;
    }

    public String getTrashClearFee() {
        return trashClearFee;
    }

    public void setTrashClearFee(String trashClearFee) {
        this.trashClearFee = trashClearFee;
    }

    public String getDepositAmount() {
        return depositAmount;
    }

    public void setDepositAmount(String depositAmount) {
        this.depositAmount = depositAmount;
    }

    public String getTrashClearMode() {
        return trashClearMode;
    }

    public void setTrashClearMode(String trashClearMode) {
        this.trashClearMode = trashClearMode;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Writes each value under its own key. area, trashClearFee and depositAmount are added only
     * when non-empty, so a blank one leaves its key out of the map, while every other key is put
     * even if its value is null. Existing entries with the same keys are overwritten. The map is
     * raw, so key and value types are not checked.
     */
    public void fillParams(Map params) {
        params.put("address", getAddress());
        if (!TextUtils.isEmpty(getArea())) {
            params.put("area", getArea());
        }
        params.put("roomId", getHouseId());
        params.put("beginDate", getBeginDate());
        params.put("endDate", getEndDate());
        params.put("trashClearMode", getTrashClearMode());

        if (!TextUtils.isEmpty(getTrashClearFee())) {
            params.put("trashClearFee", getTrashClearFee());
        }
        if (!TextUtils.isEmpty(getDepositAmount())) {
            params.put("depositAmount", getDepositAmount());
        }

        params.put("sceneChargerName", getSceneChargerName());
        params.put("sceneChargerIdentityCard", getSceneChargerIdentityCard());
        params.put("sceneChargerMobile", getSceneChargerMobile());
        params.put("userId", getUserId());
    }

}
