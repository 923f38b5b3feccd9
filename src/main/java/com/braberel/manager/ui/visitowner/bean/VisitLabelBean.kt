package com.braberel.manager.ui.visitowner.bean

import java.io.Serializable

/**
 * A service label that can be put on a visit record; isSelect is the local choice in the label
 * dialog. Serializable because the options go to the dialog in its arguments.
 */
data class VisitLabelBean(var id: String? = null,
                          var labelName: String? = null,
                          var isSelect: Boolean = false) : Serializable
