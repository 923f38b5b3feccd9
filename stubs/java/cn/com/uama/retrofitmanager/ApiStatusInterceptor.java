// Replacement of the maker's retrofitmanager library, written from the app's callers:
// a check run on every parsed response before it is delivered.
package cn.com.uama.retrofitmanager;

import cn.com.uama.retrofitmanager.bean.BaseResp;

public interface ApiStatusInterceptor {

    /**
     * Returns true to stop the response: callbacks then get onIntercepted instead of
     * onSuccess/onError, and Rx streams fail with an ApiException carrying the response.
     * Runs on the main thread.
     */
    boolean intercept(BaseResp baseResp);
}
