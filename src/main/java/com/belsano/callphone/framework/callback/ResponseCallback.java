package com.belsano.callphone.framework.callback;

import android.util.Log;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Result of one request run by RequestExecutor, called on the main thread. The response body is
 * read into T, the type argument the subclass gives. onFailure gets the message and a code:
 * Constant.NO_NET_CODE (-100) without a network, the HTTP status for a refused request, -1 when
 * the request could not be sent or its body could not be read.
 */
public abstract class ResponseCallback<T> {

    public abstract void onSuccess(T results, String msg, int code);

    public void onFailure(String msg, int code) {
        Log.w("ResponseCallback", "request failed: " + code + " " + msg);
    }

    /**
     * The T of the anonymous or named subclass.
     */
    public Type getResultType() {
        Type superclass = getClass().getGenericSuperclass();
        if (superclass instanceof ParameterizedType) {
            return ((ParameterizedType) superclass).getActualTypeArguments()[0];
        }
        return Object.class;
    }
}
