package com.braberel.manager.model.entity;

import com.google.gson.JsonObject;

/**
 * One module (app) of the tools grid as the server sends it: code routes it (AppItemClickUtils),
 * h5Url ("true"/"false") and internal ("true"/"false") tell whether menuUrl opens as a web page
 * and whether the app's base parameters go with it, items holds its permissions, and
 * resourceStr is a local drawable for the built-in shortcuts.
 */
public class MainModelEntity {

    private String code;
    private String title;
    private String imgUrl;
    private String menuUrl;
    private String h5Url;
    private String internal;
    private JsonObject items;
    private int resourceStr;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getMenuUrl() {
        return menuUrl;
    }

    public void setMenuUrl(String menuUrl) {
        this.menuUrl = menuUrl;
    }

    public String getH5Url() {
        return h5Url;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public String getInternal() {
        return internal;
    }

    public void setInternal(String internal) {
        this.internal = internal;
    }

    public JsonObject getItems() {
        return items;
    }

    public void setItems(JsonObject items) {
        this.items = items;
    }

    public int getResourceStr() {
        return resourceStr;
    }

    public void setResourceStr(int resourceStr) {
        this.resourceStr = resourceStr;
    }
}
