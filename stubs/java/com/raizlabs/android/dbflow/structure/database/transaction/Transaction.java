/*
 * Replacement of DBFlow 4 (com.raizlabs.android.dbflow), written from the project's callers and its
 * committed generated *_Table classes: only the members they use, working on Android's SQLiteDatabase.
 */
package com.raizlabs.android.dbflow.structure.database.transaction;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * An {@link ITransaction} run on the single background transaction thread inside a database
 * transaction; success and error callbacks are delivered on the main thread.
 */
public final class Transaction {

    public interface Error {
        void onError(Transaction transaction, Throwable error);
    }

    public interface Success {
        void onSuccess(Transaction transaction);
    }

    /**
     * Unlike DBFlow 4, which queues through the database definition's transaction manager, every
     * Transaction here goes to this one static daemon thread, which all databases share.
     */
    private static final ThreadPoolExecutor QUEUE = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>(), new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "DBFlow Transaction Queue");
            thread.setDaemon(true);
            return thread;
        }
    });

    private static Handler mainHandler;

    private final ITransaction transaction;
    private final DatabaseDefinition databaseDefinition;
    private final Success successCallback;
    private final Error errorCallback;

    private Transaction(Builder builder) {
        this.transaction = builder.transaction;
        this.databaseDefinition = builder.databaseDefinition;
        this.successCallback = builder.successCallback;
        this.errorCallback = builder.errorCallback;
    }

    static synchronized Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    public ITransaction transaction() {
        return transaction;
    }

    /** Queues the transaction on the background thread. */
    public void execute() {
        QUEUE.execute(new Runnable() {
            @Override
            public void run() {
                executeSync();
            }
        });
    }

    /** Runs the transaction on the calling thread; callbacks still go to the main thread. */
    public void executeSync() {
        // This always runs inside a database transaction and posts callbacks to the main thread,
        // while DBFlow 4's builder can turn either off (shouldRunInTransaction,
        // runCallbacksOnSameThread); this stub has neither option.
        try {
            DatabaseWrapper database = databaseDefinition.getWritableDatabase();
            database.beginTransaction();
            try {
                transaction.execute(database);
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
            if (successCallback != null) {
                getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        successCallback.onSuccess(Transaction.this);
                    }
                });
            }
        } catch (final Throwable throwable) {
            if (errorCallback != null) {
                getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        errorCallback.onError(Transaction.this, throwable);
                    }
                });
            } else {
                Log.e("DBFlow", "An exception occurred while executing a transaction", throwable);
                throw new RuntimeException("An exception occurred while executing a transaction", throwable);
            }
        }
    }

    public static final class Builder {
        private final ITransaction transaction;
        private final DatabaseDefinition databaseDefinition;
        private Success successCallback;
        private Error errorCallback;

        public Builder(ITransaction transaction, DatabaseDefinition databaseDefinition) {
            this.transaction = transaction;
            this.databaseDefinition = databaseDefinition;
        }

        public Builder success(Success successCallback) {
            this.successCallback = successCallback;
            return this;
        }

        public Builder error(Error errorCallback) {
            this.errorCallback = errorCallback;
            return this;
        }

        public Transaction build() {
            return new Transaction(this);
        }

        public void execute() {
            build().execute();
        }
    }
}
