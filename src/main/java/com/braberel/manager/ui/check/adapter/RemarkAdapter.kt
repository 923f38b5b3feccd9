/*
 * Shows follow-up records with their time, follower and content, plus a four-column grid of that
 * record's photos. Each row creates its own RecordPhotoAdapter. Photo taps are passed on, with the
 * tapped position and a mutable copy of the photo list, to the single listener set through
 * addOnPhotoClickListener.
 */
package com.braberel.manager.ui.check.adapter

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.braberel.manager.R
import com.braberel.manager.ui.check.bean.RemarkBean
import com.braberel.manager.ui.supervise.adapter.RecordPhotoAdapter
import com.belvabex.common.utils.safe

/**
 * Des: 查看备注/跟进记录适配器
 */
class RemarkAdapter : BaseQuickAdapter<RemarkBean>(R.layout.item_remark, null) {

    private var mListener: ((position: Int, photoList: MutableList<String>) -> Unit)? = null

    override fun convert(viewHolder: BaseViewHolder?, remarkBean: RemarkBean) {
        viewHolder?.let {
            // The first row shows the empty spacer and hides the divider line, and every later row
            // does the reverse, so lines appear only between records.
            it.setVisible(R.id.view_empty, it.layoutPosition == 0)
            it.setVisible(R.id.view_line, it.layoutPosition != 0)

            // 时间
            it.setText(R.id.tv_time, remarkBean.addTime.safe())
            it.setText(R.id.tv_supervise_title, "跟进人：${remarkBean.follower.safe()}")
            it.setText(R.id.tv_content, remarkBean.problemRemark.safe())

            val recyclerRemarkPhoto = it.getView<RecyclerView>(R.id.recycler)
            // A new layout manager and photo adapter are made on every bind, so a recycled row
            // never shows the previous record's photos.
            recyclerRemarkPhoto.layoutManager = GridLayoutManager(mContext, 4)
            val adapter = RecordPhotoAdapter(remarkBean.remarkPicUrl)
            adapter.addOnLookDetailListener { position, photoList ->
                mListener?.invoke(position, photoList.toMutableList())
            }
            recyclerRemarkPhoto.adapter = adapter
        }
    }

    fun addOnPhotoClickListener(listener: ((position: Int, photoList: MutableList<String>) -> Unit)?) {
        mListener = listener
    }
}
