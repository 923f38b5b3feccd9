/*
 * Shows two text buttons side by side by inflating a layout into this ConstraintLayout. Every
 * constructor passes its arguments to init, which finds both TextViews, applies the XML attributes
 * with their defaults, and wires click handling. The click handlers read the stored listener
 * fields at tap time, so listeners set after construction still take effect. The public setters
 * change each button directly at any time afterwards.
 */
package com.belvabex.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.belvabex.common.R
import com.belvabex.common.utils.clickWithTrigger
import com.belvabex.common.utils.safe

/**
 * 两个水平排列的按钮
 */
class CommonTwoButton : ConstraintLayout {

    /**
     * Stays null if the inflated layout has no view with this id, so every access uses a safe
     * call.
     */
    private var mLeftBtnView: TextView? = null
    private var mRightBtnView: TextView? = null
    /**
     * A null value makes a left tap do nothing.
     */
    private var mLeftClickListener: (() -> Unit)? = null
    private var mRightClickListener: (() -> Unit)? = null

    constructor(context: Context) : super(context) {
        init(context, null, 0)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs, defStyleAttr)
    }

    /**
     * Inflation must come first, because the findViewById calls below only find the buttons once
     * the layout is attached to this view.
     */
    private fun init(mContext: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        LayoutInflater.from(mContext).inflate(R.layout.common_two_button_layout, this, true)

        mLeftBtnView = findViewById(R.id.tv_left_btn)
        mRightBtnView = findViewById(R.id.tv_right_btn)

        // Values set in the XML override the defaults below; the styleable is also resolved
        // against defStyleAttr.
        val typeArray = mContext.obtainStyledAttributes(attrs, R.styleable.CommonTwoButton, defStyleAttr, 0)
        val leftBtnEnable = typeArray.getBoolean(R.styleable.CommonTwoButton_left_btn_enable, true)
        val rightBtnEnable = typeArray.getBoolean(R.styleable.CommonTwoButton_right_btn_enable, true)
        val leftBtnText = typeArray.getString(R.styleable.CommonTwoButton_left_btn_text)
        val rightBtnText = typeArray.getString(R.styleable.CommonTwoButton_right_btn_text)
        // getColorStateList keeps the selector's per-state colors.
        val leftBtnTextColor = typeArray.getColorStateList(R.styleable.CommonTwoButton_left_btn_text_color)
            ?: ContextCompat.getColorStateList(mContext, R.color.common_text_white_normal_selector)
        // Read as a single color int with a white default.
        val rightBtnTextColor = typeArray.getColor(R.styleable.CommonTwoButton_right_btn_text_color, ContextCompat.getColor(mContext, R.color.common_color_white))
        val leftBtnBackGround = typeArray.getResourceId(R.styleable.CommonTwoButton_left_btn_background, R.drawable.common_gray_r4_selector)
        val rightBtnBackGround = typeArray.getResourceId(R.styleable.CommonTwoButton_right_btn_background, R.drawable.common_blue_r4_selector)
        // The value is assigned to visibility unchanged, so the attribute's values must match
        // View's visibility constants.
        val leftBtnVisibility = typeArray.getInt(R.styleable.CommonTwoButton_left_btn_visibility, VISIBLE)
        val rightBtnVisibility = typeArray.getInt(R.styleable.CommonTwoButton_right_btn_visibility, VISIBLE)
        val leftBtnWeight = typeArray.getFloat(R.styleable.CommonTwoButton_left_btn_weight, 1.0f)
        val rightBtnWeight = typeArray.getFloat(R.styleable.CommonTwoButton_right_btn_weight, 1.0f)

        // The weights are only written when either one differs from 1.0f, leaving the layout's own
        // params alone otherwise. For example, left 2 and right 1 give the left button a weight
        // twice the right's.
        if (leftBtnWeight != 1.0f || rightBtnWeight != 1.0f) {
            var layoutParams = mLeftBtnView?.layoutParams as ConstraintLayout.LayoutParams?
            layoutParams?.horizontalWeight = leftBtnWeight
            // Params are assigned back so that the view applies the new weight.
            mLeftBtnView?.layoutParams = layoutParams
            layoutParams = mRightBtnView?.layoutParams as ConstraintLayout.LayoutParams?
            layoutParams?.horizontalWeight = rightBtnWeight
            mRightBtnView?.layoutParams = layoutParams
        }

        mLeftBtnView?.isEnabled = leftBtnEnable
        mLeftBtnView?.text = leftBtnText.safe()
        leftBtnTextColor?.let { mLeftBtnView?.setTextColor(it) }
        mLeftBtnView?.setBackgroundResource(leftBtnBackGround)
        mLeftBtnView?.visibility = leftBtnVisibility

        mRightBtnView?.isEnabled = rightBtnEnable
        mRightBtnView?.text = rightBtnText.safe()
        mRightBtnView?.setTextColor(rightBtnTextColor)
        mRightBtnView?.setBackgroundResource(rightBtnBackGround)
        mRightBtnView?.visibility = rightBtnVisibility

        // Every attribute is read above because the TypedArray must not be used after it is
        // recycled.
        typeArray.recycle()

        // The lambda reads the field when tapped rather than capturing the current listener, which
        // is why setLeftButtonClickListener works after init.
        mLeftBtnView?.clickWithTrigger({ mLeftClickListener?.invoke() })
        mRightBtnView?.clickWithTrigger({ mRightClickListener?.invoke() })
    }

    fun setLeftButtonText(text: String?) {
        mLeftBtnView?.text = text
    }

    /**
     * Resolves the string resource id through the TextView.
     */
    fun setLeftButtonText(@StringRes text: Int) {
        mLeftBtnView?.setText(text)
    }

    fun setLeftButtonIsEnable(enable: Boolean) {
        mLeftBtnView?.isEnabled = enable
    }

    fun setLeftButtonClickListener(listener: (() -> Unit)?) {
        mLeftClickListener = listener
    }

    fun setRightButtonText(text: String?) {
        mRightBtnView?.text = text
    }

    fun setRightButtonText(@StringRes text: Int) {
        mRightBtnView?.setText(text)
    }

    fun setRightButtonIsEnable(enable: Boolean) {
        mRightBtnView?.isEnabled = enable
    }

    fun setRightButtonClickListener(listener: (() -> Unit)?) {
        mRightClickListener = listener
    }

    fun setLeftButtonVisibility(visibility: Int) {
        mLeftBtnView?.visibility = visibility
    }

    fun setRightButtonVisibility(visibility: Int) {
        mRightBtnView?.visibility = visibility
    }

    /**
     * The TextView textSize property takes a value in sp.
     */
    fun setLeftBtnTextSize(size: Float) {
        mLeftBtnView?.textSize = size
    }

    fun setRightBtnTextSize(size: Float) {
        mRightBtnView?.textSize = size
    }
}
