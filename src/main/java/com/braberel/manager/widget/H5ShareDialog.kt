/*
 * A bottom-anchored share sheet for a web page that shows buttons for WeCom, WeChat chat, WeChat
 * moments, QQ, the system chooser and saving an image. Chained setters store the title, link,
 * description, thumbnail URL and callback in fields and also pass them to a UamaShareAction. That
 * action exists only when the dialog is built with the Context constructor; with the no-argument
 * constructor it stays null and the WeChat and QQ calls are skipped. Setters must run before the
 * view is created, because onCreateView reads the channel list once to set button visibility.
 * Buttons with a thumbnail load it through Glide and share the bitmap once it is ready.
 */
package com.braberel.manager.widget

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.FileProvider
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.braberel.manager.R
import com.braberel.manager.app.LMmanagerApplication
import com.braberel.manager.uitls.CustomToast
import com.braberel.manager.uitls.WWShareUtils
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.common.utils.UImageUtils
import com.belvabex.common.utils.clickWithTrigger
import com.belvabex.common.utils.safe
import com.belvabex.webview.utils.ImageSaveUtils
import uama.share.UamaShareAction
import uama.share.callback.UamaShareCallback
import java.io.File

/**
 * H5页面分享Dialog
 * 对 [UamaShareAction] 的简单封装
 */
class H5ShareDialog constructor() : DialogFragment() {

    /**
     * Channel ids for setShareChannels; in onCreateView each id maps to the visibility of exactly
     * one button.
     */
    companion object {
        /** QQ */
        const val CHANNEL_QQ = 1

        /** 微信好友 */
        const val CHANNEL_WECHAT_SESSION = 2

        /** 朋友圈 */
        const val CHANNEL_WECHAT_CIRCLE = 3

        /** 企业微信 */
        const val CHANNEL_WWCHAT = 5

        /** 保存本地 */
        const val SAVE_LOCAL = 6

        /** 系统分享面板 */
        const val CHANNEL_SYSTEM_CHOOSER = 7
    }

    /** tv_share_ww */
    private var shareWW: View? = null

    /** tv_share_wechat */
    private var shareWechat: View? = null

    /** tv_share_qq */
    private var shareQQ: View? = null

    /** tv_share_wechat_circle */
    private var shareWechatCircle: View? = null

    /** tv_share_system */
    private var shareSystem: View? = null

    private var shareDownload: View? = null

    /**
     * An empty list means no visibility is changed, so every button keeps the visibility set in
     * the layout.
     */
    private val channels = mutableListOf<Int>()


    /**
     * Passed to WeCom text and link shares; the WeChat and QQ paths get it through
     * shareAction.setCallback instead.
     */
    private var callback: UamaShareCallback? = null

    private var title: String? = null

    /**
     * 分享链接
     */
    private var linkUrl: String? = null

    /**
     * 分享描述
     */
    private var description: String? = null

    /**
     * Decides each button's path: when it is empty, WeChat and QQ share without an image and
     * saving does nothing; otherwise the image is loaded first.
     */
    private var thumbUrl: String? = null

    override fun onStart() {
        super.onStart()
        // The window exists only after the dialog is started, so sizing and placement are done
        // here rather than in onCreateView.
        dialog?.window?.apply {
            setBackgroundDrawableResource(R.drawable.shape_white_top_r10_bg)
            // Clearing the decor padding lets the rounded white background and the full display
            // width reach the screen edges.
            decorView.setPadding(0, 0, 0, 0)
            setWindowAnimations(R.style.popup_anim_filter) //添加窗口动画样式
            val lp = attributes
            lp.width = LMmanagerApplication.displayWidth
            attributes = lp
            setGravity(Gravity.BOTTOM)
        }
    }

