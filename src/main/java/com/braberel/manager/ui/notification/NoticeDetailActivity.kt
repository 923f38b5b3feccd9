/*
 * Shows one notice passed in the launching intent and lets the user share or sign it. getData
 * chooses how to render it. When skipData is empty or has no url, getNoticeDetail fetches the
 * notice and loadTemplate fills a page template. Otherwise the url from skipData is loaded
 * directly. signNotification sends the noticeId and sendType that getData stored, and sets
 * RESULT_OK on success. Back actions walk the WebView history before leaving.
 */
package com.braberel.manager.ui.notification

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.bean.BaseResp
import cn.com.uama.retrofitmanager.rx.ErrorConsumer
import com.google.gson.Gson
import com.braberel.manager.R
import com.braberel.manager.app.BaseActivity
import com.braberel.manager.core.extension.baseTrans
import com.braberel.manager.core.extension.gone
import com.braberel.manager.core.extension.throttleFirstClick
import com.braberel.manager.core.extension.trans
import com.braberel.manager.core.extension.visible
import com.braberel.manager.core.util.tester.ApiEnvManager
import com.braberel.manager.ui.notification.api.NoticeApiService
import com.braberel.manager.ui.notification.bean.CommonWebInfo
import com.braberel.manager.ui.notification.bean.NoticeItemBean
import com.braberel.manager.ui.notification.bean.SkipDataBean
import com.braberel.manager.ui.notification.interfaces.OperaterClickListener
import com.braberel.manager.ui.notification.utils.WebViewTemplateUtils
import com.braberel.manager.uitls.CustomToast
import com.braberel.manager.uitls.UIHelper
import com.braberel.manager.widget.H5ShareDialog
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.common.utils.addTo
import kotlinx.android.synthetic.main.activity_notice_detail.*

class NoticeDetailActivity : BaseActivity() {

