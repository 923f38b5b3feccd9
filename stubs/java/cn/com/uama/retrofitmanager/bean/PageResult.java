// Replacement of the maker's retrofitmanager library, written from the app's callers:
// paging facts of a list page; the field names match the request's "curPage"/"pageSize"
// (com.braberel.manager.uitls.NetManager.addPageParams).
package cn.com.uama.retrofitmanager.bean;

import java.io.Serializable;

public class PageResult implements Serializable, Cloneable {

    private int curPage;
    private int pageSize;
    private int total;
    private boolean hasMore;

    public int getCurPage() {
        return curPage;
    }

    public void setCurPage(int curPage) {
        this.curPage = curPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotal() {
        return total;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    @Override
    public PageResult clone() {
        try {
            return (PageResult) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
