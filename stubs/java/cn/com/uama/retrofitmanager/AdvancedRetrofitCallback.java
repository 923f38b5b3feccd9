// Replacement of the maker's retrofitmanager library, written from the app's callers:
// what AdvancedRetrofitHelper.enqueue reports, always on the main thread.
package cn.com.uama.retrofitmanager;

import cn.com.uama.retrofitmanager.bean.BaseResp;

import retrofit2.Call;

public interface AdvancedRetrofitCallback<T extends BaseResp> {

    /** The response's status is the success status. */
    void onSuccess(Call<T> call, T resp);

    /** The response's status is not the success status; resp is the response itself. */
    void onError(Call<T> call, BaseResp resp);

    /** Any failure: the response's status and message, or a transport/HTTP failure's code and text. */
    void onError(Call<T> call, String errorCode, String errorMessage);

    /** The ApiStatusInterceptor stopped the response. */
    void onIntercepted(Call<T> call, BaseResp resp);

    /** After onSuccess, onError or onIntercepted (not after a cancel). */
    void onEnd(Call<T> call);

    /** The call was cancelled (cancelCalls / releaseResourcesFor). */
    void onCanceled();
}
