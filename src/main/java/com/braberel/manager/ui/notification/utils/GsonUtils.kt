package com.braberel.manager.ui.notification.utils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Reads JSON into the type the caller expects, generic types (lists of beans) included.
 */
object GsonUtils {
    val gson = Gson()

    inline fun <reified T> parse(json: String): T = gson.fromJson(json, object : TypeToken<T>() {}.type)
}
