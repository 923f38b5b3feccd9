package com.belvabex.webview.utils

import android.content.Context
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/**
 * Gives a local file for a picture of a page: a web address is downloaded into the cache (once per
 * address); a local path is given as it is.
 */
object RemoteImageUtils {

    @JvmStatic
    fun getRemoteUrl(context: Context, url: String): String {
        if (!url.startsWith("http")) return url
        val file = File(File(context.cacheDir, "remote_images").apply { mkdirs() }, url.hashCode().toString() + ".jpg")
        if (file.exists()) return file.absolutePath
        return try {
            val connection = URL(url).openConnection() as HttpURLConnection
            try {
                connection.inputStream.use { input -> file.outputStream().use { input.copyTo(it) } }
            } finally {
                connection.disconnect()
            }
            file.absolutePath
        } catch (e: Exception) {
            file.delete()
            url
        }
    }
}
