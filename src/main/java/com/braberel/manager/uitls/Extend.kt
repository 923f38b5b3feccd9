/*
 * Extension helpers for Android UI code: null-to-default fallbacks for nullable primitives and
 * strings, finding the Activity behind a Context, trimmed text-change callbacks, number
 * formatting, debounced clicks and numeric input normalization. The debounce helpers share state
 * through two view tags: clickWithTrigger stores the delay on each click, then clickEnable
 * compares the current time with the stored last-click time and records the new time whether or
 * not the click passes. EditText.onTextChanged takes the current text and rewrites it with setText
 * when it needs correcting.
 */
package com.braberel.manager.uitls

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import com.braberel.manager.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

fun String?.safe(default: String = ""): String {
    return this ?: default
}

fun Int?.safe(default: Int = 0): Int {
    return this ?: default
}

fun Long?.safe(default: Long = 0): Long {
    return this ?: default
}

fun Boolean?.safe(default: Boolean = false): Boolean {
    return this ?: default
}

fun Float?.safe(default: Float = 0f): Float {
    return this ?: default
}

fun Double?.safe(default: Double = 0.0): Double {
    return this ?: default
}

/**
 * 获取当前上下文所在的Activity
 */
val Context.activity: Activity?
    get() {
        var context = this
        // Walks the wrapper chain through baseContext and returns null once it reaches a context
        // that is not a ContextWrapper without having met an Activity.
        while (context is ContextWrapper) {
            if (context is Activity) {
                return context
            }
            context = context.baseContext
        }
        return null
    }


/**
 * 编辑框的文字变化事件
 *
 * @param afterTextChanged 文字变化回调
 */
fun EditText.afterTextChanged(afterTextChanged: (String) -> Unit) {
    this.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
            // The callback always receives trimmed text, so an edit that leaves only spaces
            // reports an empty string.
            afterTextChanged.invoke(editable.toString().trim())
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }
    })
}

/**
 * 格式化小数
 * @param decimalLength 保留的小数点后位数
 */
fun Number.formatDecimal(decimalLength: Int = 1, intOptimization: Boolean = true): String {
    // Whole values drop the decimals: 3.0 gives "3", while 2.46 with one decimal gives "2.5".
    return if (intOptimization && this.toFloat() - this.toInt() == 0f) {
        this.toInt().toString()
    } else {
        val pattern = "%." + decimalLength + "f"
        String.format(pattern, this.toDouble())
    }

}

private fun <T : View> T.getTriggerDelay(): Long {
    return if (this.getTag(R.id.tag_view_trigger_delay) != null) {
        // With no stored delay, -1 is returned, so any click passes the check in clickEnable.
        this.getTag(R.id.tag_view_trigger_delay) as Long
    } else -1

}

private fun <T : View> T.setTriggerDelay(delay: Long) {
    this.setTag(R.id.tag_view_trigger_delay, delay)
}

private fun <T : View> T.getTriggerLastTime(): Long {
    return if (this.getTag(R.id.tag_view_trigger_last_click_time) != null) {
        this.getTag(R.id.tag_view_trigger_last_click_time) as Long
    } else 0

}

private fun <T : View> T.setTriggerLastTime(lastTime: Long) {
    this.setTag(R.id.tag_view_trigger_last_click_time, lastTime)
}

private fun <T : View> T.clickEnable(): Boolean {
    val lastTime = this.getTriggerLastTime()
    val currentTimeMillis = System.currentTimeMillis()
    // With a 500 ms delay, a last click at 1000 and now 1300, the click is blocked and 1300 is
    // stored, so the next tap must wait until 1800.
    val canClick = currentTimeMillis - lastTime >= this.getTriggerDelay()
    this.setTriggerLastTime(currentTimeMillis)
    return canClick
}


/**
 * 为View设置防抖点击事件
 *
 * @param delay 默认500毫秒
 */
fun <T : View> T.clickWithTrigger(block: (T) -> Unit, delay: Long = 500) {
    setOnClickListener(object : View.OnClickListener {
        override fun onClick(v: View?) {
            this@clickWithTrigger.setTriggerDelay(delay)
            if (this@clickWithTrigger.clickEnable()) {
                block(v as T)
            }
            // Click tracking is reported for every tap, including blocked ones.
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    })
}

/**
 * 规范数字输入：去掉多余的前导0，以"."开头时补"0."，小数最多保留一位
 */
fun EditText.onTextChanged(s: CharSequence?) {
    if (s == null || s.isEmpty()) return
    // A leading zero followed by a digit keeps only that digit: "05" becomes "5".
    if (s.startsWith("0") && s.length > 1) {
        if (s.subSequence(1, 2).toString() != ".") {
            setText(s.subSequence(1, 2))
            setSelection(1)
            return
        } else if (s.length > 3) {
            setText(s.subSequence(0, 3))
            setSelection(3)
            return
        }
    }

    if (s.startsWith(".")) {
        setText("0.")
        setSelection(2)
        return
    }

    if (s.contains(".")) {
        // A dot third from the end means two decimals, so the last character is dropped: "12.34"
        // becomes "12.3".
        if (s.indexOf(".") == s.length - 3) {
            setText(s.subSequence(0, s.length - 1))
            setSelection(s.length - 1)
        }
    }

}
