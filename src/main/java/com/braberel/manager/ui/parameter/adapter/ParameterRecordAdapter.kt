/*
 * Binds each ParameterRecordItemBean to one item_parameter_record row and picks the fields by the
 * bean's type. Type 1 shows the user name, order remark and a status from ReportEnum. Type 2 shows
 * a fixed completed status in gray. Type 3 shows a red or gray status from abnormalCount, and any
 * other type blanks the type and status text. Each row builds its own four-column photo grid, and
 * tapping a photo opens DisplayActivity with the tapped position and the list. Row taps go to the
 * one listener held in mListener.
 */
package com.braberel.manager.ui.parameter.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.braberel.manager.R
import com.braberel.manager.model.bean.ReportEnum
import com.braberel.manager.ui.parameter.bean.ParameterRecordItemBean
import com.braberel.manager.ui.query.DisplayActivity
import com.braberel.manager.ui.supervise.adapter.RecordPhotoAdapter
import com.belvabex.common.utils.clickWithTrigger
import com.belvabex.common.utils.safe

class ParameterRecordAdapter : BaseQuickAdapter<ParameterRecordItemBean>(R.layout.item_parameter_record, null) {
    /**
     * Null until setOnItemClickListener is called, and while null a row click does nothing.
     */
    private var mListener: ((ParameterRecordItemBean) -> Unit)? = null
    override fun convert(helper: BaseViewHolder?, bean: ParameterRecordItemBean) {
        if (helper == null) return
        helper.getView<RecyclerView>(R.id.rv_pics).apply {
            // A new layout manager and photo adapter are made on every bind, so a recycled row
            // never shows the previous bean's pictures.
            layoutManager = GridLayoutManager(mContext, 4)
            val photoAdapter = RecordPhotoAdapter(bean.picList).apply {
                addOnLookDetailListener { position, datas -> DisplayActivity.start(mContext, position, datas) }
            }
            adapter = photoAdapter
            // Null and empty picList both hide the grid, but the adapter is still attached with
            // that list.
            visibility = if (bean.picList.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        Glide.with(mContext).load(bean.headPicName).placeholder(R.drawable.default_avatar)
                .error(R.drawable.default_avatar).into(helper.getView<ImageView>(R.id.iv_user_avatar))
        // Only type 1 shows userName; types 2, 3 and unknown types all show executorName.
        helper.setText(R.id.tv_user_name, if (bean.type == 1) bean.userName else bean.executorName)
        helper.setText(R.id.tv_role_name, bean.roleName)
        helper.setText(R.id.tv_record_time, bean.executorTime)
        helper.getView<TextView>(R.id.tv_content).apply {
            text = if (bean.type == 1) bean.orderRemark else bean.remarks
            // Tests the text just assigned, so a null or empty remark for the chosen type hides
            // the view.
            visibility = if (TextUtils.isEmpty(text)) View.GONE else View.VISIBLE
        }
        val tvStatus = helper.getView<TextView>(R.id.tv_status)
        when (bean.type) {
            1 -> {
                helper.setText(R.id.tv_type, "维修")
                tvStatus.apply {
                    text = ReportEnum.getStatusName(bean.orderStatus.safe())
                    setTextColor(ContextCompat.getColor(mContext, ReportEnum.getStatusColor(bean.orderStatus.safe())))
                }
            }
            2 -> {
                helper.setText(R.id.tv_type, "维保")
                tvStatus.apply {
                    text = "已完成"
                    setTextColor(ContextCompat.getColor(mContext, R.color.parameter_status_gray))
                }
            }
            3 -> {
                helper.setText(R.id.tv_type, "巡检")
                tvStatus.apply {
                    // A count above zero, for example 2, gives the red abnormal label, and a count
                    // of 0 gives the gray no-abnormal label.
                    text = if (bean.abnormalCount.safe() > 0) "发现异常" else "无异常"
                    setTextColor(if (bean.abnormalCount.safe() > 0) ContextCompat.getColor(mContext,
                            R.color.text_red) else ContextCompat.getColor(mContext, R.color.parameter_status_gray))
                }
            }
            else -> {
                // Clears both texts so a recycled row does not keep labels from a bean it showed
                // before.
                helper.setText(R.id.tv_type, "")
                tvStatus.text = ""
            }
        }
        // The lambda captures this row's bean, and mListener is read at click time, so a listener
        // set after binding still receives the click.
        helper.itemView.clickWithTrigger {
            mListener?.invoke(bean)
        }
    }

    /**
     * Passing null removes the current listener.
     */
    fun setOnItemClickListener(listener: ((ParameterRecordItemBean) -> Unit)?) {
        this.mListener = listener
    }
}
