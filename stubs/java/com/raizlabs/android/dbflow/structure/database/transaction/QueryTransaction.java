/*
 * Replacement of DBFlow 4 (com.raizlabs.android.dbflow), written from the project's callers and its
 * committed generated *_Table classes: only the members they use, working on Android's SQLiteDatabase.
 */
package com.raizlabs.android.dbflow.structure.database.transaction;

import com.raizlabs.android.dbflow.sql.language.ModelQueriable;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.List;

/** Runs a query inside a transaction and hands the results to callbacks on the main thread. */
public final class QueryTransaction<T> implements ITransaction {

    public interface QueryResultListCallback<T> {
        void onListQueryResult(QueryTransaction transaction, List<T> tResult);
    }

    public interface QueryResultSingleCallback<T> {
        void onSingleQueryResult(QueryTransaction transaction, T tResult);
    }

    private final ModelQueriable<T> modelQueriable;
    private final QueryResultListCallback<T> listCallback;
    private final QueryResultSingleCallback<T> singleCallback;

    public QueryTransaction(ModelQueriable<T> modelQueriable, QueryResultListCallback<T> listCallback,
                            QueryResultSingleCallback<T> singleCallback) {
        this.modelQueriable = modelQueriable;
        this.listCallback = listCallback;
        this.singleCallback = singleCallback;
    }

    /**
     * Unlike DBFlow 4, which runs the query once and reads both the list and the single model from
     * that one result, each callback here runs its own query.
     */
    @Override
    public void execute(DatabaseWrapper databaseWrapper) {
        if (listCallback != null) {
            final List<T> list = modelQueriable.queryList(databaseWrapper);
            Transaction.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    listCallback.onListQueryResult(QueryTransaction.this, list);
                }
            });
        }
        if (singleCallback != null) {
            final T single = modelQueriable.querySingle(databaseWrapper);
            Transaction.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    singleCallback.onSingleQueryResult(QueryTransaction.this, single);
                }
            });
        }
        if (listCallback == null && singleCallback == null) {
            modelQueriable.execute(databaseWrapper);
        }
    }
}
