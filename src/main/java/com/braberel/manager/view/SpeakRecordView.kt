/*
 * Press-and-hold recording button: a press starts a recording through the shared
 * UamaRecordManager, and a release or cancel stops it. Each of these changes the label, vibrates
 * briefly and reports to the animation callback. The host sets that callback with
 * setSpeakRecordAnimListener and can turn recording off with setCanSpeak or canSpeak, after which
 * touches get the default ConstraintLayout handling.
 */
package com.braberel.manager.view

import android.content.Context
import android.os.Vibrator
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.braberel.manager.R
import com.belvabex.webview.audio.UamaRecordManager

/**
 * 按住说话录音的View
 */
class SpeakRecordView : ConstraintLayout {
    private var mTextView: TextView? = null
    private var mContext: Context? = null
    private var mAnimListener: ((start: Boolean) -> Unit)? = null
    /**
     * Starts true, so recording works until a caller turns it off.
     */
    private var mCanSpeak: Boolean = true

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    private fun init(context: Context) {
        mContext = context
        LayoutInflater.from(context).inflate(R.layout.speak_record_lview, this, true)
        mTextView = findViewById(R.id.tv_speak)
    }

    /**
     * Returning true for every event, including the ignored moves, keeps this view receiving the
     * gesture after ACTION_DOWN, so the matching UP or CANCEL arrives here.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (!mCanSpeak) {//不支持录音
            return super.onTouchEvent(event)
        }
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                //开启动画
                mAnimListener?.invoke(true)
                mTextView?.setText(R.string.end_to_speak)
                // The vibration lasts 100 ms; the nullable cast skips it if no vibrator service is
                // returned.
                val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
                vibrator?.vibrate(100)
                UamaRecordManager.getInstance().start(mContext)
            }
            MotionEvent.ACTION_CANCEL -> {
                mTextView?.setText(R.string.press_to_speak)
                //关闭动画
                mAnimListener?.invoke(false)
                val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
                vibrator?.vibrate(100)
                // Cancel and release do the same UI work and differ only in the flag passed to
                // stop: false here, true on release.
                UamaRecordManager.getInstance().stop(false)
            }
            MotionEvent.ACTION_UP -> {
                mTextView?.setText(R.string.press_to_speak)
                //关闭动画
                mAnimListener?.invoke(false)
                val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
                vibrator?.vibrate(100)
                UamaRecordManager.getInstance().stop(true)
            }
        }
        return true
    }

    /**
     * 设置动画回调
     */
    fun setSpeakRecordAnimListener(animViewListener: ((start: Boolean) -> Unit)?) {
        mAnimListener = animViewListener
    }

    fun setCanSpeak(canSpeak: Boolean) {
        mCanSpeak = canSpeak
    }

    // Property form of setCanSpeak, as other callers write it.
    var canSpeak: Boolean
        /**
         * Both accessors get a JVM name so the property's setter does not clash with
         * setCanSpeak(Boolean) above.
         */
        @JvmName("canSpeakValue") get() = mCanSpeak
        @JvmName("canSpeakValue") set(value) { mCanSpeak = value }
}
