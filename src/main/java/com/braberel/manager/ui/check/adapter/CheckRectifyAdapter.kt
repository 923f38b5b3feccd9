/*
 * Binds one rectification problem per row: its fields, a severity label and colour, two photo
 * grids, and the action buttons that fit the row's status. A local database lookup tells whether
 * the row's result is still waiting to be uploaded, and that decides which buttons show. The
 * isLvZhongDeal flag picks between two button layouts and labels. Button taps are passed to
 * callbacks that the host registers through the add… methods, each of which holds one listener at
 * a time.
 */
package com.braberel.manager.ui.check.adapter

import android.text.TextUtils
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.braberel.manager.R
import com.braberel.manager.app.LMmanagerApplication
import com.braberel.manager.dbuitls.db.sqlite.Selector
import com.braberel.manager.ui.check.bean.CheckRectifyProblemBean
import com.braberel.manager.ui.check.bean.ToUploadCheckBean
import com.braberel.manager.ui.query.DisplayActivity
import com.braberel.manager.ui.supervise.adapter.RecordPhotoAdapter
import com.belvabex.common.utils.clickWithTrigger
import com.belvabex.common.utils.safe

class CheckRectifyAdapter : BaseQuickAdapter<CheckRectifyProblemBean>(R.layout.item_check_rectify, null) {
    /**
     * Each listener slot holds one callback, and registering again replaces it; a null slot makes
     * the matching tap do nothing.
     */
    private var mLookRemarkListener: ((item: CheckRectifyProblemBean, isLvZhong: Boolean) -> Unit)? = null
    private var mRefuseOperationListener: ((position: Int, item: CheckRectifyProblemBean) -> Unit)? = null
    private var mNoneOperationListener: ((position: Int, item: CheckRectifyProblemBean) -> Unit)? = null
    private var mSureCompleteListener: ((position: Int, item: CheckRectifyProblemBean, isLvZhong: Boolean) -> Unit)? = null
    private var mUploadListener: ((item: CheckRectifyProblemBean) -> Unit)? = null

