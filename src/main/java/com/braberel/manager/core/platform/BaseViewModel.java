package com.braberel.manager.core.platform;

import androidx.lifecycle.ViewModel;

import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.exception.ApiException;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

/**
 * Base of the app's view models: holds the subscriptions a view model starts, and cancels them when
 * the view model is cleared.
 */
public class BaseViewModel extends ViewModel {

    protected final CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * The server's response of the last failed request handled by handleError(), or null when the
     * failure carried no response.
     */
    public final androidx.lifecycle.MutableLiveData<BaseResp> defaultError = new androidx.lifecycle.MutableLiveData<>();

    /**
     * Error consumer that posts to defaultError, as handleError(error) does to its own LiveData.
     */
    protected Consumer<Throwable> handleError() {
        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                defaultError.postValue(throwable instanceof ApiException ? ((ApiException) throwable).getResp() : null);
            }
        };
    }

    /**
     * Error consumer that posts the server's response of an ApiException to error, and null for any
     * other failure (no response to show).
     */
    protected Consumer<Throwable> handleError(final androidx.lifecycle.MutableLiveData<BaseResp> error) {
        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                error.setValue(throwable instanceof ApiException ? ((ApiException) throwable).getResp() : null);
            }
        };
    }

    @Override
    protected void onCleared() {
        compositeDisposable.clear();
        super.onCleared();
    }
}
