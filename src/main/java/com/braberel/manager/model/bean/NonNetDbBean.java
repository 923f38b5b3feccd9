package com.braberel.manager.model.bean;

import java.util.List;

import cn.com.uama.retrofitmanager.bean.PageResult;

/**
 * One page of data kept for offline use: the rows, the page info, whether the server asks the
 * local copy to be rebuilt (reload, acted on with page 1), the ids to drop locally, and the
 * server time of this data to send back on the next incremental request.
 */
public class NonNetDbBean<T> {

    private List<T> resultList;
    private PageResult pageResult;
    private boolean reload;
    private List<String> invalidIds;
    private String lastModifiedTime;

    public List<T> getResultList() {
        return resultList;
    }

    public void setResultList(List<T> resultList) {
        this.resultList = resultList;
    }

    public PageResult getPageResult() {
        return pageResult;
    }

    public void setPageResult(PageResult pageResult) {
        this.pageResult = pageResult;
    }

    public boolean isReload() {
        return reload;
    }

    public void setReload(boolean reload) {
        this.reload = reload;
    }

    public List<String> getInvalidIds() {
        return invalidIds;
    }

    public void setInvalidIds(List<String> invalidIds) {
        this.invalidIds = invalidIds;
    }

    public String getLastModifiedTime() {
        return lastModifiedTime;
    }

    public void setLastModifiedTime(String lastModifiedTime) {
        this.lastModifiedTime = lastModifiedTime;
    }
}
