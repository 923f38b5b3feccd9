// Replacement of the maker's retrofitmanager library, written from the app's callers:
// an AdvancedRetrofitCallback whose methods do nothing unless overridden; a status error is
// passed on from onError(call, resp) to onError(call, status, msg).
package cn.com.uama.retrofitmanager;

import cn.com.uama.retrofitmanager.bean.BaseResp;

import retrofit2.Call;

public class SimpleRetrofitCallback<T extends BaseResp> implements AdvancedRetrofitCallback<T> {

    @Override
    public void onSuccess(Call<T> call, T resp) {
    }

    @Override
    public void onError(Call<T> call, BaseResp resp) {
        String status = resp.getStatus();
        String msg = resp.getMsg();
        onError(call, status == null ? "" : status, msg == null ? "" : msg);
    }

    @Override
    public void onError(Call<T> call, String errorCode, String errorMessage) {
    }

    @Override
    public void onIntercepted(Call<T> call, BaseResp resp) {
    }

    @Override
    public void onEnd(Call<T> call) {
    }

    @Override
    public void onCanceled() {
    }
}
