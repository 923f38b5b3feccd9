/*
 * Shows an advertisement in a WebView in one of two ways, chosen by the "isLoadImg" intent extra.
 * When it is true, the activity loads the "skipUrl" extra directly; otherwise it reads an AdvBean
 * from "skipBean" and renders its time, title and content through WebViewTemplateUtils. The Back
 * key first steps back through the WebView's history and closes the activity only when there is
 * nothing left to go back to.
 */
package com.braberel.manager.ui.advpage

import android.os.Bundle
import android.view.KeyEvent

import com.braberel.manager.R
import com.braberel.manager.app.BaseActivity
import com.braberel.manager.ui.notification.bean.CommonWebInfo
import com.braberel.manager.ui.notification.interfaces.OperaterClickListener
import com.braberel.manager.ui.notification.utils.WebViewTemplateUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

import kotlinx.android.synthetic.main.activity_adv_web.*

class AdvWebActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_adv_web)
        // Hands the WebView to the Sensors Data SDK, then enables JavaScript, wide viewport and
        // DOM storage, all before the first load.
        SensorsDataAPI.sharedInstance().showUpX5WebView(adv_webView, true)
        val webView = adv_webView
        val webSetting = webView.settings
        webSetting.javaScriptEnabled = true
        webSetting.useWideViewPort = true
        webSetting.domStorageEnabled = true
        // A missing extra defaults to false, which selects the template branch.
        val isLoadImg = intent.getBooleanExtra("isLoadImg", false)
        if (isLoadImg) {
            val skipUrl = intent.getStringExtra("skipUrl")
            webView.loadUrl(skipUrl)
            SensorsDataAutoTrackHelper.loadUrl2(webView, skipUrl)
        } else {
            val skipBean = intent.getSerializableExtra("skipBean")
            // That branch needs "skipBean" to hold an AdvBean; a missing or different extra makes
            // this cast throw.
            val bean = skipBean as AdvBean
            loadTemplate(bean)
        }
    }

    private fun loadTemplate(bean: AdvBean) {
        val commonWebInfo = CommonWebInfo()
        commonWebInfo.time = bean.intime
        commonWebInfo.title = bean.title
        commonWebInfo.content = bean.content
        // All three listener callbacks do nothing, so the template cannot change the title or the
        // close state of this screen.
        WebViewTemplateUtils.loadTemplate(this, adv_webView, commonWebInfo, object : OperaterClickListener {
            override fun setTitle(title: String) {
                // ignore
            }

            override fun setCloseVisible() {
                // ignore
            }

            override fun onOperateClick(event: String) {
                // ignore
            }
        })
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                // Returning true consumes Back, so the base class cannot also finish the activity
                // while history remains; other keys fall through to super.
                if (adv_webView.canGoBack()) {
                    adv_webView.goBack()
                } else {
                    finish()
                }
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }
}
