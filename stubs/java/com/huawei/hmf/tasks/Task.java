// Stand-in for Huawei's HMF tasks library (served only from Huawei's repository, not here): the pending
// result of work run in the background.
package com.huawei.hmf.tasks;

import java.util.concurrent.CountDownLatch;

public class Task<TResult> {

    private final CountDownLatch done = new CountDownLatch(1);
    private volatile TResult result;
    private volatile Exception exception;

    Task() {
    }

    void setResult(TResult result) {
        this.result = result;
        done.countDown();
    }

    void setException(Exception exception) {
        this.exception = exception;
        done.countDown();
    }

    public boolean isComplete() {
        return done.getCount() == 0;
    }

    public boolean isSuccessful() {
        return isComplete() && exception == null;
    }

    public TResult getResult() {
        if (!isComplete()) {
            throw new IllegalStateException("Task is not yet complete");
        }
        if (exception != null) {
            throw new RuntimeException(exception);
        }
        return result;
    }

    public Exception getException() {
        return exception;
    }
}
