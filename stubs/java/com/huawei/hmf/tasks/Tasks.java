// Stand-in for Huawei's HMF tasks library (served only from Huawei's repository, not here): runs a
// Callable on a background thread and returns its Task.
package com.huawei.hmf.tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Tasks {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "hmf-tasks");
        t.setDaemon(true);
        return t;
    });

    private Tasks() {
    }

    public static <TResult> Task<TResult> callInBackground(final Callable<TResult> callable) {
        final Task<TResult> task = new Task<>();
        EXECUTOR.execute(() -> {
            try {
                task.setResult(callable.call());
            } catch (Exception e) {
                task.setException(e);
            }
        });
        return task;
    }
}
