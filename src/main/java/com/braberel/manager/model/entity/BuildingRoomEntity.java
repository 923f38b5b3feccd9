package com.braberel.manager.model.entity;

import com.google.gson.JsonElement;

/**
 * The rooms-of-a-building response read back from its JSON: data maps each index letter to the
 * rooms under it and is parsed further by the caller.
 */
public class BuildingRoomEntity {

    private JsonElement data;

    public JsonElement getData() {
        return data;
    }

    public void setData(JsonElement data) {
        this.data = data;
    }
}