    /**
     * Runs for every bind, including recycled rows, so each view's text and visibility is set
     * again here rather than assumed from an earlier bind.
     */
    override fun convert(viewHolder: BaseViewHolder?, checkRectifyProblemBean: CheckRectifyProblemBean) {
        if (viewHolder == null) return
                viewHolder.setText(R.id.tv_problemPosition, checkRectifyProblemBean.problemPosition)
        viewHolder.setText(com.braberel.manager.R.id.tv_taskCategory, checkRectifyProblemBean.taskCategory)
        viewHolder.setText(R.id.tv_partitionName, checkRectifyProblemBean.partitionName)
        // The partition label and its value are hidden together when the name is null or empty, so
        // no bare label is left behind.
        viewHolder.setVisible(R.id.tv_partitionLable, !TextUtils.isEmpty(checkRectifyProblemBean.partitionName))
        viewHolder.setVisible(R.id.tv_partitionName, !TextUtils.isEmpty(checkRectifyProblemBean.partitionName))
        val mSeverityLevel = viewHolder.getView<TextView>(R.id.tv_severity_level)
        mSeverityLevel.text = getLevelString(checkRectifyProblemBean.severityLevel.safe())
        // The level string and colour both read severityLevel; for example "3" shows as "3级" in
        // the level-3 colour.
        mSeverityLevel.setTextColor(ContextCompat.getColor(mContext, getLevelColor(checkRectifyProblemBean.severityLevel.safe())))
        val mStatusName = viewHolder.getView<TextView>(R.id.tv_statusName)
        mStatusName.text = checkRectifyProblemBean.statusName
        // Only status "2" gets the blue tint; every other status, including null, is gray.
        mStatusName.setTextColor(ContextCompat.getColor(mContext, if ("2" == checkRectifyProblemBean.status) R.color.main_tint_blue else R.color.text_gray))

        viewHolder.setText(R.id.tv_description, checkRectifyProblemBean.description)
        val mProblemPics = viewHolder.getView<RecyclerView>(R.id.rv_pic_list)
        // A new four-column layout manager and adapter are attached on every bind, so a recycled
        // row never shows another row's photos.
        mProblemPics.layoutManager = GridLayoutManager(mContext, 4)
        // problemPicUrl takes priority; otherwise problemPicString is split on commas, so
        // "a.jpg,b.jpg" gives two entries; with neither present the grid gets an empty list.
        var problemPics: List<String>? = null
        if ((checkRectifyProblemBean.problemPicUrl == null || checkRectifyProblemBean.problemPicUrl!!.isEmpty()) && TextUtils.isEmpty(checkRectifyProblemBean.problemPicString)) {
            problemPics = emptyList()
        } else if (!TextUtils.isEmpty(checkRectifyProblemBean.problemPicString)) {
            problemPics = checkRectifyProblemBean.problemPicString?.split(",")
        }
        // This runs after the string branch, so a non-empty URL list replaces any list split from
        // the string.
        if (checkRectifyProblemBean.problemPicUrl != null && checkRectifyProblemBean.problemPicUrl!!.isNotEmpty()) {
            problemPics = checkRectifyProblemBean.problemPicUrl
        }
        val mRecordPhotoAdapter = RecordPhotoAdapter(problemPics)
        // Tapping a thumbnail opens the full-screen viewer at that index within the same photo
        // list.
        mRecordPhotoAdapter.addOnLookDetailListener { position, pics ->
            DisplayActivity.start(mContext, position, pics)
        }
        mProblemPics.adapter = mRecordPhotoAdapter
        viewHolder.setText(R.id.tv_rectifyBasis, checkRectifyProblemBean.rectifyBasis.safe())
        viewHolder.setVisible(R.id.tv_rectifyBasis, !TextUtils.isEmpty(checkRectifyProblemBean.rectifyBasis))
        viewHolder.setVisible(R.id.tv_rectifyBasis_lable, !TextUtils.isEmpty(checkRectifyProblemBean.rectifyBasis))
        viewHolder.setVisible(R.id.view_line_2, !TextUtils.isEmpty(checkRectifyProblemBean.rectifyBasis))
        viewHolder.setText(R.id.tv_rectifyOpinion, checkRectifyProblemBean.rectifyOpinion.safe())

        viewHolder.setVisible(R.id.tv_rectifyOpinion, !TextUtils.isEmpty(checkRectifyProblemBean.rectifyOpinion))
        viewHolder.setVisible(R.id.tv_rectifyOpinion_lable, !TextUtils.isEmpty(checkRectifyProblemBean.rectifyOpinion))
        viewHolder.setVisible(R.id.view_line_3, !TextUtils.isEmpty(checkRectifyProblemBean.rectifyOpinion))

        // The result hint, the result text, the result photos and their divider all show only when
        // problemIsDone() is true.
        viewHolder.setVisible(R.id.tv_rectify_result_hint, checkRectifyProblemBean.problemIsDone())
        viewHolder.setVisible(R.id.tv_rectify_result, checkRectifyProblemBean.problemIsDone())
        viewHolder.setVisible(R.id.rv_pic_result_list, checkRectifyProblemBean.problemIsDone())
        viewHolder.setVisible(R.id.view_line_4, checkRectifyProblemBean.problemIsDone())
        viewHolder.setText(R.id.tv_rectify_result, checkRectifyProblemBean.dealResult.safe())
        val mResultPics = viewHolder.getView<RecyclerView>(R.id.rv_pic_result_list)
        mResultPics.layoutManager = GridLayoutManager(mContext, 4)
        val mResultPhotoAdapter = RecordPhotoAdapter(checkRectifyProblemBean.resultPicUrl)
        mResultPhotoAdapter.addOnLookDetailListener { position, pics -> DisplayActivity.start(mContext, position, pics) }
        mResultPics.adapter = mResultPhotoAdapter
        // whether this problem's result is stored locally and still waiting to be uploaded
        val upLoadRectifyProblem = LMmanagerApplication.dbUtils.findFirst<ToUploadCheckBean>(Selector.from(ToUploadCheckBean::class.java).where("resultId", "=", checkRectifyProblemBean.resultId)) != null
        // In isLvZhongDeal mode, only status "13" rows get actions; any other status shows the
        // details label and hides all four buttons.
        if (isLvZhongDeal) {
            viewHolder.setText(R.id.btn_sure_complete, "验证通过")
            if ("13" == checkRectifyProblemBean.status) {
                viewHolder.setText(R.id.tv_look_remark, "查看备注")
                // A row whose result is queued locally shows only the upload button; the decision
                // buttons return once the queued entry is gone.
                viewHolder.setVisible(R.id.btn_none, !upLoadRectifyProblem)
                viewHolder.setVisible(R.id.btn_sure_complete, !upLoadRectifyProblem)
                viewHolder.setVisible(R.id.btn_refuse, !upLoadRectifyProblem)
                viewHolder.setVisible(R.id.btn_upload_result, upLoadRectifyProblem)
            } else {
                viewHolder.setText(R.id.tv_look_remark, "查看详情")
                viewHolder.setVisible(R.id.btn_none, false)
                viewHolder.setVisible(R.id.btn_sure_complete, false)
                viewHolder.setVisible(R.id.btn_refuse, false)
                viewHolder.setVisible(R.id.btn_upload_result, false)
            }
        } else {
            // Outside isLvZhongDeal mode, the refuse button is always hidden, and the other
            // buttons appear only for status "1".
            viewHolder.setText(R.id.btn_sure_complete, "确认完成")
            viewHolder.setText(R.id.tv_look_remark, "查看备注")
            viewHolder.setVisible(R.id.btn_none, "1" == checkRectifyProblemBean.status && !upLoadRectifyProblem)
            viewHolder.setVisible(R.id.btn_sure_complete, "1" == checkRectifyProblemBean.status && !upLoadRectifyProblem)
            viewHolder.setVisible(R.id.btn_refuse, false)
            viewHolder.setVisible(R.id.btn_upload_result, "1" == checkRectifyProblemBean.status && upLoadRectifyProblem)
        }
        // The callback is built at bind time, so it reads the item of the current bind but reads
        // isLvZhongDeal at tap time.
        viewHolder.getView<TextView>(R.id.tv_look_remark).clickWithTrigger {
                        if (mLookRemarkListener != null) {
                // The flag is true only when the row shows the details label, that is,
                // isLvZhongDeal rows whose status is not "13".
                val isLvZhong = isLvZhongDeal && "13" != checkRectifyProblemBean.status
                mLookRemarkListener!!.invoke(checkRectifyProblemBean, isLvZhong)
            }
        }

        viewHolder.getView<TextView>(R.id.btn_refuse).clickWithTrigger {
            // layoutPosition is read when the tap happens, not at bind time, so it follows any
            // later shift in the list.
            mRefuseOperationListener?.invoke(viewHolder.layoutPosition,checkRectifyProblemBean)
        }

        viewHolder.getView<TextView>(R.id.btn_none).clickWithTrigger {
                mNoneOperationListener?.invoke(viewHolder.layoutPosition,checkRectifyProblemBean)
        }

        viewHolder.getView<TextView>(R.id.btn_sure_complete).clickWithTrigger {
            if (mSureCompleteListener != null) {
                // In isLvZhongDeal mode this button only shows for status "13", so the flag is
                // true whenever the button is tapped in that mode.
                val isLvZhong = isLvZhongDeal && "13" == checkRectifyProblemBean.status
                mSureCompleteListener!!.invoke(viewHolder.layoutPosition,checkRectifyProblemBean, isLvZhong)
            }
        }


        viewHolder.getView<TextView>(R.id.btn_upload_result).clickWithTrigger {
            mUploadListener?.invoke(checkRectifyProblemBean)
        }
    }

