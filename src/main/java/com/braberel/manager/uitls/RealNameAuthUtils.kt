/*
 * Deletes the watermark image folder from the app's internal files directory, along with
 * everything inside it.
 */
package com.braberel.manager.uitls

import android.content.Context
import java.io.File
import kotlin.jvm.JvmStatic

object RealNameAuthUtils {
    // 水印图目录名
    const val WATERMARK_DIR_NAME = "realnameauth"
    @JvmStatic
    fun deleteWaterMarkPics(context: Context) {
        val cacheDir = File(context.filesDir, WATERMARK_DIR_NAME)
        FileUtil.RecursionDeleteFile(cacheDir)
    }
}
