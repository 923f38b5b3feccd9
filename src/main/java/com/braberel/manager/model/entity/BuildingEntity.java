package com.braberel.manager.model.entity;

import com.google.gson.JsonElement;

/**
 * The buildings-of-a-community response read back from its JSON: data.buildingInfo maps each
 * index letter to the buildings under it and is parsed further by the caller.
 */
public class BuildingEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private JsonElement buildingInfo;

        public JsonElement getBuildingInfo() {
            return buildingInfo;
        }

        public void setBuildingInfo(JsonElement buildingInfo) {
            this.buildingInfo = buildingInfo;
        }
    }
}
