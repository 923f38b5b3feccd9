/*
 * Lists standards marked as not involved, each row showing one shared category title, the score,
 * the content and a key-point badge. Its button hands the standard and its current row position to
 * the listener set by setOnSwitchStandardListener, to turn it into a required item.
 */
package com.braberel.manager.ui.supervise.adapter

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.braberel.manager.R
import com.braberel.manager.ui.supervise.bean.StandardBean
import com.belvabex.common.utils.clickWithTrigger
import com.belvabex.common.utils.formatDecimal
import com.belvabex.common.utils.safe

class UninvolvedAdapter : BaseQuickAdapter<StandardBean>(R.layout.item_uninvolved,null) {

    private var mListener: ((StandardBean,Int) -> Unit)? = null
    private var mTitle:String = ""

    override fun convert(holder: BaseViewHolder?, bean: StandardBean){
        holder ?: return

        holder.getView<TextView>(R.id.tv_supervise_cate_name)
                .text=mTitle

        // A null or empty score goes through safe("0.0"); any other score is parsed with toFloat
        // and shown through formatDecimal(2, false), so text that is not a number throws.
        holder.getView<TextView>(R.id.tv_standard_score)
                .text= if (TextUtils.isEmpty(bean.score)) bean.score.safe("0.0") else
            bean.score.safe("0").toFloat().formatDecimal(2, false)
        holder.getView<TextView>(R.id.tv_standard_content)
                .text=bean.content.safe()

        // The badge shows only when keyPoint resolves to 1.
        holder.getView<TextView>(R.id.tv_keypoint)
                .visibility = if(bean.keyPoint.safe() == 1) View.VISIBLE else View.GONE

        //转为必查项
        holder.getView<TextView>(R.id.tv_switch_to_require).clickWithTrigger {
            // layoutPosition is read on tap, so it reflects the row's current place in the list
            // and not its place when bound.
            mListener?.invoke(bean ,holder.layoutPosition)
        }
    }

    fun setOnSwitchStandardListener(listener: ((StandardBean,Int) -> Unit)?) {
        mListener = listener
    }

    fun setItemTitle(title:String){
        mTitle=title
        // The title is read only in convert, so every row must be rebound or visible rows keep the
        // old title.
        notifyDataSetChanged()
    }

}
