package com.ez.basertc;

/**
 * Hands an asynchronously fetched value back to the caller.
 */
public interface RTCCallBack<T> {
    void invoke(T value);
}
