/*
 * Serializable holder of a type, upload and base URLs, a list of image file paths and a Gson
 * JsonObject.
 */
package com.belvabex.webview

import com.google.gson.JsonObject

import java.io.Serializable

data class JsImageBean(
    val type: String?,
    val uploadUrl: String?,
    val baseUrl: String?,
    val imageFilePaths: MutableList<String>?,
    val extraData: JsonObject
) : Serializable
