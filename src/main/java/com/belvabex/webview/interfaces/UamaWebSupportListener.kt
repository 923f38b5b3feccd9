/*
 * Implemented by the screen that hosts a page. Four of its eight methods take a CallBackFunction:
 * the two OCR scans, the location request and webInitComplete. Through it the host answers the
 * page's bridge call with a string. The other four methods are plain notifications with no answer.
 */
package com.belvabex.webview.interfaces

import com.belvabex.webview.JsLocationBean
import com.belvabex.webview.JsOCRBean
import com.belvabex.webview.JsOCRIDBean
import com.belvabex.weight.uama_webview.CallBackFunction

/**
 * What the screen hosting a web page does for the page bridge of UamaWebSupportManager.
 */
interface UamaWebSupportListener {
    fun onPlateOCRScan(jsOCRBean: JsOCRBean, callBackFunction: CallBackFunction)

    fun onIdOCRScan(jsOCRIDBean: JsOCRIDBean, callBackFunction: CallBackFunction)

    fun onGetLocation(locationBean: JsLocationBean, callBackFunction: CallBackFunction)

    fun onNavRightBtnClick()

    fun closeActivity()

    fun onTokenInvalid()

    fun stopGoBack(cancel: Boolean)

    fun webInitComplete(finishStatus: Boolean, callBackFunction: CallBackFunction)
}
