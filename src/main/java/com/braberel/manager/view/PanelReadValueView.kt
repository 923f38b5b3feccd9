/*
 * Renders a meter reading panel inflated from a layout, with a title bar and either a display mode
 * or an input mode that init picks once from XML attributes. Display mode shows up to two labelled
 * content rows plus four tariff rows (sharp, peak, shoulder, off-peak) as plain text. Input mode
 * shows NumberEditText fields for the same four tariffs instead. Each tariff has a display setter,
 * an input setter and an input abnormal marker. The display setters take an isAbnormal flag that
 * turns the label and value red and appends a marker to the label. The value and input views are
 * public so that callers can read entered values.
 */
package com.braberel.manager.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.braberel.manager.R
import com.braberel.manager.uitls.DisplayUtil
import com.belvabex.common.utils.safe

/**
 * des:仪表读数view
 */
class PanelReadValueView : ConstraintLayout {
    private var mTitleView: TextView? = null
    private var mContentOneView: View? = null
    private var mContentOneHintView: TextView? = null
    /**
     * Public so callers can reach the first content row directly; the other public value and input
     * fields below follow the same pattern.
     */
    var mContentOneTextView: TextView? = null
    private var mContentOtherView: View? = null
    private var mContentTwoHintView: TextView? = null
    private var mContentTwoTextView: TextView? = null
    private var mShowValueView: View? = null
    var mInputValueView: View? = null
    private var mSharpView: TextView? = null
    var mSharpValueView: TextView? = null
    var mSharpInputValueView: NumberEditText? = null
    private var mPeakView: TextView? = null
    var mPeakValueView: TextView? = null
    var mPeakInputValueView: NumberEditText? = null
    private var mShoulderView: TextView? = null
    var mShoulderValueView: TextView? = null
    var mShoulderInputValueView: NumberEditText? = null
    private var mOffPeakView: TextView? = null
    var mOffPeakValueView: TextView? = null
    var mOffPeakInputValueView: NumberEditText? = null

