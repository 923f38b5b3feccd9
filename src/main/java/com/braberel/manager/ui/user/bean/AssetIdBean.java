package com.braberel.manager.ui.user.bean;

/**
 * The answer to saving an owner: the id of the owner's asset (house) record.
 */
public class AssetIdBean {

    private String assetId;

    public String getAssetId() {
        return assetId;
    }

    public void setAssetId(String assetId) {
        this.assetId = assetId;
    }
}
