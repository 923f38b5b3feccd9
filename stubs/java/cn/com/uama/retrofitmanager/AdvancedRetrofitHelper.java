// Replacement of the maker's retrofitmanager library, written from the app's callers: runs the
// app's Retrofit calls and Rx streams, checks each response's status ("100" is success) and the
// provider's ApiStatusInterceptor, delivers results on the main thread, and cancels/disposes the
// work started for a key (an Activity, Fragment, Context or other owner) when asked.
package cn.com.uama.retrofitmanager;

import android.os.Handler;
import android.os.Looper;

import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.exception.ApiException;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public final class AdvancedRetrofitHelper {

    /** Error code given for a failure with no response status (no network, timeout, bad body). */
    public static final String TRANSPORT_ERROR_CODE = "-1";
    private static final String TRANSPORT_ERROR_MSG = "网络连接失败，请检查网络后重试";
    private static final String HTTP_ERROR_MSG = "服务器异常，请稍后重试";

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final Map<Object, List<Call<?>>> callsByKey = new IdentityHashMap<>();
    private static final Map<Object, CompositeDisposable> disposablesByKey = new IdentityHashMap<>();

    private AdvancedRetrofitHelper() {
    }

    /** Runs the call; it is cancelled by cancelCalls(key) or releaseResourcesFor(key). */
    public static <T extends BaseResp> void enqueue(Object key, Call<T> call, AdvancedRetrofitCallback<T> callback) {
        enqueue(key, call, callback, true);
    }

    /**
     * Runs the call. With bindToKey false the call is not registered under key, so cancelCalls and
     * releaseResourcesFor leave it running.
     */
    public static <T extends BaseResp> void enqueue(final Object key, Call<T> call,
                                                    final AdvancedRetrofitCallback<T> callback, boolean bindToKey) {
        final boolean tracked = bindToKey && key != null;
        if (tracked) {
            addCall(key, call);
        }
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(final Call<T> call, final Response<T> response) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (tracked) {
                            removeCall(key, call);
                        }
                        if (call.isCanceled()) {
                            callback.onCanceled();
                            return;
                        }
                        deliver(call, response, callback);
                    }
                });
            }

            @Override
            public void onFailure(final Call<T> call, final Throwable t) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (tracked) {
                            removeCall(key, call);
                        }
                        if (call.isCanceled()) {
                            callback.onCanceled();
                            return;
                        }
                        t.printStackTrace();
                        BaseResp failure = failureResp(t);
                        callback.onError(call, failure.getStatus(), failure.getMsg());
                        callback.onEnd(call);
                    }
                });
            }
        });
    }

    /**
     * Runs an Rx request (an interface method declared as Observable) with the same callback rules as
     * a Call; the callback's call argument is null. It is disposed by releaseResourcesFor(key).
     */
    public static <T extends BaseResp> void enqueue(final Object key, Observable<T> observable,
                                                    final AdvancedRetrofitCallback<T> callback) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<T>() {
                    private Disposable disposable;

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        if (key != null) {
                            addDisposable(key, d);
                        }
                    }

                    @Override
                    public void onNext(T body) {
                        if (isIntercepted(body)) {
                            callback.onIntercepted(null, body);
                        } else if (body.isSuccess()) {
                            callback.onSuccess(null, body);
                        } else {
                            callback.onError(null, body);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        removeDisposable(key, disposable);
                        BaseResp failure = failureResp(t);
                        callback.onError(null, failure.getStatus(), failure.getMsg());
                        callback.onEnd(null);
                    }

                    @Override
                    public void onComplete() {
                        removeDisposable(key, disposable);
                        callback.onEnd(null);
                    }
                });
    }

    private static <T extends BaseResp> void deliver(Call<T> call, Response<T> response, AdvancedRetrofitCallback<T> callback) {
        T body = response.body();
        if (!response.isSuccessful() || body == null) {
            BaseResp failure = response.isSuccessful()
                    ? new BaseResp(TRANSPORT_ERROR_CODE, TRANSPORT_ERROR_MSG)
                    : httpFailureResp(response.code());
            callback.onError(call, failure.getStatus(), failure.getMsg());
        } else if (isIntercepted(body)) {
            callback.onIntercepted(call, body);
        } else if (body.isSuccess()) {
            callback.onSuccess(call, body);
        } else {
            callback.onError(call, body);
        }
        callback.onEnd(call);
    }

    /** Same as rxObservableTransformer(key, true). */
    public static <T> ObservableTransformer<T, T> rxObservableTransformer(Object key) {
        return rxObservableTransformer(key, true);
    }

    /**
     * Subscribes upstream on io and delivers on the main thread; a response (a BaseResp) whose
     * status is not success, or that the ApiStatusInterceptor stops, becomes an ApiException error.
     * With bindToKey true the subscription is disposed by releaseResourcesFor(key).
     */
    public static <T> ObservableTransformer<T, T> rxObservableTransformer(final Object key, final boolean bindToKey) {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                Observable<T> checked = upstream
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(new io.reactivex.functions.Function<T, T>() {
                            @Override
                            public T apply(T value) {
                                if (value instanceof BaseResp) {
                                    BaseResp resp = (BaseResp) value;
                                    if (isIntercepted(resp)) {
                                        throw new ApiException(resp, true);
                                    }
                                    if (!resp.isSuccess()) {
                                        throw new ApiException(resp, false);
                                    }
                                }
                                return value;
                            }
                        });
                if (!bindToKey || key == null) {
                    return checked;
                }
                final Disposable[] holder = new Disposable[1];
                return checked
                        .doOnSubscribe(new io.reactivex.functions.Consumer<Disposable>() {
                            @Override
                            public void accept(Disposable disposable) {
                                holder[0] = disposable;
                                addDisposable(key, disposable);
                            }
                        })
                        .doFinally(new io.reactivex.functions.Action() {
                            @Override
                            public void run() {
                                removeDisposable(key, holder[0]);
                            }
                        });
            }
        };
    }

    /** Cancels the calls enqueued for key that have not finished; their callbacks get onCanceled. */
    public static void cancelCalls(Object key) {
        List<Call<?>> calls;
        synchronized (callsByKey) {
            calls = callsByKey.remove(key);
        }
        if (calls != null) {
            for (Call<?> call : calls) {
                call.cancel();
            }
        }
    }

    /** Cancels key's calls and disposes key's Rx subscriptions. */
    public static void releaseResourcesFor(Object key) {
        cancelCalls(key);
        CompositeDisposable disposables;
        synchronized (disposablesByKey) {
            disposables = disposablesByKey.remove(key);
        }
        if (disposables != null) {
            disposables.dispose();
        }
    }

    /** The BaseResp standing for a failure that has no response status. */
    public static BaseResp failureResp(Throwable t) {
        if (t instanceof HttpException) {
            return httpFailureResp(((HttpException) t).code());
        }
        // No network, a timeout, or a body that could not be read.
        return new BaseResp(TRANSPORT_ERROR_CODE, TRANSPORT_ERROR_MSG);
    }

    private static BaseResp httpFailureResp(int httpCode) {
        return new BaseResp(String.valueOf(httpCode), HTTP_ERROR_MSG + "(" + httpCode + ")");
    }

    private static boolean isIntercepted(BaseResp resp) {
        ApiStatusInterceptor interceptor = RetrofitManager.getApiStatusInterceptor();
        return interceptor != null && interceptor.intercept(resp);
    }

    private static void addCall(Object key, Call<?> call) {
        synchronized (callsByKey) {
            List<Call<?>> calls = callsByKey.get(key);
            if (calls == null) {
                calls = new ArrayList<>();
                callsByKey.put(key, calls);
            }
            calls.add(call);
        }
    }

    private static void removeCall(Object key, Call<?> call) {
        synchronized (callsByKey) {
            List<Call<?>> calls = callsByKey.get(key);
            if (calls != null) {
                calls.remove(call);
                if (calls.isEmpty()) {
                    callsByKey.remove(key);
                }
            }
        }
    }

    private static void addDisposable(Object key, Disposable disposable) {
        synchronized (disposablesByKey) {
            CompositeDisposable disposables = disposablesByKey.get(key);
            if (disposables == null) {
                disposables = new CompositeDisposable();
                disposablesByKey.put(key, disposables);
            }
            disposables.add(disposable);
        }
    }

    private static void removeDisposable(Object key, Disposable disposable) {
        if (disposable == null) {
            return;
        }
        synchronized (disposablesByKey) {
            CompositeDisposable disposables = disposablesByKey.get(key);
            if (disposables != null) {
                disposables.delete(disposable);
                if (disposables.size() == 0) {
                    disposablesByKey.remove(key);
                }
            }
        }
    }
}
