/*
 * A bottom action button: it reads the enabled flag, shadow flag and label from XML attributes,
 * then inflates a layout that holds a shadow view and a TextView and applies those values to them.
 * After construction, the setters forward text, enabled state, background and the click listener
 * to that inner TextView.
 */
package com.belvabex.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.belvabex.common.R
import com.belvabex.common.utils.clickWithTrigger

class CommonBottomButton : ConstraintLayout {

    /**
     * Set once in init, which every constructor calls; the setters reach it through ?., so they
     * change nothing if the layout has no tv_button.
     */
    private var mBtnView: TextView? = null
    private var mClickListener: (() -> Unit)? = null

    constructor(context: Context) : super(context) {
        init(context, null, 0)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs, defStyleAttr)
    }

    private fun init(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        // The one-argument constructor passes null attrs, so every attribute falls back to its
        // default: enabled true, shadow shown, text null.
        val ta = context.obtainStyledAttributes(attrs, R.styleable.CommonBottomButton, defStyleAttr, 0)
        val enable = ta.getBoolean(R.styleable.CommonBottomButton_btn_enable, true)
        val showShadow = ta.getBoolean(R.styleable.CommonBottomButton_btn_show_shadow, true)
        val buttonName = ta.getString(R.styleable.CommonBottomButton_btn_text)
        // The values are already copied into locals, so the array can be recycled before
        // inflation.
        ta.recycle()
        // With attachToRoot true, the layout's views become children of this view, which is why
        // the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.common_bottom_button_layout, this, true)
        findViewById<View>(R.id.shadow).visibility = if (showShadow) View.VISIBLE else View.GONE
        mBtnView = findViewById(R.id.tv_button)
        mBtnView?.text = buttonName
        mBtnView?.isEnabled = enable
        // The listener is looked up on each click, so one set after inflation still applies; with
        // none set, the click goes on to this button's own listener (setOnClickListener, @OnClick).
        mBtnView?.clickWithTrigger({ mClickListener?.invoke() ?: performClick() })
    }

    fun setButtonText(text: String?) {
        mBtnView?.text = text
    }

    fun setButtonText(text: Int) {
        mBtnView?.setText(text)
    }

    /**
     * This changes only the inner TextView, not the enabled state of this layout itself.
     */
    fun setButtonIsEnable(enable: Boolean) {
        mBtnView?.isEnabled = enable
    }

    fun setButtonClickListener(listener: (() -> Unit)?) {
        this.mClickListener = listener
    }

    fun setButtonBackgroundResource(resId: Int) {
        mBtnView?.setBackgroundResource(resId)
    }

}
