package com.belvabex.webview.utils

import android.content.Context

import androidx.appcompat.app.AlertDialog

/**
 * A plain list of choices from the bottom of the screen; the listener gets the chosen index.
 */
object BottomMenu {

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    @JvmStatic
    fun createMenu(context: Context, items: List<String>, listener: OnItemClickListener?): AlertDialog {
        val dialog = AlertDialog.Builder(context)
            .setItems(items.toTypedArray()) { dialog, which ->
                dialog.dismiss()
                listener?.onItemClick(which)
            }
            .setNegativeButton("取消") { dialog, _ -> dialog.dismiss() }
            .create()
        dialog.window?.setGravity(android.view.Gravity.BOTTOM)
        dialog.show()
        return dialog
    }
}
