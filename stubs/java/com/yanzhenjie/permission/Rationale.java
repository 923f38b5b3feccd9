/*
 * Small replacement of the AndPermission 2 library, written from the project's callers because no registry here
 * serves it: shown before asking again for permissions the user denied once; the executor goes on or cancels.
 */
package com.yanzhenjie.permission;

import android.content.Context;

public interface Rationale<T> {
    void showRationale(Context context, T data, RequestExecutor executor);
}