    /**
     * Only rows bound after this call pick up the new mode; nothing here calls
     * notifyDataSetChanged.
     */
    fun setIsLvZhongDeal(status: Boolean) {
        isLvZhongDeal = status
    }

    fun addOnLookRemarkListener(listener: (item: CheckRectifyProblemBean, isLvZhong: Boolean) -> Unit) {
        mLookRemarkListener = listener
    }

    fun addOnRefuseOperationListener(listener: (position: Int, item: CheckRectifyProblemBean) -> Unit) {
        mRefuseOperationListener = listener
    }

    fun addOnNoneOperationListener(listener: (position: Int, item: CheckRectifyProblemBean) -> Unit) {
        mNoneOperationListener = listener
    }

    fun addOnSureCompleteListener(listener: (position:Int,item: CheckRectifyProblemBean, isLvZhong: Boolean) -> Unit) {
        mSureCompleteListener = listener
    }

    fun addOnUploadListener(listener:(item:CheckRectifyProblemBean)->Unit){
                this.mUploadListener = listener
    }

    private fun getLevelString(level: String): String {
                return level + "级"
    }

    private var isLvZhongDeal = false
    /**
     * Levels "2" to "5" each have their own colour; any other value, including "1" or an empty
     * string, falls back to green.
     */
    private fun getLevelColor(s: String): Int {
                when (s) {
            "2" -> return R.color.main_tint_blue
            "3" -> return R.color.common_severity_level_3
            "4" -> return R.color.common_severity_level
            "5" -> return R.color.common_text_red
        }
        return R.color.common_green
    }

}
