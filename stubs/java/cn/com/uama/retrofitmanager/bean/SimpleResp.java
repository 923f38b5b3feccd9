// Replacement of the maker's retrofitmanager library, written from the app's callers:
// a response whose "data" is one object.
package cn.com.uama.retrofitmanager.bean;

public class SimpleResp<T> extends BaseResp {

    private T data;

    public T getData() {
        return data;
    }
}
