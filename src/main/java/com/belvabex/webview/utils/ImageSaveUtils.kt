package com.belvabex.webview.utils

import android.content.Context
import android.graphics.Bitmap
import android.provider.MediaStore
import android.widget.Toast
import com.bumptech.glide.Glide
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer

/**
 * Pictures of a web page: saving one to the gallery, and reading a QR code in one.
 */
object ImageSaveUtils {

    interface QRAnalyzeListener {
        fun onAnalyzeResult(content: String?)
    }

    /**
     * Loads the picture at url and saves it to the gallery, telling the user how it went.
     */
    fun saveImg(context: Context, url: String?) {
        if (url.isNullOrEmpty()) return
        loadBitmap(context, url) { bitmap ->
            val saved = bitmap != null && MediaStore.Images.Media.insertImage(context.contentResolver, bitmap,
                    "img_${System.currentTimeMillis()}", null) != null
            Toast.makeText(context, if (saved) "图片已保存到相册" else "图片保存失败", Toast.LENGTH_SHORT).show()
        }
    }

    fun saveImgWithUrl(context: Context, url: String?) = saveImg(context, url)

    /**
     * Loads the picture at url and gives the text of the QR code in it, or null when it has none.
     */
    fun analyzeBitmap(context: Context, url: String, listener: QRAnalyzeListener) {
        loadBitmap(context, url) { bitmap ->
            listener.onAnalyzeResult(bitmap?.let { decodeQRCode(it) })
        }
    }

    private fun decodeQRCode(bitmap: Bitmap): String? {
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        return try {
            MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(source))).text
        } catch (e: Exception) {
            null
        }
    }

    private fun loadBitmap(context: Context, url: String, result: (Bitmap?) -> Unit) {
        Glide.with(context).load(url).asBitmap().into(object : SimpleTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap?, glideAnimation: GlideAnimation<in Bitmap>?) {
                result(resource)
            }

            override fun onLoadFailed(e: Exception?, errorDrawable: android.graphics.drawable.Drawable?) {
                result(null)
            }
        })
    }
}
