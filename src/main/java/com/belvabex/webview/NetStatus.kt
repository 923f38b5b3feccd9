/*
 * Network snapshot: a NetStatusCode type plus download and upload speeds that default to zero.
 */
package com.belvabex.webview

data class NetStatus(var netType: Int, var downLoadSpeed: Long = 0, var uploadSpeed: Long = 0)
