// Replacement of the maker's retrofitmanager library, written from the app's callers:
// a response whose "data" is a list.
package cn.com.uama.retrofitmanager.bean;

import java.util.List;

public class SimpleListResp<T> extends BaseResp {

    private List<T> data;

    public List<T> getData() {
        return data;
    }
}
