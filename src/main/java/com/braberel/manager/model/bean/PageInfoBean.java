package com.braberel.manager.model.bean;

/**
 * Paging of a list answer: the page returned and whether more follow.
 */
public class PageInfoBean {

    private int curPage;
    private boolean hasMore;

    public int getCurPage() {
        return curPage;
    }

    public void setCurPage(int curPage) {
        this.curPage = curPage;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }
}
