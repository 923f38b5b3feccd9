/*
 * Binds each inspection record row: its time, objection text, type label with signed score,
 * history tag, photo grid and description, with each part shown or hidden from the record's
 * fields. Edit and delete are not done here but passed out through two lambdas that the host
 * registers. The row body, any photo and the popup's edit option all call the edit lambda, while
 * delete also passes the row's position. The supervise type stored by setSuperviseType only
 * changes which label heads the objection text.
 */
package com.braberel.manager.ui.supervise.adapter

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.braberel.manager.R
import com.braberel.manager.ui.supervise.bean.RecordBean
import com.braberel.manager.uitls.DisplayUtil
import com.belvabex.common.constant.SuperviseType
import com.belvabex.common.utils.clickWithTrigger
import com.belvabex.common.utils.safe

class RecordListAdapter:BaseQuickAdapter<RecordBean>(R.layout.item_record_list,null) {

    // 编辑记录
    var mEditListener:((RecordBean)->Unit)? = null
    // 删除记录
    var mDeleteListener:((RecordBean, Int)->Unit)? = null

    /**
     * Read only when a row is bound, so changing it later does not relabel rows that are already
     * on screen until they are bound again.
     */
    private var mType = SuperviseType.QUALITY.value

    override fun convert(holder: BaseViewHolder?, bean: RecordBean) {
        holder?.run {
            // 记录时间
            getView<TextView>(R.id.tv_record_time).text = bean.recordTime.safe()
            // 记录异议
            getView<TextView>(R.id.tv_opinion).text = bean.recordIssue.safe()
            getView<TextView>(R.id.tv_opinion_hint).setText(if (SuperviseType.INTERNAL.value == mType) R.string.measure_of_record
                                                             else R.string.opinion_of_record)
            // These three views share one rule: an empty recordIssue hides the label, the text and
            // the divider together.
            getView<TextView>(R.id.tv_opinion_hint).visibility = if (TextUtils.isEmpty(bean.recordIssue)) View.GONE else View.VISIBLE
            getView<TextView>(R.id.tv_opinion).visibility = if (TextUtils.isEmpty(bean.recordIssue)) View.GONE else View.VISIBLE
            getView<View>(R.id.view_line).visibility = if (TextUtils.isEmpty(bean.recordIssue)) View.GONE else View.VISIBLE
            // 标记分数
            val tvScore = getView<TextView>(R.id.tv_score)
            // 记录状态
            val tvRecordType = getView<TextView>(R.id.tv_record_type)
            // 是否有历史更新的记录
            val tvHistoryTag = getView<TextView>(R.id.tv_history_tag)
            // For example, historyType 1 with recordUpdate 0 shows the tag, while recordUpdate 1
            // hides it whatever historyType is.
            tvHistoryTag.visibility = if (bean.historyType == 1 && bean.recordUpdate != 1) View.VISIBLE else View.GONE
            // 记录状态处理
            if (bean.noneIssue == 2) {
                tvRecordType.text = "无问题"
                tvRecordType.setBackgroundResource(R.drawable.shape_none_issue_type_bg)
                tvScore.text = ""
                // A color of 0 has zero alpha, so the empty score is also transparent.
                tvScore.setTextColor(0)
            } else {
                // Types 2 and 3 show no score; type 4 prefixes a plus, so markScore 3 shows "+3"
                // in blue; types 1 and 5 and any unknown value prefix a minus in red.
                when(bean.recordType){
                    // 建议项
                    2 -> {
                        tvRecordType.text = "建议项"
                        tvRecordType.setBackgroundResource(R.drawable.check_result_normal)
                        tvScore.text = ""
                        tvScore.setTextColor(ContextCompat.getColor(mContext, R.color.tx_black))
                    }
                    // 亮点项
                    3 -> {
                        tvRecordType.text = "亮点项"
                        tvRecordType.setBackgroundResource(R.drawable.check_result_normal)
                        tvScore.text = ""
                        tvScore.setTextColor(ContextCompat.getColor(mContext, R.color.tx_black))
                    }
                    // 加分项
                    4 -> {
                        tvRecordType.text = "加分项"
                        tvRecordType.setBackgroundResource(R.drawable.check_result_normal)
                        tvScore.text = "+${bean.markScore}"
                        tvScore.setTextColor(ContextCompat.getColor(mContext, R.color.main_tint_blue))
                    }
                    // 问题项
                    1 -> {
                        tvRecordType.text = "问题项"
                        tvRecordType.setBackgroundResource(R.drawable.shape_deduction_type_bg)
                        tvScore.text = "-${bean.markScore}"
                        tvScore.setTextColor(ContextCompat.getColor(mContext, R.color.common_text_red))
                    }
                    // 减分项
                    5 -> {
                        tvRecordType.text = "减分项"
                        tvRecordType.setBackgroundResource(R.drawable.shape_deduction_type_bg)
                        tvScore.text = "-${bean.markScore}"
                        tvScore.setTextColor(ContextCompat.getColor(mContext, R.color.common_text_red))
                    }
                    // 其他按问题项处理
                    else -> {
                        tvRecordType.text = "问题项"
                        tvRecordType.setBackgroundResource(R.drawable.shape_deduction_type_bg)
                        tvScore.text = "-${bean.markScore}"
                        tvScore.setTextColor(ContextCompat.getColor(mContext, R.color.common_text_red))
                    }
                }
            }
            // 检查项照片信息
            val picList:List<String> = if (TextUtils.isEmpty(bean.picList))
                // Splitting on commas without trimming turns "a.jpg,b.jpg" into two paths.
                emptyList()
            else
                bean.picList!!.split(",")

            // 照片列表处理
            val rvImgList = getView<RecyclerView>(R.id.rv_img_list)
            // A new photo adapter is made on each bind, and tapping any photo opens the record for
            // editing; the tapped position and list are ignored.
            val adapter = RecordPhotoAdapter(picList).apply {
                addOnLookDetailListener { _, _ ->
                    mEditListener?.invoke(bean)
                }
            }
            rvImgList.layoutManager = GridLayoutManager(mContext, 4)
            rvImgList.adapter = adapter
            rvImgList.visibility = if (picList.isEmpty()) View.GONE else View.VISIBLE

            // 记录详情
            val tvRecordDesc = getView<TextView>(R.id.tv_record_desc)
            // Either photos or a description counts as content. With neither, the placeholder text
            // shows in hint color; with photos but no description, the view is hidden.
            val noRecord = picList.isEmpty() && TextUtils.isEmpty(bean.recordDec)
            tvRecordDesc.visibility = if (noRecord || !TextUtils.isEmpty(bean.recordDec)) View.VISIBLE else View.GONE
            tvRecordDesc.text = if (noRecord) "暂无问题" else bean.recordDec.safe()
            tvRecordDesc.setTextColor(
                    if (noRecord) ContextCompat.getColor(mContext, R.color.text_hint)
                    else ContextCompat.getColor(mContext, R.color.text_normal)
            )

            // 更多点击事件
            getView<ImageView>(R.id.iv_more).clickWithTrigger { showPopup(
                    it,
                    { mEditListener?.invoke(bean) },
                    { mDeleteListener?.invoke(bean, holder.layoutPosition)}
            ) }
            // Tapping anywhere else on the row also opens the record for editing.
            itemView.clickWithTrigger { mEditListener?.invoke(bean) }
        }
    }

