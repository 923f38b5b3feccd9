/*
 * Maps the current connection type reported by NetworkUtils onto the NetStatusCode integers and
 * wraps it in a NetStatus whose speed fields keep their default of zero.
 */
package com.belvabex.webview

import com.blankj.utilcode.util.NetworkUtils

class H5RouteUtils {
    companion object{
        /**
         * 网络状态监测
         */
          fun _app_getNetstatus(): NetStatus {
            val networkType = NetworkUtils.getNetworkType()
            // No connection and unknown both give NONE, all cellular generations and any unlisted
            // type give MOBILE, and only ethernet gives OTHER.
            val netType = when(networkType){
                NetworkUtils.NetworkType.NETWORK_NO-> NetStatusCode.NONE
                NetworkUtils.NetworkType.NETWORK_UNKNOWN->NetStatusCode.NONE
                NetworkUtils.NetworkType.NETWORK_2G,NetworkUtils.NetworkType.NETWORK_3G,NetworkUtils.NetworkType.NETWORK_4G,NetworkUtils.NetworkType.NETWORK_5G->NetStatusCode.MOBILE
                NetworkUtils.NetworkType.NETWORK_WIFI->NetStatusCode.WIFI
                NetworkUtils.NetworkType.NETWORK_ETHERNET->NetStatusCode.OTHER
                else->NetStatusCode.MOBILE
            }

            //速度默认都是0
            return NetStatus(netType = netType)
        }
    }
}