    /**
     * Binds the six buttons and gives each a click handler that reads the fields as they are at
     * click time, not at creation.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_h5_share, container, false)
        shareWW = view.findViewById(R.id.tv_share_ww)
        shareWechat = view.findViewById(R.id.tv_share_wechat)
        shareQQ = view.findViewById(R.id.tv_share_qq)
        shareSystem = view.findViewById(R.id.tv_share_system)
        shareWechatCircle = view.findViewById(R.id.tv_share_wechat_circle)
        shareDownload = view.findViewById(R.id.tv_share_download)
        // Visibility is only forced when channels were given; for example, a list of [2, 7] shows
        // only WeChat chat and the system chooser.
        if (channels.isNotEmpty()) {
            shareQQ?.isVisible = channels.contains(CHANNEL_QQ)
            shareWechat?.isVisible = channels.contains(CHANNEL_WECHAT_SESSION)
            shareWechatCircle?.isVisible = channels.contains(CHANNEL_WECHAT_CIRCLE)
            shareSystem?.isVisible = channels.contains(CHANNEL_SYSTEM_CHOOSER)
            shareWW?.isVisible = channels.contains(CHANNEL_WWCHAT)
            shareDownload?.isVisible = channels.contains(SAVE_LOCAL)
        }
        // WeCom chooses by content: a link is shared as a URL card, text-only content is shared as
        // the description, and image-only content is shared as a bitmap.
        shareWW?.clickWithTrigger {
            if (linkUrl.isNullOrEmpty()) {
                if (thumbUrl.isNullOrEmpty()){
                    WWShareUtils.getInstance().shareText(
                        requireContext(),
                        description.safe(),
                        callback
                    )
                    dismiss()
                } else {
                    // On a load failure only a toast is shown and the dialog stays open, so the
                    // user can pick another channel.
                    Glide.with(requireContext()).load(thumbUrl).asBitmap().into(object : SimpleTarget<Bitmap?>() {
                        override fun onLoadFailed(e: Exception?, errorDrawable: Drawable?) {
                            super.onLoadFailed(e, errorDrawable)
                            CustomToast.makeToast(requireContext(), "图片加载失败")
                        }

                        // The image share gets no callback, unlike the text and URL shares, and
                        // the dialog is dismissed only when a non-null bitmap arrives.
                        override fun onResourceReady(resource: Bitmap?, glideAnimation: GlideAnimation<in Bitmap?>?) {
                            resource?.let {
                                WWShareUtils.getInstance().shareImage(requireContext(),resource)
                                dismiss()
                            }
                        }
                    })
                }
            } else {
                WWShareUtils.getInstance().shareUrl(
                    requireContext(), linkUrl, title,
                    description, callback
                )
                dismiss()
            }
        }
        // The bitmap must be set on shareAction before shareToWechatSession, so the share runs
        // inside the Glide callback rather than straight after the load call.
        shareWechat?.clickWithTrigger {
            if (thumbUrl.isNullOrEmpty()){
                shareAction?.shareToWechatSession(false)
                dismiss()
            } else {
                Glide.with(requireContext()).load(thumbUrl).asBitmap().into(object : SimpleTarget<Bitmap?>() {
                    override fun onLoadFailed(e: Exception?, errorDrawable: Drawable?) {
                        super.onLoadFailed(e, errorDrawable)
                        CustomToast.makeToast(requireContext(), "图片加载失败")
                    }

                    override fun onResourceReady(resource: Bitmap?, glideAnimation: GlideAnimation<in Bitmap?>?) {
                        resource?.let {
                            shareAction?.setImageBitmap(resource)
                            shareAction?.shareToWechatSession(false)
                            dismiss()
                        }
                    }

                })
            }
        }

        // With no thumbnail the click does nothing and the dialog stays open.
        shareDownload?.clickWithTrigger { //保存本地
            if (!thumbUrl.isNullOrEmpty()) {
                ImageSaveUtils.saveImgWithUrl(requireContext(),thumbUrl)
                dismiss()
            }
        }

        // Same order as the chat path: load the image, set it on shareAction, share to moments,
        // then dismiss.
        shareWechatCircle?.clickWithTrigger {
            if (thumbUrl.isNullOrEmpty()){
                shareAction?.shareToWechatCircle(false)
                dismiss()

            } else{
                Glide.with(requireContext()).load(thumbUrl).asBitmap().into(object : SimpleTarget<Bitmap?>() {
                    override fun onLoadFailed(e: Exception?, errorDrawable: Drawable?) {
                        super.onLoadFailed(e, errorDrawable)
                        CustomToast.makeToast(requireContext(), "图片加载失败")
                    }
                    override fun onResourceReady(resource: Bitmap?, glideAnimation: GlideAnimation<in Bitmap?>?) {
                        resource?.let {
                            shareAction?.setImageBitmap(resource)
                            shareAction?.shareToWechatCircle(false)
                            dismiss()
                        }
                    }
                })
            }
        }
        // QQ follows the same flow as the WeChat paths, with the image set before shareToQQ.
        shareQQ?.clickWithTrigger {
            if (thumbUrl.isNullOrEmpty()){
                shareAction?.shareToQQ(false)
                dismiss()
            } else {
                Glide.with(requireContext()).load(thumbUrl).asBitmap().into(object : SimpleTarget<Bitmap?>() {
                    override fun onLoadFailed(e: Exception?, errorDrawable: Drawable?) {
                        super.onLoadFailed(e, errorDrawable)
                        CustomToast.makeToast(requireContext(), "图片加载失败")
                    }
                    override fun onResourceReady(resource: Bitmap?, glideAnimation: GlideAnimation<in Bitmap?>?) {
                        resource?.let {
                            shareAction?.setImageBitmap(resource)
                            shareAction?.shareToQQ(false)
                            dismiss()
                        }
                    }
                })
            }
        }
        // Unlike the other buttons, this path always loads thumbUrl, even when it is null or
        // empty, and relies on Glide's failure callback to hide the progress dialog.
        shareSystem?.clickWithTrigger {
            val ctx = requireContext()
            ProgressDialogUtils.showProgress(ctx)
            // ctx is captured before the load so the callbacks do not call requireContext after
            // the fragment has been dismissed below.
            Glide.with(requireContext()).load(thumbUrl).asBitmap().into(object : SimpleTarget<Bitmap?>() {
                override fun onLoadFailed(e: Exception?, errorDrawable: Drawable?) {
                    super.onLoadFailed(e, errorDrawable)
                    CustomToast.makeToast(ctx, "图片加载失败")
                    ProgressDialogUtils.cancelProgress()
                }

                override fun onResourceReady(resource: Bitmap?, glideAnimation: GlideAnimation<in Bitmap?>?) {
                    if (resource != null) {
                        // The listener hides the progress dialog on every path through
                        // shareBitmapBySystem where it is invoked.
                        shareBitmapBySystem(resource) {
                            ProgressDialogUtils.cancelProgress()
                            dismiss()
                        }
                    } else {
                        ProgressDialogUtils.cancelProgress()
                    }
                }

            })

            // Runs right after the load starts, so the Glide callbacks above finish after the
            // dialog is already gone.
            dismiss()
        }
        return view
    }

    /**
     * The Context given to the constructor; shareBitmapBySystem uses it instead of the fragment's
     * context.
     */
    private var mContext: Context? = null

