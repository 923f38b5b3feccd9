/*
 * Acts on the tapped entry of a picture's bottom menu, matched by its label. Share loads the
 * full-size picture off the UI thread and shares it on it. Save hands the URL to ImageSaveUtils.
 * The QR entry handles the content UamaWebSupportManager holds, if any.
 */
package com.braberel.manager.uitls

import android.app.Activity
import android.content.Context

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.belvabex.common.utils.ThreadFactory
import com.belvabex.webview.utils.BottomMenu
import com.belvabex.webview.utils.ImageSaveUtils

/**
 * The long-press menu on a page picture (UamaWebSupportManager.setLongClickable): share it, save
 * it, or open the QR code found in it.
 */
class OnMenuItemClick(
    private val items: List<String>,
    private val context: Context,
    private val imageUrl: String
) : BottomMenu.OnItemClickListener {

    override fun onItemClick(position: Int) {
        // An out-of-range position gives null, so no branch runs.
        when (items.getOrNull(position)) {
            "分享" -> ThreadFactory.instance()?.singleThreadPool?.execute {
                val bitmap = try {
                    // get() blocks, hence the pool thread; any failure leaves nothing to share.
                    Glide.with(context).load(imageUrl).asBitmap()
                        .into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get()
                } catch (e: Exception) {
                    null
                }
                if (bitmap != null && context is Activity) {
                    context.runOnUiThread { WWShareUtils.getInstance().shareImage(context, bitmap) }
                }
            }
            "保存图片" -> ImageSaveUtils.saveImg(context, imageUrl)
            "识别二维码" -> UamaWebSupportManager.qrCodeContent?.let {
                UamaWebSupportManager.handQRCode(context, it)
            }
        }
    }
}
