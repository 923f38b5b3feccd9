/*
 * Replacement of DBFlow 4 (com.raizlabs.android.dbflow), written from the project's callers and its
 * committed generated *_Table classes: only the members they use, working on Android's SQLiteDatabase.
 */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction;
import com.raizlabs.android.dbflow.structure.database.transaction.Transaction;

/** Runs a query on the background transaction thread; results come to the callbacks on the main thread. */
public class AsyncQuery<T> {

    private final ModelQueriable<T> queriable;
    private QueryTransaction.QueryResultListCallback<T> listCallback;
    private QueryTransaction.QueryResultSingleCallback<T> singleCallback;
    private Transaction.Success successCallback;
    private Transaction.Error errorCallback;

    AsyncQuery(ModelQueriable<T> queriable) {
        this.queriable = queriable;
    }

    public AsyncQuery<T> queryListResultCallback(QueryTransaction.QueryResultListCallback<T> callback) {
        this.listCallback = callback;
        return this;
    }

    public AsyncQuery<T> querySingleResultCallback(QueryTransaction.QueryResultSingleCallback<T> callback) {
        this.singleCallback = callback;
        return this;
    }

    public AsyncQuery<T> success(Transaction.Success callback) {
        this.successCallback = callback;
        return this;
    }

    public AsyncQuery<T> error(Transaction.Error callback) {
        this.errorCallback = callback;
        return this;
    }

    public void execute() {
        FlowManager.getDatabaseForTable(queriable.getTable())
                .beginTransactionAsync(new QueryTransaction<>(queriable, listCallback, singleCallback))
                .success(successCallback)
                .error(errorCallback)
                .execute();
    }
}
