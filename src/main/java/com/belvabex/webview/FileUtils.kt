package com.belvabex.webview

import android.graphics.Bitmap
import android.os.Environment
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Files written by the web media screens.
 */
object FileUtils {
    /**
     * Saves the bitmap as a JPEG under the folder of that name in external storage and gives its
     * path, or "" when there is no bitmap or it cannot be written.
     */
    @JvmStatic
    fun saveBitmap(folderName: String, bitmap: Bitmap?): String {
        if (bitmap == null) return ""
        val dir = File(Environment.getExternalStorageDirectory(), folderName)
        if (!dir.exists() && !dir.mkdirs()) return ""
        val file = File(dir, "picture_${System.currentTimeMillis()}.jpg")
        return try {
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
            file.absolutePath
        } catch (e: IOException) {
            ""
        }
    }
}
