/*
 * Shared extension helpers: null defaults for primitives and strings, activity and fragment
 * manager lookup, badge counts, text input filtering and watching, number formatting, Gson
 * parsing, a height-capped list layout manager, click throttling and RxJava disposal grouping.
 * Most helpers stand alone; the click throttle is the exception, where clickWithTrigger stores its
 * delay and clickEnable reads and updates the last click time on the same view.
 */
package com.belvabex.common.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Rect
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * @description 各类扩展方法
 */
fun Int?.safe(default: Int = 0): Int = this ?: default
fun Long?.safe(default: Long = 0L): Long = this ?: default
fun Boolean?.safe(default: Boolean = false): Boolean = this ?: default
fun Float?.safe(default: Float = 0f): Float = this ?: default
fun Double?.safe(default: Double = 0.0): Double = this ?: default

//获取activity，用于解决带有contextWrapper的activity的case
fun Context.getActivity(): Activity? {
    // Unwraps baseContext step by step until an Activity turns up; a context that is not a
    // ContextWrapper, or a chain ending without an Activity, gives null.
    var context = this
    while (context is ContextWrapper) {
        if (context is Activity) {
            return context
        }
        context = context.baseContext
    }
    return null
}

//设置圆形文案的显示样式。小于1隐藏，小于100显示真实数字，大于99显示99+
fun TextView.setNotDoneCount(count : Int) {
    // Example: 0 or -3 hides the view, 42 shows "42", 150 shows "99+"; when hidden the old text is
    // left as it was.
    when{
        count <= 0 -> visibility = View.GONE
        count < 100 -> {
            text = count.toString()
            visibility = View.VISIBLE
        }
        else -> {
            text = "99+"
            visibility = View.VISIBLE
        }
    }
}

val Context.supportManager: FragmentManager?
    get() = if (this is FragmentActivity) supportFragmentManager else null

// 文本变化后回调去除首尾空白的内容
fun EditText.afterTextChanged(afterTextChanged: (String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(editable: Editable?) {
            afterTextChanged.invoke(editable.toString().trim())
        }
    })
}

fun Number.formatDecimal(decimalLength: Int = 1, intOptimization: Boolean = true): String {
    // Drops a zero fraction: 3.0 gives "3", while 2.5 gives "2.5"; the format uses the default
    // locale.
    if (intOptimization && this.toFloat() - this.toInt() == 0f) {//小数点全部是0，则忽略
        return this.toInt().toString()
    }
    return String.format("%." + decimalLength + "f", this.toDouble())
}

/**
 * Keeps numeric input to at most two decimals: "05" becomes "5", "0.123" is cut to "0.12", a
 * leading "." becomes "0.", and "12.345" loses its last digit to "12.34". Each branch rewrites the
 * text and places the cursor after it.
 */
fun EditText.onTextChanged(s: CharSequence?) {
    if (s == null || s.isEmpty()) return
    if (s.startsWith("0") && s.length > 1) {
        if (s.subSequence(1, 2).toString() != ".") {
            this.setText(s.subSequence(1, s.length))
            this.setSelection(s.length - 1)
            return
        } else {
            if (s.length > 4) {
                this.setText(s.subSequence(0, 4))
                this.setSelection(4)
                return
            }
        }
    }
    if (s.startsWith(".")) {
        this.setText("0.")
        this.setSelection(2)
        return
    }
    if (s.contains(".") && s.indexOf(".") == s.length - 4) {
        this.setText(s.subSequence(0, s.length - 1))
        this.setSelection(s.length - 1)
    }
}

fun View.hideInput(context: Context) {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(this.windowToken, 0)
}

/**
 * The anonymous TypeToken subclass keeps T's generic arguments, so a call such as
 * fromJson<List<Int>>() keeps the element type.
 */
inline fun <reified T> String.fromJson(): T {
    return Gson().fromJson<T>(this, object : TypeToken<T>() {
    }.type)
}

/**
 * create linearlayout manager which can limit child's max height
 */
fun linearLayoutManagerWithMaxHeight(context: Context, maxHeight: Int): LinearLayoutManager {
    return object : LinearLayoutManager(context) {
        override fun setMeasuredDimension(childrenBounds: Rect?, wSpec: Int, hSpec: Int) {
            // Keeps the children bounds and width spec but swaps the height spec for AT_MOST
            // maxHeight, so the measured height is capped at maxHeight whatever the parent allows.
            super.setMeasuredDimension(childrenBounds, wSpec, View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST))
        }
    }
}

// 防重复点击：点击间隔与上次点击时间保存在View的tag中
private fun <T : View> T.getTriggerDelay(): Long =
    if (getTag(1123461123) != null) getTag(1123461123) as Long else -1

/**
 * The delay and last click time live in tags on the view itself, so each view throttles
 * separately.
 */
private fun <T : View> T.setTriggerDelay(value: Long) = setTag(1123461123, value)

/**
 * With no stored time this reads 0, so the first click always passes.
 */
private fun <T : View> T.getTriggerLastTime(): Long =
    if (getTag(1123460103) != null) getTag(1123460103) as Long else 0

private fun <T : View> T.setTriggerLastTime(value: Long) = setTag(1123460103, value)

/**
 * The delay is written on every click, before clickEnable reads it.
 */
fun <T : View> T.clickWithTrigger(block: (T) -> Unit, delay: Long = 500) {
    setOnClickListener {
        setTriggerDelay(delay)
        @Suppress("UNCHECKED_CAST")
        if (clickEnable()) block.invoke(it as T)
    }
}

/**
 * Same as above with the block last, allowing trailing lambda syntax.
 */
fun <T : View> T.clickWithTrigger(delay: Long = 500, block: (T) -> Unit) = clickWithTrigger(block, delay)

private fun <T : View> T.clickEnable(): Boolean {
    val currentClickTime = System.currentTimeMillis()
    // Example with delay 500: clicks at 1000 and 1300 ms; the second is ignored since 300 < 500,
    // and the stored time still moves to 1300.
    val res = currentClickTime - getTriggerLastTime() >= getTriggerDelay()
    setTriggerLastTime(currentClickTime)
    return res
}

/**
 * String的集合转换成[,]隔开的String
 */
fun List<String>.localJsonToString(): String {
    // ["a","b"] gives "a,b"; an empty list gives an empty string.
    return this.joinToString(",")
}

/**
 * Does nothing and returns null when no composite is given.
 */
fun Disposable.addTo(compositeDisposable: CompositeDisposable?) = compositeDisposable?.add(this)

fun String?.safe(default: String = ""): String = this ?: default
