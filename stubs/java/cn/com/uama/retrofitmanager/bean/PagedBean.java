// Replacement of the maker's retrofitmanager library, written from the app's callers:
// one page of a list: "resultList" and its "pageResult".
package cn.com.uama.retrofitmanager.bean;

import java.io.Serializable;
import java.util.List;

public class PagedBean<T> implements Serializable {

    private List<T> resultList;
    private PageResult pageResult;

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
}
