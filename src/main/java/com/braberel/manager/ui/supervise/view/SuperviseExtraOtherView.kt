package com.braberel.manager.ui.supervise.view

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.braberel.manager.ui.supervise.bean.InternalSuperviseExtraBean

/**
 * One extra input of an internal supervise standard: its name on the left, the text the user
 * fills in on the right. setData shows a bean, getEditData gives it back with the typed content.
 */
open class SuperviseExtraOtherView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val nameView: TextView
    protected val contentView: EditText
    private var mBean: InternalSuperviseExtraBean? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val padding = dp(15f)
        setPadding(padding, dp(10f), padding, dp(10f))
        nameView = TextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        }
        addView(nameView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        contentView = EditText(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            gravity = Gravity.END or Gravity.CENTER_VERTICAL
            background = null
            hint = "请输入"
            inputType = InputType.TYPE_CLASS_TEXT
        }
        addView(contentView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f).apply { marginStart = padding })
    }

    fun setData(bean: InternalSuperviseExtraBean) {
        mBean = bean
        nameView.text = bean.name
        contentView.setText(bean.content)
    }

    /**
     * The bean given to setData with content set to the current text; null when none was given.
     */
    fun getEditData(): InternalSuperviseExtraBean? {
        return mBean?.apply { content = contentView.text.toString().trim() }
    }

    private fun dp(value: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics).toInt()
}
