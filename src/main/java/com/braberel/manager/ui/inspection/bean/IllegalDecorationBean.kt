/*
 * Holds one selectable option's data and its selection flag.
 */
package com.braberel.manager.ui.inspection.bean

class IllegalDecorationBean(
    var id: String? = null,
    var name: String? = null,
    var manualInput: Boolean? = null,
    var isSelect: Boolean = false
)
