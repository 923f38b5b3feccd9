/*
 * Joins a nullable string list into one string with no separators; a null list yields an empty
 * string.
 */
package com.belvabex.webview

fun MutableList<String>?.getPhoneNumber(): String {
    var phoneNumbers = StringBuilder()
    this?.forEach {
        phoneNumbers.append(it)
    }
    return phoneNumbers.toString()
}
