package com.braberel.manager.ui.visitowner.bean

import java.io.Serializable

/**
 * A way of visiting an owner: code is what the record sends, value its name. Serializable
 * because the chooser returns it in an Intent.
 */
data class VisitTypeBean(var code: String? = null,
                         var value: String? = null) : Serializable
