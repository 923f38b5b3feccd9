package com.belvabex.webview.bean

/**
 * The "Uama_voiceTranslationForBaidu" request: the voice file and, optionally, the speech API keys
 * to use.
 */
class BaiduTranslationBean {
    var voicePath: String? = null
    var apiParams: ApiParams = ApiParams()

    /** Gson leaves apiParams null when the request has none. */
    val isApiParamsNull: Boolean
        get() = (apiParams as ApiParams?) == null

    class ApiParams {
        var apiKey: String? = null
        var secretKey: String? = null
    }
}
