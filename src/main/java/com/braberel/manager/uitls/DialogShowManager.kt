/*
 * Shows queued dialogs one at a time. Each pushed dialog is added to a queue, and only the head of
 * the queue is shown. Dismissing a dialog removes the head and shows the next one after the delay
 * returned by that dialog's callback. clear empties the queue and dismisses the dialog that is
 * showing.
 */
package com.braberel.manager.uitls

import android.app.Dialog
import com.braberel.manager.app.LMmanagerApplication
import com.belvabex.common.utils.safe
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * 控制dialog的显示，弹出等
 */
object DialogShowManager {

    private val queue = ConcurrentLinkedQueue<Pair<Dialog, (() -> Long)?>>()
    private var mDialog: Dialog? = null

    /**
     * This is checked right after an add, so it is true only when the new dialog is the only
     * entry; later pushes wait for a dismiss.
     */
    private fun canShow() = queue.size < 2

    /**
     * 添加一个dialog，并且在dismiss后，执行下一个任务
     */
    fun pushToQueue(dialog: Dialog?, callback: (() -> Long)? = null): DialogShowManager {
        if (dialog != null) {
            synchronized(this) {
                // The listener is set before queuing, so any dismiss moves the queue forward.
                dialog.setOnDismissListener { nextTask() }
                queue.add(dialog to callback)
                if (canShow()) {
                    startNextIf()
                }
            }
        }
        return this
    }


    /**
     * 对首个元素进行显示
     */
    private fun startNextIf() {
        if (queue.isEmpty()) return
        queue.element().apply {
            mDialog = first
            // The delay callback runs when the dialog reaches the head of the queue, not when it
            // is pushed.
            LMmanagerApplication.getHandler().postDelayed({ mDialog?.show() }, second?.invoke().safe())
        }
    }

    private fun removeTopTask() {
        queue.poll()
    }

    private fun nextTask() {
        removeTopTask()
        startNextIf()
    }

    /**
     * 清空对象
     */
    fun clear() {
        queue.clear()
        // The dismiss listener is detached first, so no late nextTask touches dialogs pushed afterwards.
        mDialog?.setOnDismissListener(null)
        mDialog?.dismiss()
        mDialog = null
    }

}
