/*
 * Small replacement of the AndPermission 2 library, written from the project's callers because no registry here
 * serves it: handed to a Rationale; execute() asks Android for the permissions, cancel() reports them denied.
 */
package com.yanzhenjie.permission;

public interface RequestExecutor {
    void execute();

    void cancel();
}
