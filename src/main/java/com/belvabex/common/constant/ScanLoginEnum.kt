package com.belvabex.common.constant

/**
 * The status the web login server answers a scan-to-log-in with (ScanLoginResultBean.status).
 */
enum class ScanLoginEnum(var title: String, var value: String) {
    SUCCESS("扫码登录成功", "SUCCESS"),
    QR_EXPIRED("二维码已过期", "QR_EXPIRED"),
    ACCESS_DENIED("暂无权限", "ACCESS_DENIED")
}
