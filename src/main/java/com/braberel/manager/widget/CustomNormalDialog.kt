/*
 * Wraps a platform AlertDialog in a chainable builder whose content is a custom layout with a
 * title, a message, a tip and a row of buttons. The constructor creates and shows the dialog at
 * once, then sizes its window and installs the layout, so every later setter changes views that
 * are already on screen. Text setters return the same instance for chaining. Button setters append
 * a weighted Button to the row in call order, and each click dismisses the dialog before running
 * the caller's listener.
 */
package com.braberel.manager.widget

import android.app.AlertDialog
import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.braberel.manager.R
import com.braberel.manager.uitls.DisplayUtil
import com.belvabex.common.utils.safe

class CustomNormalDialog(var context: Context) {
    private val alertDialog: AlertDialog = AlertDialog.Builder(context).create()
    private val titleView: TextView?
    private val messageView: TextView?
    private val tipView: TextView?
    private val buttonLayout: LinearLayout?

    init {
        // Only tapping outside is disabled here; back-key cancelling stays as the platform default
        // unless setCancelable is called.
        alertDialog.setCanceledOnTouchOutside(false)
        // The dialog is shown before its window is configured, so the layout set below goes onto a
        // dialog that has already built its own content, and it is visible as soon as the
        // constructor returns.
        alertDialog.show()
        val window = alertDialog.window
        window?.setBackgroundDrawableResource(R.drawable.common_bg_white_radius_8)
        window?.decorView?.setPadding(0, 0, 0, 0)
        val lp = window?.attributes
        // The width is the display width less DisplayUtil's value for 80f, leaving a side margin;
        // for example 1080 minus 240 gives 840. If there is no window, lp is null and nothing is
        // set.
        lp?.width = DisplayUtil.getDisplayWidth(context) - DisplayUtil.dip2px(context, 80f)
        window?.attributes = lp
        window?.setContentView(R.layout.common_alert_dialog)
        // These views stay null when the window is null or an id is not found; every setter uses
        // safe calls, so it then does nothing but still returns this.
        titleView = window?.findViewById(R.id.title)
        messageView = window?.findViewById(R.id.message)
        tipView = window?.findViewById(R.id.tip)
        buttonLayout = window?.findViewById(R.id.buttonLayout)
    }

    /**
     * Showing the title hides the message, so call setMessage after setTitle when both are wanted;
     * the Int is a string resource id.
     */
    fun setTitle(title: Int): CustomNormalDialog = apply {
        titleView?.visibility = View.VISIBLE
        messageView?.visibility = View.GONE
        titleView?.setText(title)
    }

    fun setTitle(title: String): CustomNormalDialog = apply {
        titleView?.visibility = View.VISIBLE
        messageView?.visibility = View.GONE
        titleView?.text = title
    }

    /**
     * The size is read in sp, so it follows the user's font scale.
     */
    fun setTitleSize(textSize: Float): CustomNormalDialog = apply {
        titleView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
    }

    /**
     * This takes a resolved color value, whereas the button setters take a color resource id and
     * resolve it with ContextCompat.getColor.
     */
    fun setTitleColor(textColor: Int): CustomNormalDialog = apply {
        titleView?.setTextColor(textColor)
    }

    fun setTitleGravity(gravity: Int): CustomNormalDialog = apply {
        titleView?.gravity = gravity
    }

    fun setMessageSize(textSize: Float): CustomNormalDialog = apply {
        messageView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
    }

    fun setMessageColor(textColor: Int): CustomNormalDialog = apply {
        messageView?.setTextColor(textColor)
    }

    /**
     * Only this call makes the message visible again after setTitle has hidden it.
     */
    fun setMessage(message: Int): CustomNormalDialog = apply {
        messageView?.visibility = View.VISIBLE
        messageView?.setText(message)
    }

    fun setMessage(message: CharSequence): CustomNormalDialog = apply {
        messageView?.visibility = View.VISIBLE
        messageView?.text = message
    }

    fun setMessageGravity(gravity: Int): CustomNormalDialog = apply {
        messageView?.gravity = gravity
    }

    fun setTipSize(textSize: Float): CustomNormalDialog = apply {
        tipView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
    }

    fun setTipColor(textColor: Int): CustomNormalDialog = apply {
        tipView?.setTextColor(textColor)
    }

    /**
     * Takes a string resource id and makes the tip visible; no setter hides it again.
     */
    fun setTip(message: Int): CustomNormalDialog = apply {
        tipView?.visibility = View.VISIBLE
        tipView?.setText(message)
    }

