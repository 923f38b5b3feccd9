/*
 * Shows a web page in a bridge-enabled WebView, taking a title, a URL and an optional flag from
 * the start intent; the flag appends common query parameters to the URL. onCreate configures the
 * WebView, registers two JavaScript handlers in setupBridge, then loads the URL. Page-load
 * callbacks update the close button and the title. When the starting URL is the
 * epidemic-prevention register page, finish sets result code 2 on the index page and asks for
 * confirmation before leaving an unfinished register page.
 */
package com.braberel.manager.ui.h5

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import android.widget.TextView

import com.braberel.manager.R
import com.braberel.manager.app.BaseActivity
import com.braberel.manager.core.extension.gone
import com.braberel.manager.core.extension.throttleFirstClick
import com.braberel.manager.core.extension.visible
import com.braberel.manager.uitls.DialogManager
import com.braberel.manager.uitls.JSONHelper
import com.braberel.manager.uitls.UIHelper
import com.braberel.manager.uitls.Utils
import com.google.gson.Gson
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.braberel.manager.uitls.UamaWebSupportManager
import com.belvabex.weight.uama_webview.BridgeWebView
import com.belvabex.weight.uama_webview.BridgeWebViewClient

import org.json.JSONObject

class UniversalH5ServiceActivity : BaseActivity(), BridgeWebViewClient.WebClientListener {
    /**
     * Decided once in onCreate from the starting URL; finish consults it on every close.
     */
    private var isEpidemicPreventionRegister = false
    /**
     * Set only by the register-next bridge handler, and lets finish skip the exit confirmation.
     */
    private var isEpidemicPreventionRegisterFinishOK = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.universal_h5_service_activity)
        val titleView = findViewById<TextView>(R.id.titleView)
        titleView.text = intent.getStringExtra(EXTRA_TITLE)
        // Back walks the WebView history first, while close calls finish directly; both can still
        // reach the confirmation in finish.
        findViewById<TextView>(R.id.backButton).throttleFirstClick { onBackPressed() }
        findViewById<TextView>(R.id.closeButton).throttleFirstClick { finish() }
        findViewById<BridgeWebView>(R.id.webView).run {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
        }
        // mixedContentMode exists only from Lollipop, so older devices keep the WebView default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            findViewById<BridgeWebView>(R.id.webView).settings.mixedContentMode = 0
        }
        // The bridge is set up before loading, so the handlers and the page-load listener are in
        // place for the first page.
        setupBridge()
        showLoading()
        var url = intent.getStringExtra(EXTRA_URL)
        isEpidemicPreventionRegister = (url.indexOf(URL_EPIDEMIC_PREVENTION_REGISTER) > -1)
        if (intent.getBooleanExtra(EXTRA_NEED_COMMON_PARAMS, false)) {
            val commonParams = Utils.getCommonParams(null)
            url += commonParams.entries.joinToString(
                    separator = "&",
                    prefix = if (url.contains("?")) "&" else "?"
            ) {
                "${it.key}=${it.value}"
            }
        }
        findViewById<BridgeWebView>(R.id.webView).run {
            loadUrl(url)
            SensorsDataAutoTrackHelper.loadUrl2(this, url)
        }
    }

    private fun setupBridge() {
        UamaWebSupportManager.initWebview(this, findViewById(R.id.webView))
        // The listener is registered only if initWebview left a BridgeWebViewClient on the view;
        // otherwise this activity gets no page-load callbacks from it.
        if (findViewById<BridgeWebView>(R.id.webView).webViewClient is BridgeWebViewClient) {
            (findViewById<BridgeWebView>(R.id.webView).webViewClient as BridgeWebViewClient).registWebClientListener(this)
        }
        // Reads selectedIndex (default 0) and dataSource; a missing dataSource or an empty list
        // returns without showing a picker or calling back the page.
        findViewById<BridgeWebView>(R.id.webView).registerHandler(BRIDGE_UAMA_PICKER_VIEW) { data, function ->
            val jsonObject = JSONObject(data)
            val selectIndex = runCatching { jsonObject.getInt("selectedIndex") }.getOrNull() ?: 0
            val array = runCatching { jsonObject.getJSONArray("dataSource") }.getOrNull()
            array?.run {
                val list = JSONHelper.getList<String>(this)
                if (list.isEmpty()) return@registerHandler
                val size = list.size
                var remReallySelectIndex = selectIndex
                // An out-of-range selection falls back to 0: with 3 items, selectedIndex 5 or -1
                // both open the picker on item 0.
                if (remReallySelectIndex < 0 || size <= remReallySelectIndex) {
                    remReallySelectIndex = 0
                }
                DialogManager.showBottomPickerDialog(
                        this@UniversalH5ServiceActivity,
                        list,
                        remReallySelectIndex,
                        DialogManager.BottomPickerDialogListener {
                            // Picking item 1 of ["A","B"] sends {"index":1,"content":"B"} back to
                            // the page.
                            val map = mapOf<String, Any>("index" to it, "content" to list[it])
                            val json = Gson().toJson(map)
                            function.onCallBack(json)
                        }
                )
            }
        }
        // The flag is set before finish so the override skips the confirmation. The result stays
        // RESULT_OK unless the current URL contains the index path, where finish overwrites it
        // with 2.
        findViewById<BridgeWebView>(R.id.webView).registerHandler(BRIDGE_EPIDEMIC_REGISTER_NEXT) { _, _ ->
            isEpidemicPreventionRegisterFinishOK = true
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun finish() {
        if (isEpidemicPreventionRegister) {
            // Checks the WebView's current URL, not the starting one, so navigation inside the
            // page changes which branch applies.
            if (findViewById<BridgeWebView>(R.id.webView).url.indexOf(URL_EPIDEMIC_PREVENTION_INDEX) > -1) {
                setResult(2)
            } else if (findViewById<BridgeWebView>(R.id.webView).url.indexOf(URL_EPIDEMIC_PREVENTION_REGISTER) > -1 && !isEpidemicPreventionRegisterFinishOK) {
                AlertDialog.Builder(this)
                    .setMessage(R.string.epidemic_prevention_register_exit_confirm_message)
                    .setNegativeButton(R.string.cancel, null)
                    .setPositiveButton(R.string.confirm) { dialog, which ->
                        setResult(2)
                        // Calls the superclass finish directly, so this override is not re-entered
                        // and the dialog does not reappear.
                        super@UniversalH5ServiceActivity.finish()
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which)
                    }.show()
                return
            }
        }
        super.finish()
    }

    override fun onBackPressed() {
        // Leaves through the default back handling only when the WebView has no history to go back
        // to.
        if (findViewById<BridgeWebView>(R.id.webView) == null || !findViewById<BridgeWebView>(R.id.webView).canGoBack()) {
            super.onBackPressed()
        } else {
            findViewById<BridgeWebView>(R.id.webView).goBack()
        }
    }

    override fun webviewImageClick(imgList: MutableList<String>?, position: Int) {
    }

    override fun pageLoadFinished() {
        misLoading()
        // The close button shows only when page history exists, since back alone would then stay
        // inside the page.
        if (findViewById<BridgeWebView>(R.id.webView) != null && findViewById<BridgeWebView>(R.id.webView).canGoBack()) {
            findViewById<TextView>(R.id.closeButton).visible()
        } else {
            findViewById<TextView>(R.id.closeButton).gone()
        }
        // The loaded page's title replaces the title passed in the intent.
        findViewById<TextView>(R.id.titleView)?.apply {
            text = this@UniversalH5ServiceActivity.findViewById<BridgeWebView>(R.id.webView)?.title
        }
    }

    override fun setLoadFail() {

    }

    companion object {
        private const val EXTRA_TITLE = "title"
        private const val EXTRA_URL = "url"
        private const val EXTRA_NEED_COMMON_PARAMS = "needCommonParams"
        private const val URL_EPIDEMIC_PREVENTION_REGISTER = "epidemicPrevention/register"
        private const val URL_EPIDEMIC_PREVENTION_INDEX = "epidemicPrevention/index"
        private const val BRIDGE_UAMA_PICKER_VIEW = "Uama_pickerView" // 选择器
        private const val BRIDGE_EPIDEMIC_REGISTER_NEXT = "Uama_epidemicRegisterNext"

        /**
         * Both launchers build the same intent via createStartIntent; onCreate reads the extras
         * back under these keys.
         */
        @JvmStatic
        fun start(context: Context, title: String, url: String, needCommonParams: Boolean = false) {
            UIHelper.jump(
                context,
                createStartIntent(context, title, url, needCommonParams)
            )
        }

        @JvmStatic
        fun startForResult(
            context: Context,
            title: String,
            url: String,
            needCommonParams: Boolean = false,
            requestCode: Int
        ) {
            UIHelper.jumpForResult(
                context,
                createStartIntent(context, title, url, needCommonParams),
                requestCode
            )
        }

        private fun createStartIntent(
            context: Context,
            title: String,
            url: String,
            needCommonParams: Boolean
        ): Intent =
            Intent(context, UniversalH5ServiceActivity::class.java)
                .putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_URL, url)
                .putExtra(EXTRA_NEED_COMMON_PARAMS, needCommonParams)
    }
}
