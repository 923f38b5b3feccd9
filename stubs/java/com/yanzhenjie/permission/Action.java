/*
 * Small replacement of the AndPermission 2 library, written from the project's callers because no registry here
 * serves it: the callback of onGranted/onDenied, given the permissions concerned.
 */
package com.yanzhenjie.permission;

public interface Action<T> {
    void onAction(T data);
}
