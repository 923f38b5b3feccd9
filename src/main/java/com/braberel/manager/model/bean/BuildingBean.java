package com.braberel.manager.model.bean;

import com.google.gson.JsonObject;

/**
 * The buildings of a community grouped by index letter (buildingInfo maps each letter to its
 * buildings).
 */
public class BuildingBean {

    private JsonObject buildingInfo;

    public JsonObject getBuildingInfo() {
        return buildingInfo;
    }

    public void setBuildingInfo(JsonObject buildingInfo) {
        this.buildingInfo = buildingInfo;
    }
}