    /**
     * 编辑记录 监听器
     */
    fun setOnEditRecordListener(listener:(RecordBean)->Unit) {
        mEditListener = listener
    }

    /**
     * 删除记录 监听器
     */
    fun setOnDeleteRecordListener(listener:(RecordBean, position: Int)->Unit) {
        mDeleteListener = listener
    }

    /**
     * Only stores the type and does not refresh rows, so call it before the data is shown.
     */
    fun setSuperviseType(type: Int) {
        mType = type
    }

    /**
     * Builds a new popup on each tap. Each option runs its callback first, then closes the popup.
     */
    private fun showPopup(
            anchor: View,
            onEditListener:(()->Unit)?,
            onDeleteListener:(()->Unit)?) {
        val popupMenu = PopupWindow(mContext)
        val mView = LayoutInflater.from(mContext).inflate(R.layout.popup_edit_view, null)
        mView.findViewById<View>(R.id.edit).clickWithTrigger { onEditListener?.invoke(); popupMenu.dismiss() }
        mView.findViewById<View>(R.id.delete).clickWithTrigger { onDeleteListener?.invoke(); popupMenu.dismiss() }
        popupMenu.contentView = mView
        popupMenu.width = DisplayUtil.dip2px(mContext, 135f)
        popupMenu.height = DisplayUtil.dip2px(mContext, 121f)
        // The background is transparent so only the inflated layout shows.
        popupMenu.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popupMenu.isOutsideTouchable=true
        // The popup is aligned to the anchor's end edge and shifted sideways by the converted 10
        // value.
        popupMenu.showAsDropDown(anchor, DisplayUtil.dip2px(mContext, 10f),0, Gravity.END)
    }
}
