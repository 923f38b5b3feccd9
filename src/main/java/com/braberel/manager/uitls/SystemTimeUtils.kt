/*
 * Passes the current time as a string to a callback. The server's time is used when a network is
 * available, and the device's local time is used when offline or when the request fails.
 */
package com.braberel.manager.uitls

import android.content.Context
import cn.com.uama.retrofitmanager.RetrofitManager
import com.braberel.manager.core.extension.trans
import com.braberel.manager.core.main.repository.MainApi

object SystemTimeUtils {
    fun getTimeNow(context: Context, listener: (String) -> Unit) {
        when (NetUtils.hasNetwork(context)) {
            true -> {
                // The result arrives asynchronously, so the listener may run after this method
                // returns. The subscription is not kept.
                RetrofitManager.createService(MainApi::class.java)
                        .getSystemTime().trans()
                        .subscribe({
                            listener(it)
                        }, {
                            // A failed request still calls the listener, using the local device
                            // time.
                            listener(AndroidUtils.getCurrentTime())
                        }).isDisposed
            }
            else -> {
                listener(AndroidUtils.getCurrentTime())
            }
        }
    }
}
