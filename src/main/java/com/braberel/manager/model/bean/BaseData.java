package com.braberel.manager.model.bean;

/**
 * Paging of a list answer that carries its list in the subclass: the page returned, the last
 * page and the next one.
 */
public class BaseData {

    private Integer curPage;
    private Integer maxPage;
    private Integer nextPage;

    public Integer getCurPage() {
        return curPage;
    }

    public void setCurPage(Integer curPage) {
        this.curPage = curPage;
    }

    public Integer getMaxPage() {
        return maxPage;
    }

    public void setMaxPage(Integer maxPage) {
        this.maxPage = maxPage;
    }

    public Integer getNextPage() {
        return nextPage;
    }

    public void setNextPage(Integer nextPage) {
        this.nextPage = nextPage;
    }
}
