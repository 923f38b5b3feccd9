package com.braberel.manager.core.util

import android.content.Context
import com.braberel.manager.app.LMManagerSharePref
import com.braberel.manager.core.extension.ioThread
import com.braberel.manager.core.extension.mainThread
import com.braberel.manager.ui.home.workbench.bean.TodoOfflineBean
import com.braberel.manager.ui.home.workbench.bean.TodoOfflineBean_Table
import com.braberel.manager.uitls.Utils
import com.raizlabs.android.dbflow.sql.language.SQLite
import io.reactivex.Completable
import java.io.File
import kotlin.math.ln
import kotlin.math.pow
import uama.com.image.compress.ImageCompressFactory

object CacheManager {

    fun getCacheSize(context: Context): String {
        val compressCacheDir = File(ImageCompressFactory.getCompressCacheDir(context))
        val downloadDir = File("${LMManagerSharePref.getBaseFilePath(context)}${File.separator}download")
        val compressSize = dirSize(compressCacheDir)
        val downloadSize = dirSize(downloadDir)
        return humanReadableByteCount(compressSize + downloadSize)
    }

    private fun dirSize(dir: File): Long {
        var result: Long = 0
        // listFiles returns null for a missing path or a non-directory, so such a folder counts as
        // 0 bytes.
        val fileList = dir.listFiles()
        // Subfolders are summed recursively, and only file lengths add bytes.
        fileList?.forEach { result += if (it.isFile) it.length() else dirSize(it) }
        return result
    }

    private fun humanReadableByteCount(bytes: Long): String {
        val unit = 1024
        if (bytes < unit) return "${bytes}B"
        // exp is the largest power of 1024 that fits. For example, 1536 bytes gives exp 1, letter
        // K and "1.50K", while 1023 already returned "1023B" above. Long's maximum is below
        // 1024^7, so exp stays within 1..6 and always indexes KMGTPE.
        val exp = (ln(bytes.toDouble()) / ln(unit.toDouble())).toInt()
        val pre = "KMGTPE"[exp - 1]
        return String.format("%.2f%s", bytes / unit.toDouble().pow(exp), pre)
    }

    fun clearCache(context: Context, callback: (() -> Unit)?) {
        Completable.fromAction {
            ImageCompressFactory.clearCacheFiles(context)
            Utils.delAllFile("${LMManagerSharePref.getBaseFilePath(context)}${File.separator}download")
            // Only offline to-do rows whose userId matches the currently stored user id are
            // deleted.
            SQLite.delete(TodoOfflineBean::class.java).where(TodoOfflineBean_Table.userId.eq(LMManagerSharePref.getUserId())).execute()
        }
                .subscribeOn(ioThread)
                .observeOn(mainThread)
                .subscribe { callback?.invoke() }
                .isDisposed
    }
}
