// Replacement of the maker's retrofitmanager library, written from the app's callers: the error
// consumer of an Rx stream made with AdvancedRetrofitHelper.rxObservableTransformer; every error
// reaches onError as a BaseResp (the response itself, or a transport/HTTP failure's code and text).
package cn.com.uama.retrofitmanager.rx;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.exception.ApiException;

import io.reactivex.functions.Consumer;

public abstract class ErrorConsumer implements Consumer<Throwable> {

    @Override
    public void accept(Throwable throwable) {
        if (throwable instanceof ApiException && ((ApiException) throwable).getResp() != null) {
            onError(((ApiException) throwable).getResp());
        } else {
            throwable.printStackTrace();
            onError(AdvancedRetrofitHelper.failureResp(throwable));
        }
    }

    public abstract void onError(BaseResp resp);
}
