/*
 * Replacement of DBFlow 4 (com.raizlabs.android.dbflow), written from the project's callers and its
 * committed generated *_Table classes: only the members they use, working on Android's SQLiteDatabase.
 */
package com.raizlabs.android.dbflow.rx2.language;

import com.raizlabs.android.dbflow.sql.language.ModelQueriable;

import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Single;

/** A query run when subscribed to, on the subscribing thread. */
public class RXModelQueriable<T> {

    private final ModelQueriable<T> queriable;

    RXModelQueriable(ModelQueriable<T> queriable) {
        this.queriable = queriable;
    }

    /** The first matching row; completes empty when there is none. */
    public Maybe<T> querySingle() {
        return Maybe.fromCallable(new Callable<T>() {
            @Override
            public T call() {
                return queriable.querySingle();
            }
        });
    }

    public Single<List<T>> queryList() {
        return Single.fromCallable(new Callable<List<T>>() {
            @Override
            public List<T> call() {
                return queriable.queryList();
            }
        });
    }

    /** Emits each matching row. */
    public Flowable<T> queryStreamResults() {
        return queryList().toFlowable().flatMapIterable(new io.reactivex.functions.Function<List<T>, Iterable<T>>() {
            @Override
            public Iterable<T> apply(List<T> list) {
                return list;
            }
        });
    }
}
