/*
 * Callback that passes back a result as a plain Object.
 */
package com.braberel.manager.ui.livingpayment.listener;

/**
 * desc:自定义接口的返回值
 */

public interface RequestResult {
    public void onSuccess(Object result);
}
