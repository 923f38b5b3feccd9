package com.braberel.manager.model.bean;

import java.util.List;

import com.braberel.manager.ui.parameter.bean.ParameterBean;

/**
 * The device data update: either downloadPath, a whole database file to fetch, or updateList,
 * the device rows changed since the lastModifiedTime asked with; message is shown to the user
 * when present.
 */
public class DbBean {

    private String downloadPath;
    private List<ParameterBean> updateList;
    private String lastModifiedTime;
    private String message;

    public String getDownloadPath() {
        return downloadPath;
    }

    public void setDownloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
    }

    public List<ParameterBean> getUpdateList() {
        return updateList;
    }

    public void setUpdateList(List<ParameterBean> updateList) {
        this.updateList = updateList;
    }

    public String getLastModifiedTime() {
        return lastModifiedTime;
    }

    public void setLastModifiedTime(String lastModifiedTime) {
        this.lastModifiedTime = lastModifiedTime;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
