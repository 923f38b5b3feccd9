/*
 * Shows a web page under a title bar, registers two JavaScript bridge handlers, and listens for
 * page-load events from the bridge web client. onCreate sets up the bridge first, then builds the
 * URL, optionally appending common query parameters, and loads it. When the starting URL contains
 * the register path, finish() checks the current page: on the index page it sets result code 2,
 * and on an unfinished register page it asks for confirmation first. pageLoadFinished hides
 * loading, shows the close button only when there is back history, and may adopt the page title.
 */
package com.braberel.manager.ui.core

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.google.gson.Gson
import com.braberel.manager.R
import com.braberel.manager.app.BaseActivity
import com.braberel.manager.uitls.DialogManager
import com.braberel.manager.uitls.JSONHelper
import com.braberel.manager.uitls.UIHelper
import com.braberel.manager.uitls.UamaWebSupportManager
import com.braberel.manager.uitls.Utils
import com.belvabex.weight.uama_webview.BridgeWebViewClient
import kotlinx.android.synthetic.main.universal_h5_service_activity.*
import okhttp3.HttpUrl
import org.json.JSONObject

/**
 * 通用H5页面
 */
class UniversalH5ServiceActivity : BaseActivity(), BridgeWebViewClient.WebClientListener {

    /**
     * Set once in onCreate from the starting URL and turns on the register checks in finish().
     */
    private var isEpidemicPreventionRegister = false
    /**
     * Set only by the register-next bridge handler, so finish() skips the exit confirmation.
     */
    private var isEpidemicPreventionRegisterFinishOK = false

    companion object {

        private const val EXTRA_URL = "url"
        private const val EXTRA_TITLE = "title"
        private const val EXTRA_NEED_COMMON_PARAMS = "needCommonParams"

        private const val BRIDGE_UAMA_PICKER_VIEW = "Uama_pickerView"
        private const val BRIDGE_EPIDEMIC_REGISTER_NEXT = "Uama_epidemicRegisterNext"
        private const val URL_EPIDEMIC_PREVENTION_REGISTER="epidemicPrevention/register"
        private const val URL_EPIDEMIC_PREVENTION_INDEX="epidemicPrevention/index"

        @JvmStatic
        fun start(context: Context, title: String, url: String, needCommonParams:Boolean = false) {
            UIHelper.jump(context, createStartIntent(context, title, url, needCommonParams))
        }

        @JvmStatic
        fun startForResult(context: Context, title: String, url: String, needCommonParams:Boolean = false, requestCode: Int) {
            UIHelper.jumpForResult(context, createStartIntent(context, title, url, needCommonParams), requestCode)
        }

        private fun createStartIntent(context: Context, title: String, url: String, needCommonParams:Boolean): Intent {
            return Intent(context, UniversalH5ServiceActivity::class.java)
                    .putExtra(EXTRA_TITLE, title)
                    .putExtra(EXTRA_URL, url)
                    .putExtra(EXTRA_NEED_COMMON_PARAMS, needCommonParams)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.universal_h5_service_activity)

        title_bar.setTitle(intent.getStringExtra(EXTRA_TITLE))
        title_bar.setBackClickListener { onBackPressed() }
        title_bar.setCloseClickListener { finish() }

        // The bridge is set up before loadUrl so the handlers and the load listener exist when the
        // page starts running.
        setupBridge()
        showLoading()

        var url = intent.getStringExtra(EXTRA_URL)

        isEpidemicPreventionRegister = url.indexOf(URL_EPIDEMIC_PREVENTION_REGISTER) > -1

        if (intent.getBooleanExtra(EXTRA_NEED_COMMON_PARAMS,false)){
            val params = Utils.getCommonParams(null)
            // joinToString's prefix adds the separator before the first pair, and "&" joins the
            // rest. For example, "a/b?x=1" with {k=v} becomes "a/b?x=1&k=v", and "a/b" becomes
            // "a/b?k=v".
            url += params.entries.joinToString("&", if (!url.contains("?")) "?" else "&") { "${it.key}=${it.value}" }
        }

        webView.loadUrl(url)
    }

    private fun setupBridge() {
        UamaWebSupportManager.initWebview(this, webView)
        val webViewClient = webView.webViewClient
        // Only a BridgeWebViewClient reports load events, so the listener is registered only in
        // that case.
        if (webViewClient !=null && webViewClient is BridgeWebViewClient){
            webViewClient.registWebClientListener(this)
        }

        webView.registerHandler(BRIDGE_UAMA_PICKER_VIEW) { s, function ->
            val jsonObject = JSONObject(s)
            // A missing or non-integer selectedIndex falls back to 0. A missing dataSource ends
            // the handler without any callback.
            val selectedIndex = runCatching { jsonObject.getInt("selectedIndex") }.getOrNull() ?: 0
            val dataSource = runCatching { jsonObject.getJSONArray("dataSource") }.getOrNull() ?: return@registerHandler
            val options = JSONHelper.getList<String>(dataSource)
            if (options.isEmpty()) return@registerHandler

            // An index outside the list, such as 5 with 3 options, is reset to 0.
            val selectedOption = if (selectedIndex in 0 until options.size) selectedIndex else 0
            DialogManager.showBottomPickerDialog(this@UniversalH5ServiceActivity, options, selectedOption) {
                // Replies to the page with the chosen index and its text, for example
                // {"index":1,"content":"B"}.
                function.onCallBack(Gson().toJson(mapOf("index" to it, "content" to options[it])))
            }
        }

        webView.registerHandler(BRIDGE_EPIDEMIC_REGISTER_NEXT){s,function ->
            isEpidemicPreventionRegisterFinishOK = true

            // The completion flag is set first, so the overridden finish() closes without the
            // dialog.
            setResult(RESULT_OK)
            finish()
        }
    }

    override fun finish() {
        if (isEpidemicPreventionRegister){
            if  (webView.url.indexOf(URL_EPIDEMIC_PREVENTION_INDEX) > -1){
                setResult(2)
            }else if (webView.url.indexOf(URL_EPIDEMIC_PREVENTION_REGISTER) > -1 && !isEpidemicPreventionRegisterFinishOK){
                // Returning after show() keeps the screen open. Only the positive button calls
                // super.finish() with result code 2, and cancel changes nothing.
                AlertDialog.Builder(this)
                        .setMessage(R.string.epidemic_prevention_register_exit_confirm_message)
                        .setNegativeButton(R.string.cancel, null)
                        .setPositiveButton(R.string.confirm){dialog, which ->
                            setResult(2)
                            super.finish()
                        }
                        .show()
                return
            }
        }
        super.finish()
    }

    override fun onBackPressed() {
        // Back walks the web history first. The close button calls finish() directly and skips the
        // history.
        if (webView != null && webView.canGoBack()) {
            webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun setLoadFail() {

    }

    override fun webviewImageClick(intList: List<String?>, position: Int) {
    }

    override fun pageLoadFinished() {
        misLoading()
        if (webView != null && webView.canGoBack()){
            title_bar.setCloseBtnVisibility(View.VISIBLE)
        }else{
            title_bar.setCloseBtnVisibility(View.GONE)
        }
        val webUrlHost = HttpUrl.parse(webView.url)
        val webViewTitle = webView.title
        // The page title replaces the intent title only when it is non-empty and does not contain
        // the URL host, so a title that shows the host is ignored.
        if (!TextUtils.isEmpty(webViewTitle) && webUrlHost != null && !webViewTitle.contains(webUrlHost.host())) { // 加载web页面获取页面标题加载失败
            // 替换掉正确的标题
            title_bar.setTitle(webView?.title)
        }
    }
}
