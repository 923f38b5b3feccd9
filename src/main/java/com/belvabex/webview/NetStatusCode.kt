/*
 * Integer network type codes, NONE (0) to OTHER (3), which H5RouteUtils puts into NetStatus.
 */
package com.belvabex.webview

// 网络类型码
object NetStatusCode {
    const val NONE = 0;
    const val MOBILE = 1;
    const val WIFI = 2;
    const val OTHER = 3;
}