    /**
     * The only place shareAction is created; property initializers run before this body, so the
     * assignment here is not overwritten.
     */
    constructor(context: Context) : this() {
        mContext = context
        // 初始化分享对象
        shareAction = UamaShareAction(context)
    }


    /**
     * 工具类
     */
    private var shareAction: UamaShareAction? = null

    /**
     * 设置分享渠道
     */
    fun setShareChannels(channels: List<Int>): H5ShareDialog {
        // Replaces rather than merges, so calling it twice keeps only the second list.
        this.channels.clear()
        this.channels.addAll(channels)
        return this
    }

    /**
     * 分享内容title
     */
    fun setTitle(title: String?): H5ShareDialog {
        // Each content setter writes to both shareAction and a field, because the WeCom and save
        // paths read the fields directly.
        shareAction?.setTitle(title)
        this.title = title
        return this
    }

    /**
     * 分享链接地址
     */
    fun setWebpageUrl(url: String?): H5ShareDialog {
        shareAction?.setWebpageUrl(url)
        linkUrl = url
        return this
    }

    /**
     * 分享内容描述
     */
    fun setDescription(des: String?): H5ShareDialog {
        shareAction?.setDescription(des)
        description = des
        return this
    }

    /**
     * 分享图片地址
     */
    fun setThumbImageUrl(imageUrl: String?): H5ShareDialog {
        shareAction?.setThumbImageUrl(imageUrl)
        thumbUrl = imageUrl
        return this
    }