    // Read from the intent in getData; if the extra is missing it stays null, nothing loads and
    // the share icon does nothing.
    private var noticeItemBean: NoticeItemBean? = null
    // Parsed by Gson from the notice's skipData JSON; stays null when skipData is empty.
    private var skipDataBean: SkipDataBean? = null
    private val noticeApiService: NoticeApiService by lazy { RetrofitManager.createService(NoticeApiService::class.java) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notice_detail)
        setContent()
    }

    fun setContent() {
        // Same rule as onBackPressed: go back in page history first, finish only when there is
        // none.
        title_bar.setBackClickListener {
            if (webView.canGoBack()) {
                webView.goBack()
            } else {
                finish()
            }
        }
        title_bar.setRightIconClickListener {
            // Sharing needs the notice bean; the shared link is built from its id and scope.
            noticeItemBean?.let { noticeItemBean ->

                val dialog = H5ShareDialog(mContext)
                dialog.setShareChannels(mutableListOf(5))
                        .setTitle(noticeItemBean.noticeTitle)
                        .setWebpageUrl(ApiEnvManager.shareNoticeDetailUrl(noticeItemBean.noticeId, noticeItemBean.noticeScope))
                        .setThumbImageUrl("https://img.example/img/ad/Butler-Pre-Icon-60@2x.png")
                        .setDescription(noticeItemBean.noticeSummary)
                dialog.show(supportFragmentManager, "H5ShareDialog")
            }
        }

        signButtonLayout.throttleFirstClick {
            signNotification()
        }
        getData()
    }

    // Empty until getData copies the notice id into it.
    private var noticeId = ""

    // Stays empty when skipData is empty; otherwise taken from extraObject.sendType, or empty if
    // that is absent.
    private var sendType = ""

    private fun signNotification() {
        // The progress dialog is cancelled in both the success and error branches.
        ProgressDialogUtils.showProgress(mContext)
        noticeApiService.signNotice(noticeId, sendType)
                .baseTrans(this)
                .subscribe({
                    ProgressDialogUtils.cancelProgress()
                    CustomToast.makeToast(mContext, R.string.sign_success)
                    signButtonLayout.gone()
                    // A caller that opened this screen with startForResult receives RESULT_OK once
                    // it finishes after a successful sign.
                    setResult(Activity.RESULT_OK)

                }, object : ErrorConsumer() {
                    override fun onError(resp: BaseResp?) {
                        ProgressDialogUtils.cancelProgress()
                        CustomToast.makeNetErrorToast(mContext, resp?.msg)
                    }
                })
    }

    private fun getData() {
        // Nullable cast, so a missing extra yields null instead of throwing.
        noticeItemBean = intent.getSerializableExtra(NOTICEDETAIL_BEAN) as NoticeItemBean?

        noticeItemBean?.let {
            noticeId = "${it.noticeId}"
            // Example paths: skipData empty leads to a fetch; skipData with a url loads that url;
            // skipData without a url fetches but still keeps its sendType.
            if (it.skipData.isNullOrEmpty()) {
                getNoticeDetail(it)
            } else {
                skipDataBean = Gson().fromJson(it.skipData, SkipDataBean::class.java)
                // If parsing yields null, neither path runs and the page stays empty.
                skipDataBean?.let { skipDataBean ->

                    sendType = skipDataBean.extraObject?.sendType?.toString() ?: ""
                    if (skipDataBean.url.isNullOrEmpty()) {
                        getNoticeDetail(it)
                    } else {
                        loadUrl(skipDataBean.url)
                    }
                }
            }
        }
    }

    private fun loadUrl(url: String) {
        // The title callback only updates close-button visibility.
        WebViewTemplateUtils.loadRemoteUrl(this, webView, url, object : OperaterClickListener {
            override fun setCloseVisible() {

            }

            override fun setTitle(title: String) {
                setTileAndClose(title)
            }

            override fun onOperateClick(event: String) {
            }
        })
    }

    // The request carries only id and scope, and either value may be null.
    private fun buildParams(noticeItemBean: NoticeItemBean): Map<String, Any?> {
        val params = mutableMapOf<String, Any?>()
        params["noticeId"] = noticeItemBean.noticeId
        params["noticeScope"] = noticeItemBean.noticeScope
        return params
    }

    private fun getNoticeDetail(noticeItemBean: NoticeItemBean) {
        val disposable = noticeApiService.getNoticeDetail(buildParams(noticeItemBean)).trans()
                .subscribe({
                    loadTemplate(it)
                }, object : ErrorConsumer() {
                    override fun onError(baseResp: BaseResp) {
                        refresh_layout.isRefreshing = false
                        CustomToast.makeNetErrorToast(mContext, baseResp.msg)
                    }
                })
        // Adding to compositeDisposable ties this request to the disposable held by BaseActivity.
        disposable.addTo(compositeDisposable)
    }

    private fun loadTemplate(it: NoticeItemBean) {
        // The sign button shows only when the fetched signStatus is exactly "1"; any other value,
        // including null, hides it.
        if (it.signStatus == "1") {
            signButtonLayout.visible()
        } else {
            signButtonLayout.gone()
        }
        // The shared webCommon is overwritten with this notice's time, title and content before
        // rendering.
        webCommon.time = it.intime
        webCommon.title = it.noticeTitle
        webCommon.content = it.noticeContent
        WebViewTemplateUtils.loadTemplate(this, webView, webCommon, object : OperaterClickListener {
            override fun setCloseVisible() {
            }

            override fun setTitle(title: String) {
                setTileAndClose(title)
            }

            override fun onOperateClick(event: String) {
            }
        })
    }

    fun setTileAndClose(title: String) {
        // The close button is shown only while the WebView has history to go back to.
        if (webView.canGoBack()) {
            title_bar.setCloseBtnVisibility(View.VISIBLE)
        } else {
            title_bar.setCloseBtnVisibility(View.GONE)
        }
    }

    override fun onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    companion object {
        const val NOTICEDETAIL_BEAN = "noticedetail_bean"

        /**
         * getData reads the bean back with getSerializableExtra under NOTICEDETAIL_BEAN.
         */
        fun startForResult(context: Context, noticeItemBean: NoticeItemBean, requestCode: Int) {
            val intent = Intent(context, NoticeDetailActivity::class.java)
            intent.putExtra(NOTICEDETAIL_BEAN, noticeItemBean)
            UIHelper.jumpForResult(context, intent, requestCode)
        }
    }

    // One instance is reused; each loadTemplate call overwrites its fields.
    private var webCommon = CommonWebInfo()

}
