/*
 * Shows a list of step labels as one centered line joined by the separator and colors one step's
 * range. setTextList builds the line, swaps in a fresh TextView and highlights the first step; the
 * text and highlight range stay in fields so setCurrentStepTextColor can recolor the same range
 * later.
 */
package com.braberel.manager.ui.livingpayment.widget

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.braberel.manager.R

class TextStepView : LinearLayout {
    private var textView: TextView? = null
    private var currentStepTextColor = 0
    private var textColor = 0
    private lateinit var mContext: Context
    private var start = 0
    private var end = 0
    private var sourceList: List<String> = mutableListOf()
    private var sourceText: String? = null

    //分隔符
    private var union = " - "

    constructor(context: Context) : super(context) {
        mContext = context
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mContext = context
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        mContext = context
        init()
    }

    /**
     * mContext is assigned in each constructor before this runs, because the colors are read
     * through it.
     */
    private fun init() {
        currentStepTextColor = ContextCompat.getColor(mContext, R.color.main_tint_blue)
        textColor = ContextCompat.getColor(mContext, R.color.text_gray)
    }

    /**
     * 设置文本列表
     */
    fun setTextList(mList: List<String>) {
        sourceList = mList
        // Each call creates a new TextView and replaces the old one, so text size and color set
        // earlier are lost and must be set again afterwards.
        textView = TextView(mContext)
        val builder = StringBuilder()
        for ((index, value) in sourceList.withIndex()) {
            // The separator goes between items only; for example [A, BB, C] becomes A - BB - C.
            if (index == mList.size - 1) {
                builder.append(value)
            } else {
                builder.append(value).append(union)
            }
        }
        removeAllViews()
        sourceText = builder.toString()
        textView?.text = sourceText
        addView(textView)

        gravity = Gravity.CENTER
        setCurrent(0)
    }

    /**
     * 设置字体大小
     */
    fun setTextSize(textsize: Float) {
        textView?.textSize = textsize
    }

    /**
     * 设置当前步骤颜色
     */
    fun setCurrentStepTextColor(color: Int) {
        currentStepTextColor = color
        setSelectText()
    }

    /**
     * 设置文本颜色
     */
    fun setTextColor(color: Int) {
        textView?.setTextColor(color)
    }

    /**
     * 搜索锁有字符串字符出现的位置
     */
    private fun searchAllIndex(source: String, key: String): List<Int> {
        val intList: MutableList<Int> = ArrayList()
        // Searching resumes one past each hit, so positions come back in ascending order and may
        // overlap; no match gives an empty list.
        var indexItem = source.indexOf(key)
        while (indexItem != -1) {
            intList.add(indexItem)
            indexItem = source.indexOf(key, indexItem + 1)
        }
        return intList
    }

    /**
     * 设置当前步骤
     */
    private fun setCurrent(index: Int) {
        sourceText?.let {
            val indexs = searchAllIndex(it, union)
            // Every step but the last is followed by a separator, so a one-item list yields no
            // separators and gets no highlight.
            if (index < indexs.size && index >= 0) {
                when (index) {
                    0 -> {
                        // For A - BB - C the separators sit at 1 and 6, so step 0 colors the range
                        // from 0 until 1, that is A.
                        start = 0
                        end = indexs[0]
                    }
                    indexs.size -> {
                        start = indexs[index - 1] + 1
                        end = it.length
                    }
                    else -> {
                        start = indexs[index - 1] + 1
                        end = indexs[index]
                    }
                }

                setSelectText()
            }
        }
    }

    /**
     * 设置高亮色
     */
    private fun setSelectText() {
        // Without text from setTextList there is nothing to color, so it returns; otherwise it
        // rebuilds the whole text with a single span over start until end, replacing any earlier
        // highlight.
        val span = SpannableString(sourceText ?: return)
        span.setSpan(ForegroundColorSpan(currentStepTextColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView?.text = span
    }
}
