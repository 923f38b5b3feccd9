/*
 * Holds one search result row that Gson fills from JSON and Java serialization can carry, and
 * turns its appellation and label names into one display line. getLabelString joins the label
 * names, getLabelApplicationStr puts the appellation in front of that text, and
 * showLabelApplication reports whether that combined text is non-empty. hasLabel looks only at the
 * list.
 */
package com.braberel.manager.model.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.braberel.manager.uitls.ListUtils;

import java.io.Serializable;
import java.util.List;

public class OwnerSearchBean implements Serializable {
    /**
     * Fixed so that serialized instances stay loadable after fields change; changing this value
     * makes objects serialized earlier fail to deserialize.
     */
    private static final long serialVersionUID = -7158555531771062559L;

    private String status;
    private String ownerType;
    private String ownerName;
    private String ownerNum;
    private String ownerAppellation;
    private String ownerPlateNumber;
    private String ownerParkAddress;
    private String assetId;
    private String ownerId;
    /**
     * Gson reads this list from the JSON key labels rather than from the field name, so the field
     * can be renamed as long as the annotation stays.
     */
    @SerializedName("labels")
    private List<LabelBean> labelBeanList;
    private int isVoteUpdated;

    private String tenantStart;
    private String tenantEnd;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getOwnerType() {
        return ownerType;
    }

    public void setOwnerType(String ownerType) {
        this.ownerType = ownerType;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getOwnerNum() {
        return ownerNum;
    }

    public void setOwnerNum(String ownerNum) {
        this.ownerNum = ownerNum;
    }

    public String getOwnerAppellation() {
        return ownerAppellation;
    }

    public void setOwnerAppellation(String ownerAppellation) {
        this.ownerAppellation = ownerAppellation;
    }

    public String getOwnerPlateNumber() {
        return ownerPlateNumber;
    }

    public void setOwnerPlateNumber(String ownerPlateNumber) {
        this.ownerPlateNumber = ownerPlateNumber;
    }

    public String getOwnerParkAddress() {
        return ownerParkAddress;
    }

    public void setOwnerParkAddress(String ownerParkAddress) {
        this.ownerParkAddress = ownerParkAddress;
    }

    public String getAssetId() {
        return assetId;
    }

    public void setAssetId(String assetId) {
        this.assetId = assetId;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public List<LabelBean> getLabelBeanList() {
        return labelBeanList;
    }

    public void setLabelBeanList(List<LabelBean> labelBeanList) {
        this.labelBeanList = labelBeanList;
    }

    /**
     * Checks only the label list, so an appellation on its own does not count here, unlike in
     * showLabelApplication.
     */
    public boolean hasLabel() {
        return !ListUtils.isListEmpty(labelBeanList);
    }


    /**
     * When both the appellation and the joined labels are present, joins them with a full-width
     * colon: appellation X with labels a and b gives X：a、b. An appellation alone is returned
     * unchanged. Otherwise the joined labels are returned, which is the empty string when there
     * are none.
     */
    public String getLabelApplicationStr() {
        if (!TextUtils.isEmpty(ownerAppellation)) {
            if (!TextUtils.isEmpty(getLabelString(labelBeanList, null))) {
                return String.format("%s：%s", ownerAppellation, getLabelString(labelBeanList, null));
            } else {
                return ownerAppellation;
            }
        } else {
            return getLabelString(labelBeanList, null);
        }
    }

    /**
     * True exactly when getLabelApplicationStr returns a non-empty string, because that result is
     * empty only when both the appellation and the joined labels are empty.
     */
    public boolean showLabelApplication() {
        return !TextUtils.isEmpty(getLabelString(labelBeanList, null)) || !TextUtils.isEmpty(ownerAppellation);
    }

    /**
     * Joins label names in list order. The separator goes after every element whose first index
     * from indexOf, which compares by equals, is not the last position. A null or empty connect
     * falls back to 、, so names a, b, c give a、b、c. An empty list gives the empty string, and a
     * null label name is written as null.
     */
    public static String getLabelString(List<LabelBean> labelBeans, String connect) {
        String result = "";
        if (!ListUtils.isListEmpty(labelBeans)) {
            if (TextUtils.isEmpty(connect))
                connect = "、";
            for (LabelBean labelBean : labelBeans) {
                if (labelBeans.indexOf(labelBean) != labelBeans.size() - 1) {
                    result = String.format("%s%s%s", result, labelBean.getLabelName(), connect);
                } else {
                    result += labelBean.getLabelName();
                }
            }
        }
        return result;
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

    public int getIsVoteUpdated() {
        return isVoteUpdated;
    }

    public void setIsVoteUpdated(int isVoteUpdated) {
        this.isVoteUpdated = isVoteUpdated;
    }

}
