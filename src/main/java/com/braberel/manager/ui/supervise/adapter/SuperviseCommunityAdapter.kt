/*
 * Binds each community of a supervision task into a row showing its name, a status label and a
 * two-column grid of responsible executors. Status "2", "3" and "4" (completed, voided, expired)
 * render gray with no pointer icon; any other code, null included, reads as pending in red with a
 * pointer. The executor list comes from the bean or, when that is empty, is parsed from its JSON
 * string and written back onto the bean. Row taps go to the listener set through
 * setOnCommunityItemClickListener.
 */
package com.braberel.manager.ui.supervise.adapter

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.braberel.manager.R
import com.braberel.manager.ui.supervise.bean.ExecutorBean
import com.braberel.manager.ui.supervise.bean.SuperviseCommunityBean
import com.belvabex.common.utils.clickWithTrigger

class SuperviseCommunityAdapter(data: List<SuperviseCommunityBean>?) :
        BaseQuickAdapter<SuperviseCommunityBean>(R.layout.item_supervise_community, data) {

    private var mListener: ((SuperviseCommunityBean) -> Unit)? = null
    private var mCompleteListener: ((SuperviseCommunityBean) -> Unit)? = null

    override fun convert(holder: BaseViewHolder?, bean: SuperviseCommunityBean) {
        holder ?: return

        holder.getView<TextView>(R.id.tv_target_name)
                .text = bean.communityName

        val tv_target_status = holder.getView<TextView>(R.id.tv_target_status)
        tv_target_status.text = when (bean.status){
            "2"// 2 =已完成
                -> "已完成"
            "3"// 3 =已作废
                -> "已作废"
            "4"// 4 =已过期
                -> "已过期"
            else// 其他 =待完成
                -> "待完成"
        }

        //2 =已完成 3 =已作废 4 =已过期
        tv_target_status.setTextColor(ContextCompat.getColor(mContext, when (bean.status) {
            "2", "3", "4"-> R.color.text_gray
            else-> R.color.common_text_red
        }))

        // The pointer sits in the end slot, so it follows the text direction; a resource id of 0
        // leaves that slot empty.
        tv_target_status.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                // 2 =已完成 3 =已作废 4 =已过期
                when (bean.status) {
                    "2", "3", "4"-> 0
                    else-> R.drawable.list_pointer2
                }, 0)

        // 责任人列表
        holder.getView<RecyclerView>(R.id.rv_executor_list).apply {
            layoutManager = GridLayoutManager(mContext, 2)
            // Hands touches that land on the executor grid to the row's own view, so the row can
            // still react to them instead of only the inner list.
            setOnTouchListener { _, event -> holder.itemView.onTouchEvent(event) }

            // A null or empty executors list falls back to executorsJson, and a null or empty JSON
            // gives an empty mutable list. The result is stored on the bean, so a later bind of
            // the same bean skips parsing while the list is non-empty.
            bean.executors  = bean.executors?.takeIf { it.isNotEmpty() } ?: let {
                if (bean.executorsJson.isNullOrEmpty()) mutableListOf() else  Gson().fromJson<MutableList<ExecutorBean>>(bean.executorsJson, object : TypeToken<MutableList<ExecutorBean>>() {}.type)
            }
            adapter = ExecutorAdapter(bean.executors)

            // The grid is hidden when neither source yields any executor.
            visibility = if(bean.executors.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

        holder.itemView.clickWithTrigger {
            // The listener is read at tap time, so it can be set after rows are bound.
            mListener?.invoke(bean)
        }
    }

    fun setOnCommunityItemClickListener(listener: ((SuperviseCommunityBean) -> Unit)?) {
        mListener = listener
    }

}
