// Replacement of the maker's retrofitmanager library, written from the app's callers:
// the error an Rx stream from AdvancedRetrofitHelper.rxObservableTransformer fails with when the
// response's status is not success or the ApiStatusInterceptor stopped it.
package cn.com.uama.retrofitmanager.exception;

import cn.com.uama.retrofitmanager.bean.BaseResp;

public class ApiException extends RuntimeException {

    private final BaseResp resp;
    private final boolean intercepted;

    public ApiException(BaseResp resp, boolean intercepted) {
        super(resp == null ? null : resp.getMsg());
        this.resp = resp;
        this.intercepted = intercepted;
    }

    public BaseResp getResp() {
        return resp;
    }

    /** True when the ApiStatusInterceptor stopped the response. */
    public boolean isIntercepted() {
        return intercepted;
    }
}
