package com.braberel.manager.uitls

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils

import androidx.appcompat.app.AlertDialog

import cn.com.uama.imageeditor.EditImagePagerActivity
import cn.com.uama.imageuploader.LMImageUploader

import com.blankj.utilcode.constant.PermissionConstants
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.PhoneUtils
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.kernal.passportreader.sdk.ThreadManager
import com.lqr.audio.IAudioPlayListener
import com.luck.picture.lib.compress.Luban
import com.braberel.manager.R
import com.braberel.manager.core.main.viewmodel.OssViewModel
import com.braberel.manager.ui.scan.ScanActivity
import com.braberel.manager.ui.scan.utils.ScanExtraBean
import com.braberel.manager.widget.H5ShareDialog
import com.tencent.smtt.export.external.interfaces.WebResourceResponse
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.belvabex.camera.UamaCamera
import com.belvabex.common.bean.JsPickBean
import com.belvabex.common.bean.ShareH5Bean
import com.belvabex.common.utils.ThreadFactory
import com.belvabex.common.utils.UImageUtils
import com.belvabex.common.utils.supportManager
import com.belvabex.common.utils.safe
import com.belvabex.oss.AliYunOss
import com.belvabex.oss.UamaOssBean
import com.belvabex.webview.CallBackEditPicture
import com.belvabex.webview.DialBean
import com.belvabex.webview.H5RouteUtils
import com.belvabex.webview.JsImageBean
import com.belvabex.webview.JsImageType
import com.belvabex.webview.JsLocationBean
import com.belvabex.webview.JsOCRBean
import com.belvabex.webview.JsOCRIDBean
import com.belvabex.webview.PhoneBean
import com.belvabex.webview.PreViewBean
import com.belvabex.webview.ScanBean
import com.belvabex.webview.ScreenLightBean
import com.belvabex.webview.ShareH5Entity
import com.belvabex.webview.UamaMediaRecordActivity
import com.belvabex.webview.UamaVideoPlayActivity
import com.belvabex.webview.WebInitBean
import com.belvabex.webview.audio.UamaAudioOcr
import com.belvabex.webview.audio.UamaRecordManager
import com.belvabex.webview.bean.BaiduTranslationBean
import com.belvabex.webview.bean.OssUploadFileBean
import com.belvabex.webview.bean.OssUploadFilesBean
import com.belvabex.webview.bean.PlayRecord
import com.belvabex.webview.bean.PlayVideo
import com.belvabex.webview.bean.StartRecord
import com.belvabex.webview.bean.StartRecordResult
import com.belvabex.webview.bean.UploadAllError
import com.belvabex.webview.bean.UploadFileBean
import com.belvabex.webview.bean.VideoRecord
import com.belvabex.webview.bean.VideoRecordCall
import com.belvabex.webview.bean.VoiceTranslationSuccess
import com.belvabex.webview.dialog.ProgressDialogUtil
import com.belvabex.webview.ffmpep.FFmpegConvertUtils
import com.belvabex.webview.interfaces.UamaWebSupportListener
import com.belvabex.webview.utils.BottomMenu
import com.belvabex.webview.utils.DataTypeUtils
import com.belvabex.webview.utils.ImageSaveUtils
import com.belvabex.webview.utils.RemoteImageUtils
import com.belvabex.webview.utils.UamaMedia
import com.belvabex.weight.uama_webview.BridgeHandler
import com.belvabex.weight.uama_webview.BridgeWebView
import com.belvabex.weight.uama_webview.CallBackFunction
import com.belvabex.zxing.matisse.GifSizeFilter
import com.zbar.lib.CaptureActivity

import java.io.File

import me.iwf.photopicker.PhotoPagerActivity

import uama.hangzhou.image.album.Matisse
import uama.hangzhou.image.album.MimeType
import uama.hangzhou.image.album.engine.impl.GlideEngine
import uama.hangzhou.image.album.internal.entity.CaptureStrategy
import uama.share.UamaShare