    constructor(context: Context) : super(context) {
        init(context, null, 0)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, attrs, defStyleAttr)
    }

    /**
     * Reads styled attributes, inflates the layout into this view, binds the child views, and then
     * applies the attributes. All three constructors route here, so the views are bound before any
     * setter can be called.
     */
    private fun init(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        // Load attributes
        val a = context.obtainStyledAttributes(
            attrs, R.styleable.PanelReadValueView, defStyleAttr, 0
        )
        val titleStr = a.getString(R.styleable.PanelReadValueView_panel_title)
        val titleSize = a.getFloat(R.styleable.PanelReadValueView_panel_title_size, 12f)
        val titleBg = a.getColor(
            R.styleable.PanelReadValueView_panel_title_bg,
            ContextCompat.getColor(context, R.color.transparent)
        )
        // Despite its name, this value comes from panel_title_padding_top and becomes the title's
        // top padding, while paddingVertical feeds the bottom padding.
        val paddingHorizontal = a.getFloat(
            R.styleable.PanelReadValueView_panel_title_padding_top, 7f
        )
        val paddingVertical = a.getFloat(
            R.styleable.PanelReadValueView_panel_title_padding_bottom, 7f
        )
        val bottomLine = a.getBoolean(R.styleable.PanelReadValueView_panel_title_bottom_line, false)
        val contentOneHint = a.getString(R.styleable.PanelReadValueView_panel_content_hint)
        val contentOtherHint = a.getString(R.styleable.PanelReadValueView_panel_content_other_hint)
        val isShowInput = a.getBoolean(R.styleable.PanelReadValueView_panel_is_input, false)
        val isShowContentOne = a.getBoolean(R.styleable.PanelReadValueView_panel_content_is_show, true)
        val isShowContentTwo = a.getBoolean(R.styleable.PanelReadValueView_panel_content_other_is_show, false)
        // Every attribute is copied to a local first because the TypedArray must not be read after
        // recycle().
        a.recycle()

        // attachToRoot is true, so the layout's children are placed inside this ConstraintLayout
        // and the findViewById calls below search them.
        LayoutInflater.from(context).inflate(R.layout.view_panel_read_value_layout, this, true)
        mTitleView = findViewById(R.id.tv_title)
        mContentOneView = findViewById(R.id.cl_content_one)
        mContentOneHintView = findViewById(R.id.tv_content_1_hint)
        mContentOneTextView = findViewById(R.id.tv_content_1)
        mContentOtherView = findViewById(R.id.cl_content_other)
        mContentTwoHintView = findViewById(R.id.tv_content_2_hint)
        mContentTwoTextView = findViewById(R.id.tv_content_2)

        mShowValueView = findViewById(R.id.cl_show_value)
        mInputValueView = findViewById(R.id.cl_input_value)

        mSharpView = findViewById(R.id.tv_sharp)
        mSharpValueView = findViewById(R.id.tv_sharp_value)
        mSharpInputValueView = findViewById(R.id.et_sharp_value)

        mPeakView = findViewById(R.id.tv_peak)
        mPeakValueView = findViewById(R.id.tv_peak_value)
        mPeakInputValueView = findViewById(R.id.et_peak_value)

        mShoulderView = findViewById(R.id.tv_shoulder)
        mShoulderValueView = findViewById(R.id.tv_shoulder_value)
        mShoulderInputValueView = findViewById(R.id.et_shoulder_value)

        mOffPeakView = findViewById(R.id.tv_off_peak)
        mOffPeakValueView = findViewById(R.id.tv_off_peak_value)
        mOffPeakInputValueView = findViewById(R.id.et_off_peak_value)

        // The divider under the title stays hidden unless panel_title_bottom_line is true; its
        // default is false.
        findViewById<View>(R.id.view_line).visibility = if (bottomLine) View.VISIBLE else View.GONE
        // textSize treats the float as sp; the default size is 12.
        mTitleView?.textSize = titleSize
        // Left and right padding are fixed at 15, while top and bottom come from attributes
        // defaulting to 7, each converted by DisplayUtil.dip2px.
        mTitleView?.setPadding(
            DisplayUtil.dip2px(context, 15f),
            DisplayUtil.dip2px(context, paddingHorizontal),
            DisplayUtil.dip2px(context, 15f),
            DisplayUtil.dip2px(context, paddingVertical)
        )

        // A missing string attribute arrives as null and is passed straight to the setter, which
        // assigns it as the text.
        setTitle(titleStr)
        setTitleBackground(titleBg)
        setContentHint(contentOneHint)
        setContentOtherHint(contentOtherHint)

        // 切换展示/输入模式
        mShowValueView?.visibility = if (isShowInput) View.GONE else View.VISIBLE
        mInputValueView?.visibility = if (isShowInput) View.VISIBLE else View.GONE
        // Input mode hides both content rows whatever their flags say. With the defaults (input
        // false, row one true, row two false), the value area and row one are shown and row two is
        // gone.
        mContentOneView?.visibility = if (!isShowInput && isShowContentOne) View.VISIBLE else View.GONE
        mContentOtherView?.visibility = if (!isShowInput && isShowContentTwo) View.VISIBLE else View.GONE
    }

    fun setTitle(title: String?) {
        mTitleView?.text = title
    }

    fun setTitleBackground(color: Int) {
        mTitleView?.setBackgroundColor(color)
    }

    fun setContentHint(contentHint: String?) {
        mContentOneHintView?.text = contentHint
    }

    fun setContentOtherHint(contentHint: String?) {
        mContentTwoHintView?.text = contentHint
    }

    /**
     * Sets the sharp label and value together. With isAbnormal, the label gets the abnormal suffix
     * and both turn common_text_red; otherwise both use text_normal, so calling again with false
     * resets the row.
     */
    fun setSharpValue(value: String?, isAbnormal: Boolean = false) {
        mSharpView?.text = if (isAbnormal) "尖(异常)" else "尖"
        mSharpView?.setTextColor(ContextCompat.getColor(context, if (isAbnormal) R.color.common_text_red else R.color.text_normal))
        mSharpValueView?.text = value.safe()
        mSharpValueView?.setTextColor(ContextCompat.getColor(context, if (isAbnormal) R.color.common_text_red else R.color.text_normal))
    }

    /**
     * setText replaces whatever the user has typed in the field.
     */
    fun setSharpInputValue(value: String?) {
        mSharpInputValueView?.setText(value)
    }

    /**
     * Marks the field by both text color and background drawable: shape_hollow_red_bg when
     * abnormal and shape_gray_f6_bg otherwise. The entered text is left unchanged.
     */
    fun setSharpInputValueIsAbnormal(isAbnormal: Boolean) {
        mSharpInputValueView?.setTextColor(ContextCompat.getColor(context, if (isAbnormal) R.color.common_text_red else R.color.text_normal))
        mSharpInputValueView?.background = ContextCompat.getDrawable(context,
            if (isAbnormal) R.drawable.shape_hollow_red_bg else R.drawable.shape_gray_f6_bg)
    }

    /**
     * Follows the same pattern as setSharpValue for the peak row: the label suffix and red color
     * appear only while isAbnormal is true.
     */
    fun setPeakValue(value: String?, isAbnormal: Boolean = false) {
        mPeakView?.text = if (isAbnormal) "峰(异常)" else "峰"
        mPeakView?.setTextColor(ContextCompat.getColor(context, if (isAbnormal) R.color.common_text_red else R.color.text_normal))
        mPeakValueView?.text = value.safe()
        mPeakValueView?.setTextColor(ContextCompat.getColor(context, if (isAbnormal) R.color.common_text_red else R.color.text_normal))
    }

    fun setPeakInputValue(value: String?) {
        mPeakInputValueView?.setText(value)
    }

    /**
     * Same as the sharp version: text color and background both switch, and the entered text stays
     * as it is.
     */
    fun setPeakInputValueIsAbnormal(isAbnormal: Boolean) {
        mPeakInputValueView?.setTextColor(ContextCompat.getColor(context, if (isAbnormal) R.color.common_text_red else R.color.text_normal))
        mPeakInputValueView?.background = ContextCompat.getDrawable(context,
            if (isAbnormal) R.drawable.shape_hollow_red_bg else R.drawable.shape_gray_f6_bg)
    }

    /**
     * Shoulder row counterpart of setSharpValue; a later call with isAbnormal false restores the
     * plain label and text_normal color.
     */
    fun setShoulderValue(value: String?, isAbnormal: Boolean = false) {
        mShoulderView?.text = if (isAbnormal) "平(异常)" else "平"
        mShoulderView?.setTextColor(ContextCompat.getColor(context, if (isAbnormal) R.color.common_text_red else R.color.text_normal))
        mShoulderValueView?.text = value.safe()
        mShoulderValueView?.setTextColor(ContextCompat.getColor(context, if (isAbnormal) R.color.common_text_red else R.color.text_normal))
    }

    fun setShoulderInputValue(value: String?) {
        mShoulderInputValueView?.setText(value)
    }

    /**
     * Same marking rule as the other input fields.
     */
    fun setShoulderInputValueIsAbnormal(isAbnormal: Boolean) {
        mShoulderInputValueView?.setTextColor(ContextCompat.getColor(context, if (isAbnormal) R.color.common_text_red else R.color.text_normal))
        mShoulderInputValueView?.background = ContextCompat.getDrawable(context,
            if (isAbnormal) R.drawable.shape_hollow_red_bg else R.drawable.shape_gray_f6_bg)
    }

    /**
     * Off-peak row counterpart of setSharpValue, following the same label and color rules.
     */
    fun setOffPeakValue(value: String?, isAbnormal: Boolean = false) {
        mOffPeakView?.text = if (isAbnormal) "谷(异常)" else "谷"
        mOffPeakView?.setTextColor(ContextCompat.getColor(context, if (isAbnormal) R.color.common_text_red else R.color.text_normal))
        mOffPeakValueView?.text = value.safe()
        mOffPeakValueView?.setTextColor(ContextCompat.getColor(context, if (isAbnormal) R.color.common_text_red else R.color.text_normal))
    }

    fun setOffPeakInputValue(value: String?) {
        mOffPeakInputValueView?.setText(value)
    }

    /**
     * Same marking rule as the other input fields.
     */
    fun setOffPeakInputValueIsAbnormal(isAbnormal: Boolean) {
        mOffPeakInputValueView?.setTextColor(ContextCompat.getColor(context, if (isAbnormal) R.color.common_text_red else R.color.text_normal))
        mOffPeakInputValueView?.background = ContextCompat.getDrawable(context,
            if (isAbnormal) R.drawable.shape_hollow_red_bg else R.drawable.shape_gray_f6_bg)
    }

    /**
     * 设置第一行的数据
     */
    fun setContentOneValue(value: String?, isAbnormal: Boolean = false) {
        // Unlike the tariff setters, this one appends the abnormal marker after value.safe() in
        // the value text itself, because this row's label is the separate hint view.
        mContentOneTextView?.text = if (isAbnormal) "${value.safe()}(异常)" else value.safe()
        mContentOneTextView?.setTextColor(ContextCompat.getColor(context, if (isAbnormal) R.color.common_text_red else R.color.text_normal))
    }

    /**
     * 设置其余行的数据
     */
    fun setContentOtherValue(value: String?, isAbnormal: Boolean = false) {
        // Same as setContentOneValue but for the second row, which is visible only when
        // panel_content_other_is_show is true and input mode is off.
        mContentTwoTextView?.text = if (isAbnormal) "${value.safe()}(异常)" else value.safe()
        mContentTwoTextView?.setTextColor(ContextCompat.getColor(context, if (isAbnormal) R.color.common_text_red else R.color.text_normal))

    }
}
