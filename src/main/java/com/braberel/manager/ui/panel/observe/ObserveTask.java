/*
 * Runs caller-supplied emitting work on RxJava's IO scheduler and delivers each emitted item, then
 * completion, to the same listener on the Android main thread. One shared instance serves every
 * caller and holds no per-task state, so separate doSomeing calls run independently.
 */
package com.braberel.manager.ui.panel.observe;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ObserveTask {

    private static ObserveTask instance;

    /**
     * Creation happens under the class lock, so concurrent first calls still share one instance.
     */
    public static ObserveTask getInstance() {
        synchronized (ObserveTask.class) {
            if (instance == null) {
                instance = new ObserveTask();
            }
            return instance;
        }
    }

    private ObserveTask() {
    }

    /**
     * The listener's subscribe runs on an IO thread and must push values through the emitter. Its
     * onNext and onComplete then run on the main thread. With a null listener the stream emits
     * nothing.
     */
    public void doSomeing(final ObTaskListener listener) {
        Observable
                .create(new ObservableOnSubscribe<Object>() {
                    @Override
                    public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                        if (listener != null) {
                            listener.subscribe(emitter);
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {
                        if (listener != null) {
                            listener.onNext(o);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        if (listener != null) {
                            listener.onComplete();
                        }
                    }
                });
    }

    /**
     * Implementations must call emitter.onComplete for onComplete to reach them; each
     * emitter.onNext call produces one onNext.
     */
    public interface ObTaskListener {
        void subscribe(ObservableEmitter<Object> emitter);

        void onNext(Object o);

        void onComplete();
    }
}
