/*
 * Shows a cancelable hint dialog with a title and content that closes itself after a delay.
 * Callers chain the setters, each of which returns the dialog, and then call show(). show()
 * schedules a one-shot task on the shared Timer that calls dismiss() after mDuration milliseconds,
 * so setDuration only affects later show() calls. dismiss() cancels the pending task and purges
 * the Timer, so a manual dismissal stops the delayed one.
 */
package com.braberel.manager.view

import android.app.Dialog
import android.content.Context
import android.widget.TextView
import com.braberel.manager.R
import java.util.Timer
import java.util.TimerTask

class NormalHintDialog : Dialog {

    /**
     * Created on first use; dismiss() cancels only the pending task, so this Timer is reused.
     */
    private val mTimer: Timer by lazy {
        Timer()
    }

    private var mTask: TimerTask? = null

    private var mTitleView: TextView? = null
    private var mContentView: TextView? = null
    /**
     * Auto-dismiss delay in milliseconds, read anew on each show(); the default is three seconds.
     */
    private var mDuration = 3000L

    constructor(context: Context) : super(context, R.style.DialogStyle2){
        setContentView(R.layout.dialog_error_hint)
        mTitleView = findViewById(R.id.tv_title)
        mContentView = findViewById(R.id.tv_content)
        val window = window
        if (window != null) {
            val lp = window.attributes
            window.attributes = lp
        }
        setCancelable(true)
        setCanceledOnTouchOutside(true)
    }

    override fun show() {
        super.show()
        val task = object : TimerTask() {
            override fun run() {
                dismiss()
            }
        }
        mTask = task
        // The scheduled task runs on the Timer's own background thread, not on the UI thread.
        mTimer.schedule(task, mDuration)
    }

    fun setTitle(title: String): NormalHintDialog{
        mTitleView?.text = title
        return this
    }

    fun setContent(content: String): NormalHintDialog{
        mContentView?.text = content
        return this
    }

    /**
     * 位置
     */
    fun setGravity(gravity: Int, offset: Int): NormalHintDialog{
        val window = window
        if (window != null){
            val lp = window.attributes
            // lp.y moves the window vertically from the position the gravity picks, and it only
            // takes effect once the attributes are assigned back to the window.
            lp.y = offset //设置y坐标
            window.attributes = lp
            window.setGravity(gravity) //设置对齐方式
        }
        return this
    }

    fun setDuration(duration: Long): NormalHintDialog{
        mDuration = duration
        return this
    }

    override fun dismiss() {
        mTask?.cancel()
        mTimer.purge()
        super.dismiss()
    }
}
