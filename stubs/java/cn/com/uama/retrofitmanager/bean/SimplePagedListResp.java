// Replacement of the maker's retrofitmanager library, written from the app's callers:
// a response whose "data" is one page of a list ({"resultList": [...], "pageResult": {...}}).
package cn.com.uama.retrofitmanager.bean;

public class SimplePagedListResp<T> extends BaseResp {

    private PagedBean<T> data;

    public PagedBean<T> getData() {
        return data;
    }
}