    /**
     * 短信文本内容
     */
    fun setSmsText(text: String?): H5ShareDialog {
        // Only forwarded to shareAction; no button in this dialog reads it.
        shareAction?.setSmsMsg(text)
        return this
    }

    /**
     * Used by both the UamaShareAction channels and the WeCom text and URL shares.
     */
    fun setCallback(callback: UamaShareCallback?): H5ShareDialog {
        shareAction?.setCallback(callback)
        this.callback = callback
        return this
    }

    /**
     * 系统分享
     */
    fun shareBitmapBySystem(bitmap: Bitmap, listener: (() -> Unit)?) {
        // Writes the bitmap to an app-internal file, exposes it through a content URI and opens
        // the system chooser; listener runs on success, on failure to save and on any exception.
        try {
            // If mContext is null, nothing runs and the listener is not invoked.
            mContext?.let { ctx ->
                // 保存到内部存储 (Internal Storage)
                val shareFile: File? = UImageUtils.saveAndGetInternalFile(
                    ctx,
                    bitmap,
                    "share",  // 子目录名
                    "h5_share_" + System.currentTimeMillis() + ".png"
                )

                // The return exits shareBitmapBySystem itself, because let is inline, after the
                // listener has run.
                if (shareFile == null) {
                    CustomToast.makeToast(ctx, "图片保存失败")
                    listener?.invoke()
                    return
                }

                // The authority must match a FileProvider declared by the app, and the file must
                // lie under one of its configured paths, or an exception is thrown and the catch
                // block handles it.
                val uri: Uri = FileProvider.getUriForFile(
                    ctx,
                    "com.braberel.manager.fileprovider", // 确保与 Manifest 和 xml 里的 authorities 一致
                    shareFile
                )

                // 构建分享 Intent
                val shareIntent = Intent(Intent.ACTION_SEND).apply {
                    type = "image/png"
                    putExtra(Intent.EXTRA_STREAM, uri)
                    // Lets the receiving app read the content URI even though the file sits in
                    // private storage.
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
                val chooser = Intent.createChooser(shareIntent, ctx.getString(R.string.share))
                // Android requires NEW_TASK when starting an activity from a non-Activity context,
                // such as an application context.
                if (ctx !is Activity) {
                    chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                ctx.startActivity(chooser)
                listener?.invoke()
            }
        } catch (e: Exception) {
            // Any failure, including no app being able to handle the chooser, still invokes the
            // listener so the caller's progress dialog is hidden.
            e.printStackTrace()
            listener?.invoke()
        }
    }

    /**
     * A share callback whose three outcomes can be overridden one by one; channelType is the
     * UamaShare platform number as text.
     */
    abstract class ShareCallbackAdapter : UamaShareCallback {
        open fun onSuccess(channelType: String?) {}

        open fun onError(channelType: String?) {}

        open fun onCancell(channelType: String?) {}

        /**
         * Each UamaShareCallback method forwards to its open counterpart with the platform number
         * as text, for example 3 becomes "3".
         */
        override fun onShareSuccess(platform: Int) = onSuccess(platform.toString())

        /**
         * The error code is dropped; only the platform reaches onError.
         */
        override fun onShareError(platform: Int, errorCode: Int) = onError(platform.toString())

        override fun onShareCanceled(platform: Int) = onCancell(platform.toString())
    }
}