@SuppressLint("InlinedApi")
class UamaWebSupportManager {
    companion object {
        /**
         * Callback of the most recent scanCode, scanCodeWithDispose or getLocation call.
         * onActivityResult answers it for COMMON_RECODE with the scan result. Each new call
         * overwrites it, so only the latest pending request gets an answer.
         */
        private var mFunction: CallBackFunction? = null
        /**
         * Callback of the latest chooseImage request. This file only assigns it; because it is
         * internal, other classes in the module can answer it once the chosen images have been
         * processed.
         */
        internal var choosePicFunc: CallBackFunction? = null
        /**
         * Set only after storage permission is granted in the editable previewImage path. It is
         * answered in the REQUEST_CODE_EDIT_PICTURE branch of onActivityResult.
         */
        private var editPicFunc: CallBackFunction? = null
        private var videoRecordEndCall: CallBackFunction? = null
        /**
         * Written only when setLongClickable runs with supportQR on. It is reset to null when the
         * pressed image holds no readable code, so it always reflects the most recently analysed
         * image.
         */
        var qrCodeContent: String? = null//二维码识别结果
        /**
         * Set by initWebview. destroyWebView clears it only when that same instance is destroyed.
         * setLongClickable does nothing while it is null, so initWebview must run first.
         */
        var mWebview: BridgeWebView? = null
        /**
         * System brightness scaled into the window's 0..1 range, captured once in initWebview. It
         * falls back to 0.5 when the setting cannot be read. Uama_screenLight and resetScreenLight
         * restore it.
         */
        private var defaultScreenLight: Float = 0f
        var webSupportListener: UamaWebSupportListener? = null
        /**
         * Last brightness the page requested, or the default when it sent none or an unparsable
         * value. resetSettingScreenLight reapplies this value rather than the default.
         */
        private var curScreenLight: Float = 0f// 当前屏幕亮度值

        /**
         * Filled from chooseImage's watermarkText and read only by watermark type 3 in
         * addWatermark, where its first two entries become the two text lines.
         */
        private var waterTextList: List<String>? = null// 水印文字列表
        /**
         * Taken from chooseImage. It becomes 0 when the page omits it, which leads addWatermark
         * into its no-watermark branch.
         */
        internal var watermarkType: Int = 0 // 水印类型
        //upload oss
        internal var uploadOssFileCall: CallBackFunction? = null
        /**
         * Callbacks of the single and batch OSS upload handlers. Each new request replaces the
         * stored one before the upload starts.
         */
        internal var uploadOssFilesCall: CallBackFunction? = null

        /**
         * Set per recording by Uama_startVoiceRecord. The recording result listener compares it
         * with true, so null and false both skip speech-to-text.
         */
        private var isTurnText: Boolean? = false
        /**
         * onActivityResult switches on these codes and COMMON_RECODE. A host activity that uses
         * any of the same values for its own requests would also have those results handled here.
         */
        const val REQUEST_CODE_CHOOSE = 10800
        const val REQUEST_CODE_CHOOSE_ONLY_CAMERA = 10801
        const val REQUEST_CODE_EDIT_PICTURE = 102

        /**
         * Index of the image sent to the editor. The editor receives only that one image at
         * position 0, so this index is echoed back in CallBackEditPicture to tell the page which
         * image to replace.
         */
        private var currentEditPhotoIndex: Int? = 0
        const val PrefixUrl = "lmimgs://"
        /**
         * Progress dialog shown while a long recording is converted to text. It is dismissed
         * before a new one opens and on both success and failure, so at most one is open.
         */
        private var mRecordDialog: AlertDialog? = null

        /**
         * Shared request code for both scanners, CaptureActivity from scanCode and ScanActivity
         * from scanCodeWithDispose. Both results are delivered to mFunction.
         */
        const val COMMON_RECODE = 2019

        /**
         * Created lazily through MOssViewModelInit. Its first use is the getAccessToken call in
         * initWebview.
         */
        private val mOssViewModel:OssViewModel by lazy(MOssViewModelInit)
        /**
         * Strips the lmimgs prefix to find a local file and serves it as the response body through
         * an input stream. When the file is missing it returns null instead of a response. The
         * stream is not closed here; it is handed to the web view with the response.
         */
        fun getWebResourceResponse(url: String = ""): WebResourceResponse? {
            val response = WebResourceResponse()
            response.encoding = "gzip"
            response.mimeType = "image/png"
            val file = File(getUrlByHtmlPath(url))
            if (file.exists()) {
                response.data = file.inputStream()
            } else {
                return null
            }
            return response
        }

        /**
         * 图片长按，保存到本地功能
         * @param canLongClick 是否可以长击
         */
        @JvmOverloads
        fun setLongClickable(canLongClick: Boolean, supportQR: Boolean = false) {
            // Only attaches a listener when canLongClick is true and initWebview has already set
            // mWebview. Calling it with false does not remove a listener attached earlier.
            if (canLongClick && mWebview != null) {
                val mContext = mWebview!!.context
                // The listener always returns false, so the long press is not consumed and the web
                // view still handles it in its default way after the menu logic runs.
                mWebview!!.setOnLongClickListener {
                    val hitTestResult = mWebview!!.hitTestResult
                    // 如果是图片类型或者是带有图片链接的类型
                    if (hitTestResult.type == WebView.HitTestResult.IMAGE_TYPE ||
                        hitTestResult.type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                        // 获取图片路径
                        val saveImgUrl = hitTestResult.extra
                        // hitTestResult.extra holds the image URL for both image hit types. When
                        // it is null, no menu is shown.
                        if (saveImgUrl != null) {
                            // 创建 保存图片 对话框
                            val items = ArrayList<String>()
                            // The menu always starts with share and save. The QR entry is appended
                            // last and only when analysis finds content. The same list goes to
                            // OnMenuItemClick so it can match the tapped text.
                            items.add("分享")
                            items.add("保存图片")
                            //弹出二维码解析提示
                            if (supportQR) {
                                // Analysis reports through a callback, so the menu is built inside
                                // it. This guarantees the QR entry is already in the list, and
                                // qrCodeContent already set, before the menu appears.
                                ImageSaveUtils.analyzeBitmap(mContext, saveImgUrl, object : ImageSaveUtils.QRAnalyzeListener {
                                    override fun onAnalyzeResult(content: String?) {
                                        if (!TextUtils.isEmpty(content)) {
                                            items.add("识别二维码")
                                            qrCodeContent = content
                                        } else {
                                            qrCodeContent = null
                                        }
                                        handMenu(mContext, items, saveImgUrl)
                                    }

                                })
                            } else {
                                handMenu(mContext, items, saveImgUrl)
                            }
                        }
                    }
                    false
                }
            }
        }

        /**
         * Creates the bottom menu with the labels and an OnMenuItemClick that receives the same
         * list, context and image URL, so a tap can act on that image.
         */
        fun handMenu(mContext: Context, list: List<String>, sourceData: String) {
            BottomMenu.createMenu(mContext, list, OnMenuItemClick(list, mContext, sourceData))
        }

        /**
         * 重置系统设置屏幕亮度
         */
        fun resetSettingScreenLight(activity: Activity) {
            // Reapplies the last brightness the page asked for. Before any request, or after an
            // empty one, that equals defaultScreenLight.
            setScreenBrightness(activity, curScreenLight)
        }

        /**
         * 重置屏幕亮度
         */
        fun resetScreenLight(activity: Activity) {
            // Restores the brightness read from system settings in initWebview. curScreenLight is
            // left unchanged here.
            setScreenBrightness(activity, defaultScreenLight)
        }

        /**
         * 设置屏幕亮度
         */
        fun setScreenBrightness(activity: Activity, value: Float) {
            // Changes only this activity's window through WindowManager.LayoutParams; the system
            // brightness setting is untouched. The value must be reassigned to window.attributes
            // to take effect. Per Android, 0..1 sets a level and a negative value follows the
            // system.
            val window = activity.window
            val lp = window.attributes
            lp.screenBrightness = value
            window.attributes = lp
        }

        /**
         * Shows the scanned text in a dialog. URLs get both copy and open-link buttons; any other
         * text can only be copied to the clipboard.
         */
        fun handQRCode(context: Context, qrcode: String) {
            if (RegexUtils.isURL(qrcode)) {
                AlertDialog.Builder(context)
                        .setTitle("请选择")
                        .setMessage(qrcode)
                        .setNegativeButton("复制"
                        ) { dialog, which ->
                            val cmb = context
                                    .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                            cmb.setPrimaryClip(ClipData.newPlainText("text", qrcode))
                            ToastUtils.showShort("已复制到剪切板")
                        }
                        .setPositiveButton("打开链接") { dialog, which ->
                            Utils.openLink(context, qrcode)
                        }.create().show()
            } else {
                AlertDialog.Builder(context).setTitle("请选择").setMessage(qrcode)
                        .setNegativeButton("复制"
                        ) { dialog, which ->
                            val cmb = context
                                    .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                            cmb.setPrimaryClip(ClipData.newPlainText("text", qrcode))
                            ToastUtils.showShort("已复制到剪切板")
                        }.create().show()
            }
        }

        /**
         * Passes X5 video options through invokeMiscMethod: standard full screen, no small-window
         * mode, and value 1 for full-screen orientation. It is skipped when x5WebViewExtension is
         * null. Exceptions are only printed so initWebview continues.
         */
        private fun setVideoDataParams(webView: BridgeWebView) {
            try {
                if (webView.x5WebViewExtension != null) {
                    val data = Bundle()
                    //是否在x5内核中禁用掉“自定义ui播放模式”，而使用默认播放模式
                    data.putBoolean("standardFullScreen", true)
                    //是否支持“微信小窗口模式”
                    data.putBoolean("supportLiteWnd", false)
                    //全屏播放时切换到横屏播放模式
                    data.putInt("DefaultVideoScreen", 1)
                    webView.x5WebViewExtension.invokeMiscMethod("setVideoParams", data)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         *  init webview
         */
        @SuppressLint("SetJavaScriptEnabled")
        fun initWebview(activity: Activity, webView: BridgeWebView) {
            // Stored before anything else so setLongClickable and the long-press listener can
            // reach this web view.
            mWebview = webView
            webView.settings.allowFileAccess = true
            webView.settings.domStorageEnabled = true
            // Bypasses the HTTP cache so every load fetches fresh content. JavaScript is enabled
            // because every bridge handler below depends on it.
            webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
            webView.settings.javaScriptEnabled = true
            webView.settings.loadWithOverviewMode = true
            webView.settings.setSupportZoom(true)
            webView.settings.useWideViewPort = true
            //默认UA添加@uama
            webView.settings.userAgentString = "${webView.settings.userAgentString}@uama"
            // mixedContentMode exists only from Lollipop on. Compatibility mode lets an HTTPS page
            // load some HTTP resources.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            }
            // Settings.System.SCREEN_BRIGHTNESS is 0..255 while the window expects 0..1, so a
            // stored 128 becomes about 0.502. A missing setting falls back to 0.5.
            defaultScreenLight = try {
                Settings.System.getFloat(activity.contentResolver, Settings.System.SCREEN_BRIGHTNESS) / 255f
            } catch (e: Settings.SettingNotFoundException) {
                0.5f
            }
            curScreenLight = defaultScreenLight
            setVideoDataParams(webView)
            // The client is attached before any handler is registered, so bridge messages have a
            // client from the start.
            val webViewClientImpl = WebViewClientImpl(activity, webView)
            mOssViewModel.getAccessToken()
            webView.webViewClient = webViewClientImpl
            // Shows a confirmation dialog before dialing. No callback is sent back to the page.
            webView.registerHandler("makePhoneCall",
                BridgeHandler { data, _ -> makeCall(data, activity) })
            webView.registerHandler("scanCode", BridgeHandler { data, function ->
                mFunction = function
                scanCode(data, activity)
            })
            // Opens ScanActivity with codeType SITE_MALL_CODE under COMMON_RECODE. Its result
            // reaches the page through mFunction, like scanCode.
            webView.registerHandler("scanCodeWithDispose", BridgeHandler { data, function ->
                mFunction = function
                val intent = Intent(activity, ScanActivity::class.java)
                val bean = ScanExtraBean()
                bean.codeType = QRCodeUtils.CodeType.SITE_MALL_CODE
                intent.putExtra("extraBean",bean)
                UIHelper.jumpForResult(activity, intent, COMMON_RECODE)
            })
            // The listener gets an empty JsLocationBean plus the page callback and is expected to
            // reply itself. Storing the callback in mFunction also replaces any scan callback
            // still waiting.
            webView.registerHandler("getLocation",
                BridgeHandler { data, function ->
                    mFunction = function
                    webSupportListener?.onGetLocation(JsLocationBean("", ""), function)
                })
            // Requests camera and storage first. The listener receives an empty JsOCRBean and the
            // callback only after a grant. A denial shows a dialog that can open the app's
            // settings page.
            webView.registerHandler("Uama_plateOCRScan",
                BridgeHandler { data, function ->
                    PermissionUtils.permission(PermissionConstants.CAMERA, PermissionConstants.STORAGE)
                        .callback(object : PermissionUtils.SimpleCallback {
                            override fun onGranted() {
                                webSupportListener?.onPlateOCRScan(JsOCRBean(""), function)
                            }

                            override fun onDenied() {
                                AlertDialog.Builder(activity)
                                    .setTitle("需要相机和存储权限才能正常使用")
                                    .setNegativeButton("取消"
                                    ) { dialog, which -> dialog.dismiss() }
                                    .setPositiveButton("去设置"
                                    ) { dialog, which ->
                                        dialog.dismiss()
                                        PermissionUtils.launchAppDetailsSettings()
                                    }.create().show()
                            }

                        }).request()
                })
            // Same flow as plate OCR, but the listener receives an empty JsOCRIDBean and performs
            // ID card recognition.
            webView.registerHandler("Uama_IDCardOCRScan",
                BridgeHandler { data, function ->
                    PermissionUtils.permission(PermissionConstants.CAMERA, PermissionConstants.STORAGE)
                        .callback(object : PermissionUtils.SimpleCallback {
                            override fun onGranted() {
                                webSupportListener?.onIdOCRScan(JsOCRIDBean("", ""), function)
                            }

                            override fun onDenied() {
                                AlertDialog.Builder(activity)
                                    .setTitle("需要相机和存储权限才能正常使用")
                                    .setNegativeButton("取消"
                                    ) { dialog, which -> dialog.dismiss() }
                                    .setPositiveButton("去设置"
                                    ) { dialog, which ->
                                        dialog.dismiss()
                                        PermissionUtils.launchAppDetailsSettings()
                                    }.create().show()
                            }

                        }).request()
                })
            // Goes back in page history when possible; otherwise it finishes the activity. The
            // cast requires the web view to have been created with an Activity context.
            webView.registerHandler("Uama_gobackAction",
                BridgeHandler { data, function ->
                    if (webView.canGoBack()) {
                        webView.goBack()
                    } else {
                        (webView.context as Activity).finish()
                    }
                })
            // brightness arrives as a string. Missing or empty values restore the default, "0.8"
            // applies 0.8, and an unparsable value like "abc" falls back to the default. The
            // parsed value is not clamped to 0..1.
            webView.registerHandler("Uama_screenLight",
                BridgeHandler { data, function ->
                    var bean = Gson().fromJson(data, ScreenLightBean::class.java)
                    if (bean?.brightness == null || TextUtils.isEmpty(bean.brightness)) {
                        curScreenLight = defaultScreenLight
                        resetScreenLight(webView.context as Activity)
                    } else {
                        curScreenLight = try {
                            bean.brightness!!.toFloat()
                        } catch (e: Exception) {
                            defaultScreenLight
                        }
                        setScreenBrightness(webView.context as Activity, curScreenLight)
                    }
                })
            webView.registerHandler("Uama_stopGoback",
                BridgeHandler { data, function ->
                    webSupportListener?.stopGoBack(true)
                })
            webView.registerHandler("chooseLocation",
                BridgeHandler { data, function -> })
            webView.registerHandler("sendSMG",
                BridgeHandler { data, _ -> sendMsg(data) })
            webView.registerHandler("_app_close_h5",
                BridgeHandler { data, _ -> webSupportListener?.closeActivity() })
            webView.registerHandler("about_action",
                BridgeHandler { data, _ -> webSupportListener?.onNavRightBtnClick() })
            webView.registerHandler("_app_login",
                BridgeHandler { data, _ ->
                    webSupportListener?.onTokenInvalid()
                })
            // A null message gets no reply. Otherwise webInitComplete receives the parsed flag, or
            // false when it is missing, together with the callback to answer.
            webView.registerHandler("Uama_webviewInit",
                BridgeHandler { data, function ->
                if (data == null) return@BridgeHandler
                val bean = Gson().fromJson(data, WebInitBean::class.java)
                webSupportListener?.webInitComplete(bean?.data ?: false,function)
            })
            // Watermark settings and the callback are stored before any picker opens, so the later
            // result handling can use them. maxCount defaults to 9.
            webView.registerHandler("chooseImage",
                BridgeHandler { data, function ->
                    if (data == null) return@BridgeHandler
                    val bean = Gson().fromJson(data, JsPickBean::class.java)
                    if (bean != null) {
                        choosePicFunc = function
                        watermarkType = bean.watermarkType ?: 0
                        waterTextList = bean.watermarkText
                        // type 1 opens the camera; type 2 opens the album without in-album
                        // capture; any other value opens the album with capture enabled.
                        when (bean.type) {
                            1 -> {
                                //camera
                                pickFromCamera(activity, bean.isFrontCamera)
                            }
                            2 -> pick(activity, bean.maxCount ?: 9, false)
                            else -> pick(activity, bean.maxCount ?: 9)
                        }
                    }
                })
            // Editable previews need storage permission and open the single-image editor.
            // Read-only previews open PhotoPagerActivity, which supports pinch zoom and gifs.
            webView.registerHandler("previewImage",
                BridgeHandler { data, function ->
                    if (data == null) return@BridgeHandler
                    val bean = Gson().fromJson(data, PreViewBean::class.java)
                    if (bean.canEdit) {
                        //可编辑
                        PermissionUtils.permission(PermissionConstants.STORAGE)
                            .callback(object : PermissionUtils.SimpleCallback {
                                override fun onGranted() {
                                    editPicFunc = function
                                    editPicture(activity, bean)
                                }

                                override fun onDenied() {
                                    AlertDialog.Builder(activity)
                                        .setTitle("需要存储权限才能正常使用")
                                        .setNegativeButton("取消"
                                        ) { dialog, _ -> dialog.dismiss() }
                                        .setPositiveButton("去设置"
                                        ) { dialog, _ ->
                                            dialog.dismiss()
                                            PermissionUtils.launchAppDetailsSettings()
                                        }.create().show()
                                }

                            }).request()
                    } else {
                        //不可编辑使用默认控件 捏合缩放 支持查看gif
                        val imgs = bean.imageUrls?.map {
                            // Prefixes are stripped so the viewer receives plain file paths or
                            // URLs. If imageUrls is null, no photos extra is added.
                            getUrlByHtmlPath(it)
                        } as ArrayList<String>?
                        // 打开图片浏览器
                        val intent = Intent(activity, PhotoPagerActivity::class.java)
                        intent.putExtra("current_item", bean.currentIndex)
                        imgs?.let {
                            intent.putExtra("photos", it)
                        }
                        intent.putExtra("show_delete", false)
                        activity.startActivity(intent)
                    }
                })
            //media share
            webView.registerHandler("uama_single_share",
                BridgeHandler { data, function ->
                    if (data == null) return@BridgeHandler
                    // Only type 5 is handled; other types get no reply. Without a URL, text alone
                    // is shared when there is no image, otherwise the image is shared. With a URL,
                    // a link share is sent.
                    val bean = Gson().fromJson(data, ShareH5Bean::class.java)
                    when (bean.type) {
                        5 -> {
                            if (bean.webpageUrl.isNullOrEmpty()) {
                                //直接分享图片或者内容 没有URL
                                if (bean.imageUrl.isNullOrEmpty()) {
                                    //没有图片 分享文字
                                    WWShareUtils.getInstance()
                                        .shareText(activity, bean.content.safe(), null)
                                } else {
                                    //有图片 加载bitmap对象走此分支
                                    ThreadFactory.instance()?.singleThreadPool?.execute {
                                        try {
                                            // Glide's into(width, height).get() blocks until the
                                            // bitmap is loaded, which is why this runs on the
                                            // single-thread pool. SIZE_ORIGINAL keeps the full
                                            // resolution.
                                            val bitmap = Glide.with(activity).load(bean.imageUrl)
                                                .asBitmap()
                                                .into(
                                                    Target.SIZE_ORIGINAL,
                                                    Target.SIZE_ORIGINAL
                                                )
                                                .get()
                                            if (bitmap != null) {
                                                // Sharing happens back on the UI thread through the
                                                // web view's message queue, because the bitmap was
                                                // loaded on a pool thread.
                                                webView.post {
                                                    WWShareUtils.getInstance()
                                                        .shareImage(activity, bitmap)
                                                }
                                            }
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                    }
                                }
                            } else {
                                // url link
                                WWShareUtils.getInstance().shareUrl(
                                    activity, bean.webpageUrl, bean.title,
                                    bean.content, null
                                )
                            }
                        }
                    }
                })
            //share
            webView.registerHandler("share", BridgeHandler { data, call ->
                PermissionUtils.permission(PermissionConstants.STORAGE)
                    .callback(object : PermissionUtils.SimpleCallback {
                        // Sharing waits for storage permission. A denial shows a dialog that can
                        // open app settings, and the page receives no callback.
                        override fun onGranted() {
                            uamaShare(data, call, activity)
                        }

                        override fun onDenied() {
                            AlertDialog.Builder(activity)
                                .setTitle("需要存储权限才能正常使用")
                                .setNegativeButton("取消") { di, _ -> di.dismiss() }
                                .setPositiveButton("去设置") { di, _ ->
                                    di.dismiss()
                                    PermissionUtils.launchAppDetailsSettings()
                                }.create().show()
                        }

                    }).request()
            })
            //getNetworkType
            webView.registerHandler("getNetworkType") { _, function ->
                val netstatusBean = H5RouteUtils._app_getNetstatus()
                // Replies with the numeric network type converted to a string.
                function?.onCallBack(netstatusBean.netType.toString())
            }

            //选择手机通讯联系人
            webView.registerHandler("choosePhoneContact") { data, function ->
                function?.onCallBack(JsonObject().toString())
            }

            //上传照片
            webView.registerHandler("uploadImage") { data, function ->
                if (data == null) return@registerHandler
                // A null message or a missing or empty path list returns with no reply. Paths lose
                // their lmimgs prefix before becoming File objects.
                val bean = Gson().fromJson(data, JsImageBean::class.java)
                bean?.imageFilePaths?.let {
                    if (it.isEmpty()) return@registerHandler
                    val pathList = it.map { url ->
                        getUrlByHtmlPath(url)
                    }
                    // Defaults to "common" when the page omits the type. The value sets the folder
                    // part of the uploaded image path.
                    val typeData = if (bean.type.isNullOrEmpty()) {
                        "common"
                    } else {
                        bean.type!!
                    }
                    val files = pathList.map { path ->
                        File(path)
                    }
                    try {
                        // Without uploadUrl the uploader's default endpoint is used; otherwise the
                        // given URL. extraData is passed through unchanged for the callback.
                        // MineUploadListener answers the page.
                        if (bean.uploadUrl.isNullOrEmpty())
                            LMImageUploader.uploadFiles(
                                files,// 可以是多个
                                typeData,  //用来区分不同图片类型：例如 picTypeData ="view_repair"      // 上传到oss图片url地址的路径
                                bean.extraData,   //callback时所带的值；
                                MineUploadListener(function)
                            )
                        else {
                            LMImageUploader.uploadFiles(
                                bean.uploadUrl,
                                files,// 可以是多个
                                typeData,  //用来区分不同图片类型：例如 picTypeData ="view_repair"      // 上传到oss图片url地址的路径
                                bean.extraData,   //callback时所带的值；
                                MineUploadListener(function)
                            )
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            //音频
            UamaRecordManager.getInstance().init(activity.application)
            // The result is pushed to the page with callHandler("Uama_voiceRecordEnd") instead of
            // the start handler's callback, because a recording ends after Uama_startVoiceRecord
            // has returned. The listener captures this activity and web view.
            UamaRecordManager.getInstance().setRecordResultListener { url, duration ->
                val startRecordResult = StartRecordResult(url, duration, "")
                if (isTurnText == true) {
                    // Only recordings with a duration above 20 (in the record manager's units)
                    // show a progress dialog during conversion; shorter ones convert without one.
                    // Any earlier dialog is dismissed first.
                    if (duration > 20) {
                        ProgressDialogUtil.dismiss(mRecordDialog)
                        mRecordDialog =
                            ProgressDialogUtil.showProgressDialog(activity, "录音转换中，请稍后")
                    }
                    // On success the recognized text is placed in voiceText. On failure the same
                    // JSON is sent without text. Both paths switch to the UI thread before calling
                    // into the web view.
                    UamaAudioOcr.getResultByAudio(activity, url, object : UamaAudioOcr.OnAudioOcr {
                        override fun onSuccess(result: String?) {
                            ProgressDialogUtil.dismiss(mRecordDialog)
                            startRecordResult.voiceText = result
                            val json = Gson().toJson(startRecordResult)
                            activity.runOnUiThread {
                                webView.callHandler("Uama_voiceRecordEnd", json) { }
                            }
                        }

                        override fun onFail() {
                            ProgressDialogUtil.dismiss(mRecordDialog)
                            val json = Gson().toJson(startRecordResult)
                            activity.runOnUiThread {
                                webView.callHandler("Uama_voiceRecordEnd", json) { }
                            }
                        }
                    })
                } else {
                    val json = Gson().toJson(startRecordResult)
                    activity.runOnUiThread {
                        webView.callHandler("Uama_voiceRecordEnd", json) { }
                    }
                }

            }
            // isTurnText is reset for every call. maxRecordTime is applied only when it converts
            // to a positive number, otherwise the manager keeps its own limit. A message of null
            // records without speech-to-text.
            webView.registerHandler("Uama_startVoiceRecord") { data, function ->
                UamaRecordManager.getInstance().ifIsRecording()
                if (hasRecordPermission()) {
                    var duration = 0
                    isTurnText = false
                    if (data != null) {
                        val bean = Gson().fromJson(data, StartRecord::class.java)
                        isTurnText = bean.isTurnText
                        duration = DataTypeUtils.toInt(bean.maxRecordTime)
                    }
                    if (duration > 0) {
                        UamaRecordManager.getInstance().setRecordMaxTime(duration)
                    }
                    UamaRecordManager.getInstance().start(activity)
                } else {
                    // Without permission, the page immediately receives an empty result (empty
                    // url, duration 0) before permissions are requested. The grant callback does
                    // nothing, so the page must call again to record.
                    activity.runOnUiThread {
                        val startRecordResult = StartRecordResult("", 0, "")
                        val json = Gson().toJson(startRecordResult)
                        function?.onCallBack(json)
                    }
                    PermissionUtils.permission(PermissionConstants.STORAGE, PermissionConstants.MICROPHONE)
                        .callback(object : PermissionUtils.SimpleCallback {
                            override fun onGranted() {}
                            override fun onDenied() {
                                AlertDialog.Builder(activity)
                                    .setTitle("需要录音和存储权限才能正常使用")
                                    .setNegativeButton("取消"
                                    ) { dialog, _ -> dialog.dismiss() }
                                    .setPositiveButton("去设置"
                                    ) { dialog, _ ->
                                        dialog.dismiss()
                                        PermissionUtils.launchAppDetailsSettings()
                                    }.create().show()
                            }
                        }).request()
                }
            }
            // Stops the current recording. The result then arrives through the record result
            // listener registered in initWebview.
            webView.registerHandler("Uama_stopVoiceRecord") { data, function ->
                UamaRecordManager.getInstance().stop(true)
            }
            // Messages with a missing path, or a path to a file that does not exist, show a toast
            // and play nothing. On completion the same bean is sent back so the page knows which
            // clip finished.
            webView.registerHandler("Uama_playVoice") { data, function ->
                if (data != null) {
                    val bean = Gson().fromJson(data, PlayRecord::class.java)
                    if (bean.voicePath.isNullOrEmpty() || !FileUtils.isFileExists(bean.voicePath)) {
                        ToastUtils.showShort("音频文件不存在")
                        return@registerHandler
                    }
                    UamaMedia.getInstance().playRecord(
                        activity,
                        bean.voicePath,
                        object : IAudioPlayListener {
                            override fun onStart(uri: Uri?) {

                            }

                            override fun onStop(uri: Uri?) {

                            }

                            override fun onComplete(uri: Uri?) {
                                webView.callHandler("Uama_voicePlayEnd", Gson().toJson(bean)) { }
                            }
                        })
                }
            }
            webView.registerHandler("Uama_stopVoice") { data, function ->
                UamaMedia.getInstance().stopPlayRecord()
            }
            // The file is deleted only after the user confirms. A missing or empty path shows the
            // same "not found" toast as a missing file.
            webView.registerHandler("Uama_destructVoice") { data, function ->
                if (data != null) {
                    val bean = Gson().fromJson(data, PlayRecord::class.java)
                    if (bean.voicePath.isNullOrEmpty()) {
                        ToastUtils.showShort("音频文件不存在")
                    } else {
                        if (FileUtils.isFileExists(bean.voicePath)) {
                            AlertDialog.Builder(activity)
                                .setTitle("确定删除吗？")
                                .setNegativeButton("取消"
                                ) { dialog, _ -> dialog.dismiss() }
                                .setPositiveButton("确定"
                                ) { _, _ ->
                                    FileUtils.delete(bean.voicePath)
                                    ToastUtils.showShort("操作成功")
                                }.create().show()
                        } else {
                            ToastUtils.showShort("音频文件不存在")
                        }
                    }
                }
            }

            //视频
            webView.registerHandler("Uama_startVideoRecord") { data, function ->
                videoRecordEndCall = function
                // A null message opens no recorder and leaves the callback unanswered. supportType
                // is 258 when isBanTakePhoto is true, else 259. maxRecordTime is added only when
                // sent, and values of 3 or less become 15, e.g. 2 gives 15 and 10 stays 10.
                if (data != null) {
                    val bean = Gson().fromJson(data, VideoRecord::class.java)
                    val bundle = Bundle()
                    if (bean.isBanTakePhoto != null) {
                        if (bean.isBanTakePhoto!!) {
                            bundle.putInt("supportType", 258)
                        } else {
                            bundle.putInt(
                                "supportType",
                                259
                            )
                        }
                    } else {
                        bundle.putInt("supportType", 259)
                    }
                    if (bean.maxRecordTime != null) {
                        if (bean.maxRecordTime!! > 3) {
                            bundle.putInt("maxRecordTime", bean.maxRecordTime!!)
                        } else {
                            bundle.putInt("maxRecordTime", 15)
                        }
                    }
                    // An MP4 result is reported as "video" with its first frame as the path; any
                    // other type is reported as "image" with its file path. The path is prefixed
                    // and videoTime is filled only for video.
                    UamaMediaRecordActivity.start(activity, bundle) { _, result ->
                        val type = if (result.getInt("type") == JsImageType.MP4) "video" else "image"
                        val savePath = result.getString(if ("video" == type) "firstFramePath" else "imageFilePath").safe()
                        val videoPath = result.getString("videoPath")
                        val path = getHtmlPathByUrl(savePath)
                        val videoRecordCall = VideoRecordCall(type, path, videoPath, 0)
                        if ("video" == type) {
                            val videoTime =
                                UamaMedia.getInstance().getVideoTime(activity, videoPath)
                            videoRecordCall.videoTime = videoTime
                            function.onCallBack(Gson().toJson(videoRecordCall))
                        } else {
                            function.onCallBack(Gson().toJson(videoRecordCall))
                        }
                    }
                }
            }
            // Opens the player with the page's videoPath as given, without removing any lmimgs
            // prefix.
            webView.registerHandler("Uama_playVideo") { data, function ->
                if (data != null) {
                    val bean = Gson().fromJson(data, PlayVideo::class.java)
                    UamaVideoPlayActivity.start(activity, bean.videoPath)
                }
            }

            //百度语音转换
            webView.registerHandler("Uama_voiceTranslationForBaidu") { data, transCall ->
                if (data != null) {
                    val baiduTranslationBean =
                        Gson().fromJson(data, BaiduTranslationBean::class.java)
                    // Credentials sent with a request overwrite the static fields on UamaAudioOcr.
                    // They remain in effect for later calls, including recording conversion, until
                    // initBaidu or another request changes them.
                    if (!baiduTranslationBean.isApiParamsNull) {
                        UamaAudioOcr.clientId = baiduTranslationBean.apiParams.apiKey
                        UamaAudioOcr.clientSecret = baiduTranslationBean.apiParams.secretKey
                    }
                    val voicePath = baiduTranslationBean.voicePath
                    // Success returns the recognized text in VoiceTranslationSuccess; failure
                    // returns UploadAllError with a fixed message. Both replies are made on the UI
                    // thread.
                    UamaAudioOcr.getResultByAudio(
                        activity,
                        voicePath,
                        object : UamaAudioOcr.OnAudioOcr {
                            override fun onSuccess(result: String?) {
                                val successBean = VoiceTranslationSuccess(result)
                                activity.runOnUiThread {
                                    transCall.onCallBack(Gson().toJson(successBean))
                                }
                            }

                            override fun onFail() {
                                val failBean = UploadAllError("翻译失败")
                                activity.runOnUiThread {
                                    transCall.onCallBack(Gson().toJson(failBean))
                                }
                            }

                        })
                }
            }

            //oss
            webView.registerHandler("Uama_ossUploadFile") { data, call ->
                uploadOssFileCall = call
                // A null message or a missing file entry gets no reply. The callback is stored
                // before parsing, so it is replaced even for an ignored request.
                if (data != null) {
                    val bean = Gson().fromJson(data, OssUploadFileBean::class.java)
                    if (bean.file != null) {
                        val uploadFileBean = bean.file
                        val upLoadBean = UamaOssBean()
                        upLoadBean.contentType = uploadFileBean!!.contentType
                        upLoadBean.ossDir = uploadFileBean.uploadPath
                        // A substring match, so any path containing ".wav" goes through FFmpeg
                        // conversion first. On success, the converted output path is uploaded.
                        if (!TextUtils.isEmpty(uploadFileBean.filePath) && uploadFileBean.filePath!!.contains(
                                ".wav"
                            )
                        ) {
                            FFmpegConvertUtils.convert(
                                uploadFileBean.filePath,
                                object : FFmpegConvertUtils.ConvertCompleteListener {
                                    override fun onSuccess(output: String?) {
                                        upLoadBean.filePath = output
                                        uploadFile(activity, upLoadBean)
                                    }

                                    override fun onFail() {
                                        uploadFile(activity, upLoadBean)
                                    }
                                })
                        } else {
                            upLoadBean.filePath = uploadFileBean.filePath
                            uploadFile(activity, upLoadBean)
                        }
                    }
                }
            }
            webView.registerHandler("Uama_ossUploadFiles") { data, call ->
                uploadOssFilesCall = call
                if (data != null) {
                    // Entries with an empty path are dropped. Non-wav files get uploadFilePath
                    // right away, while wav files are converted in one batch and appended
                    // afterwards. For [a.jpg, b.wav, c.png], the upload order is a.jpg, c.png,
                    // then b.
                    val bean = Gson().fromJson(data, OssUploadFilesBean::class.java)
                    if (bean.isFilesNotNull) {
                        val fileList: MutableList<UploadFileBean> = bean.files
                        val allFiles = ArrayList<UamaOssBean>()
                        val wavFiles = ArrayList<UamaOssBean>()
                        // map is used only for its side effects of filling the two lists; its
                        // result is discarded.
                        fileList.filter{
                            !it.filePath.isNullOrEmpty()
                        }.map {
                            val upLoadBean = UamaOssBean()
                            upLoadBean.contentType = it.contentType
                            upLoadBean.filePath = it.filePath
                            upLoadBean.ossDir = it.uploadPath
                            if (!TextUtils.isEmpty(it.filePath) && it.filePath!!.contains(".wav")) {
                                wavFiles.add(upLoadBean)
                            } else {
                                upLoadBean.uploadFilePath = upLoadBean.filePath
                                allFiles.add(upLoadBean)
                            }
                        }
                        // Whatever the conversion outcome, the upload continues. A null converted
                        // list or a failure appends the original wav entries instead. With no wav
                        // files, the upload starts at once.
                        if (wavFiles.size > 0) {
                            FFmpegConvertUtils.convertAll(wavFiles,
                                object : FFmpegConvertUtils.ConvertAllCompleteListener {
                                    override fun onSuccess(wavAllFiles: List<UamaOssBean>?) {
                                        if (wavAllFiles != null) {
                                            allFiles.addAll(wavAllFiles)
                                            uploadAllFiles(activity, allFiles)
                                        } else {
                                            allFiles.addAll(wavFiles)
                                            uploadAllFiles(activity, allFiles)
                                        }
                                    }

                                    override fun onFail() {
                                        allFiles.addAll(wavFiles)
                                        uploadAllFiles(activity, allFiles)
                                    }

                                })
                        } else {
                            uploadAllFiles(activity, allFiles)
                        }
                    }
                }
            }
        }

        /**
         * Hands the bean to the AliYunOss singleton. UploadOssFileListener receives the activity
         * and bean to report the outcome.
         */
        fun uploadFile(activity: Activity, upLoadBean: UamaOssBean) {
            AliYunOss.getInstance().upload(upLoadBean, UploadOssFileListener(activity, upLoadBean))
        }

        /**
         * Uploads the combined list in one call. UploadAllFilesCallback receives the activity for
         * the reply.
         */
        fun uploadAllFiles(activity: Activity, uploads: List<UamaOssBean>) {
            AliYunOss.getInstance().uploadAll(uploads, UploadAllFilesCallback(activity))
        }

        /**
         * Forwards the endpoint, credentials and bucket to the AliYunOss singleton that both OSS
         * upload handlers use.
         */
        fun initOss(
            application: Application,
            endPoint: String,
            accessKeyId: String,
            accessKeySecret: String,
            securityToken: String,
            bucketName: String
        ) {
            AliYunOss.getInstance().init(
                application,
                endPoint,
                accessKeyId,
                accessKeySecret,
                securityToken,
                bucketName
            )
        }

        /**
         * Sets the speech-to-text credentials globally. A Uama_voiceTranslationForBaidu request
         * that carries apiParams overwrites them.
         */
        fun initBaidu(clientId: String, clientSecret: String) {
            UamaAudioOcr.clientId = clientId
            UamaAudioOcr.clientSecret = clientSecret
        }

        /**
         * Requires camera plus read and write storage. Without them it requests permission and
         * leaves the next step to ScanCodePermissionCallback. Otherwise it opens CaptureActivity,
         * whose result returns under COMMON_RECODE.
         */
        fun scanCode(data: String?, activity: Activity) {
            if (!PermissionUtils.isGranted(
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) {
                PermissionUtils.permission(PermissionConstants.CAMERA,PermissionConstants.STORAGE)
                    .callback(ScanCodePermissionCallback(activity))
                    .request()
            } else {
                val intent = Intent(activity, CaptureActivity::class.java)
                activity.startActivityForResult(intent, COMMON_RECODE)
            }
        }

        /**
         * Only the first number in phoneList is used, so ["A", "B"] texts A alone. A null message,
         * a null list or an empty list sends nothing, and a missing message becomes an empty text.
         */
        fun sendMsg(data: String?) {
            if (data == null) return
            val dialBean = Gson().fromJson(data, DialBean::class.java)
            if (dialBean?.phoneList == null || dialBean.phoneList!!.size == 0) return
            val phoneNumber = dialBean.phoneList!![0]
            val message = dialBean.message ?: ""
            PhoneUtils.sendSms(phoneNumber, message)
        }

        /**
         * Recording needs microphone plus read and write storage. All three must be granted for
         * this to return true.
         */
        fun hasRecordPermission(): Boolean {
            return PermissionUtils.isGranted(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO
            )
        }

        /**
         * Only channel types 1, 2, 3, 5, 6 and 7 are kept, in the page's order and including
         * duplicates, e.g. [4, 1, 1, 9] becomes [1, 1]. Each outcome returns the matching string
         * the page supplied.
         */
        fun uamaShare(data: String?, call: CallBackFunction?, context: Context) {
            if (data == null) return
            val bean = Gson().fromJson(data, ShareH5Entity::class.java)
            val uamaShare = H5ShareDialog(context)
            val types = ArrayList<Int>()
            bean.types?.forEach {
                when (it) {
                    1,
                    2,
                    5,
                    3,
                    6,
                    7
                    -> {
                        types.add(it)
                    }
                }
            }
            uamaShare.setShareChannels(types).setTitle(bean.title)
                .setWebpageUrl(bean.webpageUrl).setDescription(bean.content)
                .setThumbImageUrl(bean.imageUrl)
                .setSmsText(bean.smsMessage).setCallback(object : H5ShareDialog.ShareCallbackAdapter() {
                    override fun onSuccess(channelType: String?) {
                        call?.onCallBack(bean.onSuccess)
                    }

                    override fun onError(channelType: String?) {
                        call?.onCallBack(bean.onFail)
                    }

                    override fun onCancell(channelType: String?) {
                        call?.onCallBack(bean.onCancel)
                    }
                })
            // The dialog is shown only when supportManager resolves for this context; otherwise
            // nothing is displayed and no callback fires.
            context.supportManager?.let {
                uamaShare.show(it, "H5ShareDialog")
            }
        }

        /**
         * Shows the number in a confirmation dialog. Dialing starts only when the user confirms;
         * cancel does nothing.
         */
        private fun makeCall(data: String?, mContext: Activity) {
            val phoneBean = Gson().fromJson(data, PhoneBean::class.java)
            val dialogBuilder = AlertDialog.Builder(mContext)
                .setTitle("提示")
                .setMessage("确定拨打" + phoneBean?.phoneNumber + "?")
                .setPositiveButton("确定"
                ) { _, _ -> PhoneUtils.dial(phoneBean?.phoneNumber.safe()) }
                .setNegativeButton("取消"
                ) { _, _ -> }
            dialogBuilder.create().show()
        }

        /**
         * 相册选择图片
         */
        fun pick(activity: Activity, maxNumber: Int = 9, enableCapture: Boolean = true) {
            // Album picking needs storage and camera. If either is missing, the same arguments go
            // to PickPermissionCallback after the request; otherwise the picker opens directly.
            if (!PermissionUtils.isGranted(PermissionConstants.STORAGE,PermissionConstants.CAMERA)) {
                PermissionUtils.permission(PermissionConstants.STORAGE, PermissionConstants.CAMERA)
                    .callback(PickPermissionCallback(activity,maxNumber,enableCapture)).request()
            } else {
                realPickImage(activity, maxNumber, enableCapture)
            }
        }

        /**
         * 调用相机拍照
         */
        private fun pickFromCamera(activity: Activity, front: Boolean?) {
            // Camera capture needs storage and camera. Without them, the front flag and activity
            // go to PickCameraPermissionCallback. The result returns under
            // REQUEST_CODE_CHOOSE_ONLY_CAMERA.
            if (!PermissionUtils.isGranted(PermissionConstants.STORAGE,PermissionConstants.CAMERA)) {
                PermissionUtils.permission(PermissionConstants.STORAGE, PermissionConstants.CAMERA)
                    .callback(PickCameraPermissionCallback(front,activity)).request()
            } else {
                UamaCamera.start(activity, REQUEST_CODE_CHOOSE_ONLY_CAMERA)
            }
        }

        // 进入图片编辑页面
        fun editPicture(activity: Activity, bean: PreViewBean) {
            // Only the image at currentIndex is edited. http URLs are resolved through
            // RemoteImageUtils and local ones lose the prefix. A null or out-of-range index opens
            // nothing, and editPicFunc is then never answered.
            currentEditPhotoIndex = bean.currentIndex
            bean.imageUrls?.forEachIndexed { index, url ->
                if (index == bean.currentIndex) {
                    val path =
                        if (url.startsWith("http")) RemoteImageUtils.getRemoteUrl(activity, url)
                        else getUrlByHtmlPath(url)
                    val imageUrls = arrayListOf<String>(path)
                    imageUrls.let { imgList ->
                        if (bean.currentIndex != null) EditImagePagerActivity.startForResult(
                            activity,
                            imgList,
                            0,
                            REQUEST_CODE_EDIT_PICTURE
                        )
                    }
                }
            }

        }

        internal fun realPickImage(
            activity: Activity,
            maxNumber: Int = 9,
            enableCapture: Boolean = true
        ) {
            // Album of JPEG, PNG and WEBP with numbered selection. Capture goes through the
            // FileProvider authority "<package>.provider". GifSizeFilter limits gifs to 320x320
            // and 5*1024*1024 = 5,242,880 bytes. Portrait only, with 0.85 thumbnails. Results come
            // back under REQUEST_CODE_CHOOSE.
            val builder = Matisse.from(activity).choose(
                MimeType.of(MimeType.JPEG, MimeType.PNG, MimeType.WEBP),
                false
            )
                .countable(true)
                .capture(enableCapture)
                .captureStrategy(
                    CaptureStrategy(true, "${activity.application.packageName}.provider")
                )
                .maxSelectable(maxNumber)
                .addFilter(GifSizeFilter(320, 320, 5 * 1024 * 1024))
                .gridExpectedSize(
                    activity.resources
                        .getDimensionPixelSize(R.dimen.grid_expected_size)
                )
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)
                .imageEngine(GlideEngine())
            builder.forResult(REQUEST_CODE_CHOOSE)
        }

        /**
         * Plain concatenation, so a path that already has the prefix gets it a second time.
         */
        fun getHtmlPathByUrl(url: String): String {
            return "$PrefixUrl$url"
        }

        /**
         * replace removes every occurrence of the prefix, not only a leading one. Paths without it
         * are returned unchanged.
         */
        private fun getUrlByHtmlPath(path: String): String {
            return path.replace(PrefixUrl, "")
        }

        fun destroyWebView(webView: BridgeWebView?) {
            webView?.let {
                // mWebview is cleared only when it is this same instance, so destroying an older
                // view does not drop a newer one. Exceptions during teardown are printed and
                // ignored.
                if (mWebview === it) mWebview = null
                try {
                    it.onPause()
                    it.removeAllViews()
                    it.destroy()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        /**
         * The host activity must call this from its own onActivityResult. Each branch answers the
         * callback stored when the matching screen was opened.
         */
        fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?, activity: Activity) {
            when (requestCode) {
                COMMON_RECODE -> {
                    // A cancelled scan returns here, and the edit branch also returns on non-OK
                    // results. Both early returns skip UamaShare.onActivityResult; every other
                    // path reaches it.
                    if (resultCode != Activity.RESULT_OK) {
                        return
                    }
                    data?.let {
                        // The "result" extra is wrapped in ScanBean, so the page receives JSON
                        // even when the extra is null.
                        val result = it.getStringExtra("result")
                        val jsonData = ScanBean(result)
                        mFunction?.onCallBack(Gson().toJson(jsonData))
                    }
                }
                REQUEST_CODE_EDIT_PICTURE -> {
                    when (resultCode) {
                        Activity.RESULT_OK -> {
                            // An empty edited list sends the index with an empty path so the page
                            // keeps the original image. Otherwise only the first edited path is
                            // returned, prefixed for the page.
                            val list = EditImagePagerActivity.getEditedImagePathList(data)
                            list?.let {
                                val newList = ArrayList<String>().also { imgPathList ->
                                    it.forEach { img ->
                                        imgPathList.add(getHtmlPathByUrl(img))
                                    }
                                }
                                if (newList.isEmpty()) {
                                    //返回空数据 更新adapter为原来的图片
                                    editPicFunc?.let { func ->
                                        val bean =
                                            CallBackEditPicture(currentEditPhotoIndex, "")
                                        func.onCallBack(Gson().toJson(bean))
                                    }
                                } else {
                                    //编辑后的图片以JSON给到前端 更新对应的图片为编辑后的图片
                                    editPicFunc?.let { func ->
                                        val bean =
                                            CallBackEditPicture(
                                                currentEditPhotoIndex,
                                                newList[0]
                                            )
                                        func.onCallBack(Gson().toJson(bean))
                                    }
                                }
                            }
                        }
                        else -> return
                    }
                }
                REQUEST_CODE_CHOOSE -> {
                    if (data != null) {
                        // A null intent or a null path list does nothing and shows no dialog.
                        // Otherwise all chosen files are compressed together, and the loading
                        // dialog is passed to PickCompressListener along with the results.
                        val pathList = Matisse.obtainPathResult(data)
                        if (pathList != null) {
                            val files = ArrayList<File>()
                            pathList.forEach {
                                files.add(File(it))
                            }
                            //支持多张
                            val loading = ProgressDialogUtil.showProgressDialog(activity)
                            // putGear(4) and setMaxSize(1024) are Luban compression settings. The
                            // camera branch uses the same ones, so both sources are compressed
                            // alike.
                            Luban.compress(activity, files).putGear(4)
                                .setMaxSize(1024)
                                .launch(PickCompressListener(activity, loading))
                        }
                    }
                }
                REQUEST_CODE_CHOOSE_ONLY_CAMERA -> {
                    if (data != null) {
                        // A camera result without an image path is ignored. Otherwise the single
                        // photo is compressed and CameraCompressListener receives the dialog and
                        // the output.
                        val path = UamaCamera.obtainImagePath(activity, data)
                        path?.let {
                            val loading = ProgressDialogUtil.showProgressDialog(activity)
                            val files = ArrayList<File>()
                            files.add(File(it))
                            Luban.compress(activity, files).putGear(4)
                                .setMaxSize(1024)
                                .launch(CameraCompressListener(activity, loading))
                        }
                    }
                }
            }
            // Runs for every request code that does not return early, so the share library sees
            // results from its own screens too.
            UamaShare.onActivityResult(requestCode, resultCode, data)
        }

        /**
         * 给图片添加水印
         * @param files 图片文件列表
         * @param watermarkType 水印类型
         * @param listener 水印添加完成后的监听，参数为水印图片的路径
         */
        fun addWatermark(
            activity: Activity,
            files: List<File>?, // 原图文件路径
            watermarkType: Int, //水印类型
            listener: ((List<String>) -> Unit)? // 返回水印后的图片路径
        ) {
            // Runs on the ThreadManager pool, and the listener is invoked on that pool thread, so
            // UI work in it must switch to the main thread. Output order matches the input files,
            // and null files still deliver an empty list.
            ThreadManager.getThreadPool().execute {
                val list = arrayListOf<String>()
                // Type 2 stamps a drawable image, type 3 stamps two lines of text, and any other
                // value only resolves and prefixes the original paths.
                when (watermarkType) {
                    2 -> {
                        //新房认证水印
                        files?.forEach {
                            // 获取bitmap
                            val remoteUrl = RemoteImageUtils.getRemoteUrl(activity, it.absolutePath)
                            // Draws the drawable watermark on the resolved image using mode 2,
                            // then saves the result under "realnameauth" with a millisecond
                            // timestamp file name.
                            val bitmap = UImageUtils.createWaterMaskBitmap(
                                remoteUrl,
                                BitmapFactory.decodeResource(
                                    activity.resources,
                                    R.drawable.shuiyin_icon_new_house
                                ),
                                2
                            )
                            // 获取file
                            val file = UImageUtils.saveAndGetInternalFile(
                                activity,
                                bitmap,
                                "realnameauth",
                                "${System.currentTimeMillis()}.jpg"
                            )
                            // The bitmap is recycled only after it has been saved, so its pixels
                            // are freed before the next file is processed.
                            bitmap.recycle()
                            // 添加文件list
                            val url = file?.absolutePath ?: ""
                            // A failed save leaves an empty path, so the page receives the bare
                            // prefix for that entry.
                            list.add(getHtmlPathByUrl(url))
                        }
                    }
                    3 -> {
                        files?.forEach {
                            // 获取bitmap
                            val remoteUrl = RemoteImageUtils.getRemoteUrl(activity, it.absolutePath)
                            // text1 is the second entry only when the list holds exactly two, and
                            // text2 is the first entry or "". ["A", "B"] gives "B" and "A"; ["A"]
                            // gives "" and "A"; three entries give "" and the first.
                            val text1 = waterTextList?.run {
                                if (size == 2) {
                                    get(1)
                                } else null
                            } ?: ""
                            val text2 = waterTextList?.firstOrNull().safe()

                            val bitmap = UImageUtils.createWaterMaskBitmap(
                                activity, remoteUrl,
                                text1,
                                text2
                            )
                            // When no watermarked bitmap can be created, the unmarked resolved
                            // path is returned for that file instead, so the list length still
                            // matches the input.
                            if (bitmap != null) {
                                // 获取file
                                val file = UImageUtils.saveAndGetInternalFile(
                                    activity,
                                    bitmap,
                                    "order",
                                    "${System.currentTimeMillis()}.jpg"
                                )
                                bitmap.recycle()
                                // 添加文件list
                                val url = file?.absolutePath ?: ""
                                list.add(getHtmlPathByUrl(url))
                            } else {
                                list.add(getHtmlPathByUrl(remoteUrl))
                            }
                        }
                    }
                    else -> {
                        // map is used only to append to list; its own result is discarded.
                        files?.map {
                            val remoteUrl = RemoteImageUtils.getRemoteUrl(activity, it.absolutePath)
                            list.add(getHtmlPathByUrl(remoteUrl))
                        }
                    }
                }
                // With a null listener, the work is still done but the resulting paths are
                // dropped.
                listener?.invoke(list)
            }
        }
    }
}
