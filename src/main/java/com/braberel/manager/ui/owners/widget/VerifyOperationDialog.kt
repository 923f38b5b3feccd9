/*
 * Shows a bottom-anchored dialog in which a user either approves or refuses a verification, types
 * a required remark and can attach images, then passes both to a listener. The Builder collects
 * the approve or refuse choice and the listener, and build() hands them to the secondary
 * constructor, which copies them into the fields that onCreate reads to pick the title, button
 * text, button colour and default remark. Clicks on the confirm button read the remark and the
 * upload layout's image paths. The hosting screen must forward activity results through
 * setActivityResult so that the upload layout receives them.
 */
package com.braberel.manager.ui.owners.widget

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import androidx.core.content.ContextCompat
import com.braberel.manager.R
import com.braberel.manager.core.extension.throttleFirstClick
import com.braberel.manager.uitls.CustomToast
import com.braberel.manager.widget.NormalUploadLayout

class VerifyOperationDialog(val myContext: Context) : AppCompatDialog(myContext, R.style.SortDialogStyle) {
    /**
     * Defaults to true when the primary constructor is used directly, while the Builder starts at
     * false, so a dialog from the Builder without agree() opens in refuse mode.
     */
    private var agree = true
    private var confirmListener: ConfirmListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setGravity(Gravity.BOTTOM)
        setContentView(R.layout.owners_dialog_verify_operation)

        findViewById<TextView>(R.id.titleView)!!.setText(if(agree) R.string.pass else R.string.refuse)
        findViewById<TextView>(R.id.confirmButton)!!.setText(if(agree) R.string.authenticate_pass else R.string.refuse_to_pass)
        findViewById<TextView>(R.id.confirmButton)!!.setTextColor(ContextCompat.getColor(context, if(agree) R.color.main_tint_blue else R.color.text_red))
        findViewById<EditText>(R.id.operationRemarkEdit)!!.setText(if(agree) R.string.owners_verify_agree_default_input else R.string.owners_verify_refuse_default_input)
        // Moves the cursor to the end of the prefilled default remark so typing appends to it.
        findViewById<EditText>(R.id.operationRemarkEdit)!!.setSelection(findViewById<EditText>(R.id.operationRemarkEdit)!!.length())
        findViewById<TextView>(R.id.cancelButton)!!.throttleFirstClick {
            dismiss()
        }
        findViewById<TextView>(R.id.confirmButton)!!.throttleFirstClick {
            val remark = findViewById<EditText>(R.id.operationRemarkEdit)!!.text.toString()
            // An empty remark shows a hint toast and keeps the dialog open, so the listener never
            // receives an empty string.
            if(remark.isEmpty()) {
                CustomToast.makeToast(context, R.string.owners_verification_remark_input_hint)
                return@throttleFirstClick
            }
            // The dialog is dismissed before the listener runs.
            dismiss()
            confirmListener?.onConfirm(remark, findViewById<NormalUploadLayout>(R.id.uploadLayout)!!.imagePaths)
        }

        findViewById<NormalUploadLayout>(R.id.uploadLayout)!!.updateContext(myContext)

        setCanceledOnTouchOutside(false)
    }

    /**
     * Works only after onCreate has set the content view; before that the lookup returns null and
     * the non-null assertion throws.
     */
    fun setActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        findViewById<NormalUploadLayout>(R.id.uploadLayout)!!.onActvityResult(requestCode, resultCode, data)
    }

    /**
     * Copies the Builder's state before the first show, because onCreate reads these fields only
     * once.
     */
    constructor(context: Context, builder: Builder) : this(context) {
        agree = builder.agree
        confirmListener = builder.confirmListener
    }

    interface ConfirmListener {
        fun onConfirm(remark: String, photos: MutableList<String>?)
    }
    class Builder(val context: Context) {
        var agree = false
            private set
        var confirmListener: ConfirmListener? = null
            private set

        fun agree(): Builder {
            agree = true
            return this
        }
        fun refuse(): Builder {
            agree = false
            return this
        }
        /**
         * Wraps a Kotlin lambda in a ConfirmListener so Kotlin callers can pass a lambda; passing
         * null clears any earlier listener.
         */
        fun setConfirmListener(listener: ((String, MutableList<String>?) -> Unit)?) : Builder {
            confirmListener = if(listener == null) null else object : ConfirmListener {
                override fun onConfirm(remark: String, photos: MutableList<String>?) {
                    listener(remark, photos)
                }
            }
            return this
        }
        fun build() = VerifyOperationDialog(context, this)
        /**
         * Inside apply, show() calls the dialog's own show, so this builds, displays and returns
         * the dialog.
         */
        fun show() = build().apply { show() }
    }

    companion object {
        @JvmStatic
        fun builder(context: Context): Builder = Builder(context)
    }
}
