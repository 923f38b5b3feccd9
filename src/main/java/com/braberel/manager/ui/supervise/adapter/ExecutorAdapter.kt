/*
 * Binds each ExecutorBean to an executor row, putting the user name into a width-capped TextView
 * and the execution status text into a second one. convert handles every row, and setMaxWidth
 * recomputes the cap from the app's display width on each bind. The status colour depends on the
 * numeric status field, not on the executeStatus text.
 */
package com.braberel.manager.ui.supervise.adapter

import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.braberel.manager.R
import com.braberel.manager.app.LMmanagerApplication
import com.braberel.manager.ui.supervise.bean.ExecutorBean
import com.braberel.manager.uitls.Utils
import com.belvabex.common.utils.safe

class ExecutorAdapter(data: List<ExecutorBean>?): BaseQuickAdapter<ExecutorBean>(R.layout.item_supervise_executor, data){

    override fun convert(helper: BaseViewHolder?, item: ExecutorBean) {
        helper?.run {
            val executorTv = getView<TextView>(R.id.tv_excutor)
            executorTv.text = item.userName.safe()
            setMaxWidth(executorTv)
            getView<TextView>(R.id.tv_status).run {
                text = item.executeStatus.safe()
                setTextColor(ContextCompat.getColor(mContext,
                        when (item.status) {
                            // Only status 1 gets the gray colour; every other value, including
                            // unexpected ones, falls through to red.
                            1 -> R.color.text_gray
                            else -> R.color.common_text_red
                        }))
            }
        }
    }

    private fun setMaxWidth(tv: TextView) {
        //最大宽度为屏幕宽度的一半减去120dp
        tv.maxWidth = LMmanagerApplication.displayWidth / 2 - Utils.dpToPx(mContext, 120f)
    }
}