    fun setTip(message: CharSequence): CustomNormalDialog = apply {
        tipView?.visibility = View.VISIBLE
        tipView?.text = message
    }

    fun setTipGravity(gravity: Int): CustomNormalDialog = apply {
        tipView?.gravity = gravity
    }

    /**
     * 负按钮
     * @param listener 点击后先关闭当前dialog，再回调
     */
    fun setNegativeButton(listener: (() -> Unit)? = null,
                          text: String = "取消",
                          textSize: Float = 17f,
                          textColor: Int = R.color.color_black1,
                          typeface: Typeface = Typeface.DEFAULT_BOLD): CustomNormalDialog {
        // With no button row, no button is added, but the dialog is still returned for chaining.
        buttonLayout?.let {
            val negativeButton = Button(context).apply {
                // Zero width with weight 1 makes all buttons share the row equally; two buttons
                // each get half the width.
                layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    weight = 1f
                }
                background = ContextCompat.getDrawable(context, R.drawable.common_dialog_button_selector)
                setText(text)
                setTextColor(ContextCompat.getColor(context, textColor))
                setTypeface(typeface)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
                // The dialog is dismissed first, so the listener runs with it closed and may call
                // show() to bring it back.
                setOnClickListener {
                    dismiss()
                    listener?.invoke()
                }
            }
            // Inserting at childCount appends, so buttons appear left to right in the order the
            // setters are called.
            buttonLayout.addView(negativeButton, buttonLayout.childCount.safe())
        }
        return this
    }

    /**
     * This overload fixes the size at 17sp, the color at color_black1 and a regular typeface, and
     * passes the clicked view to the listener.
     */
    fun setNegativeButton(text: String = "取消", listener: ((View) -> Unit)? = null): CustomNormalDialog {
        buttonLayout?.let {
            val negativeButton = Button(context).apply {
                layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    weight = 1f
                }
                background = ContextCompat.getDrawable(context, R.drawable.common_dialog_button_selector)
                setText(text)
                setTextColor(ContextCompat.getColor(context, R.color.color_black1))
                setTypeface(Typeface.DEFAULT)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
                setOnClickListener { v ->
                    dismiss()
                    listener?.invoke(v)
                }
            }
            buttonLayout.addView(negativeButton, buttonLayout.childCount.safe())
        }
        return this
    }

    /**
     * 正按钮
     * @param listener 点击后先关闭当前dialog，再回调
     */
    fun setPositiveButton(listener: (() -> Unit)? = null,
                          text: String = "确定",
                          textSize: Float = 17f,
                          textColor: Int = R.color.color_black1,
                          typeface: Typeface = Typeface.DEFAULT_BOLD): CustomNormalDialog {
        buttonLayout?.let {
            val positiveButton = Button(context).apply {
                layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    weight = 1f
                }
                background = ContextCompat.getDrawable(context, R.drawable.common_dialog_button_selector)
                setText(text)
                setTextColor(ContextCompat.getColor(context, textColor))
                setTypeface(typeface)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
                setOnClickListener {
                    dismiss()
                    listener?.invoke()
                }
            }
            buttonLayout.addView(positiveButton, buttonLayout.childCount.safe())
        }
        return this
    }

    /**
     * Unlike the other overloads, listener has no default here, so callers must pass it, though it
     * may be null.
     */
    fun setPositiveButton(text: String = "确定", listener: ((View) -> Unit)?): CustomNormalDialog {
        buttonLayout?.let {
            val positiveButton = Button(context).apply {
                layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    weight = 1f
                }
                background = ContextCompat.getDrawable(context, R.drawable.common_dialog_button_selector)
                setText(text)
                setTextColor(ContextCompat.getColor(context, R.color.color_black1))
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
                setTypeface(Typeface.DEFAULT)
                setOnClickListener { v ->
                    dismiss()
                    listener?.invoke(v)
                }
            }
            buttonLayout.addView(positiveButton, buttonLayout.childCount.safe())
        }
        return this
    }

    fun dismiss() {
        alertDialog.dismiss()
    }

    /**
     * This returns Unit, so it ends a call chain rather than joining it.
     */
    fun setCancelable(cancelable: Boolean) {
        alertDialog.setCancelable(cancelable)
    }

    fun isShowing() = alertDialog.isShowing

    /**
     * Skips show() while the dialog is already visible; after dismiss(), this brings back the same
     * views with their earlier settings.
     */
    fun show() {
        if (!isShowing()) {
            alertDialog.show()
        }
    }
}
