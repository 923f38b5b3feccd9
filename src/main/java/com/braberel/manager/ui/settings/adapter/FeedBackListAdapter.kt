/*
 * Binds each FeedBackListBean to an item_myfeedback row. It shows the time, shows the content with
 * the span from its first to its last '#' tinted blue, and shows a reply block only when reply
 * text exists.
 */
package com.braberel.manager.ui.settings.adapter

import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.braberel.manager.R
import com.braberel.manager.ui.settings.bean.FeedBackListBean

class FeedBackListAdapter : BaseQuickAdapter<FeedBackListBean>(R.layout.item_myfeedback, null) {
    override fun convert(helper: BaseViewHolder?, bean: FeedBackListBean?) {
        helper?.setText(R.id.feedbackLv_intime, bean!!.intime)
        val content: String = bean!!.content
        val ssb = SpannableString(content)
        // Tinting needs at least two '#' marks. For example, "#Tag# hi" has its first at index 0
        // and its last at 4, so the span covers [0, 5), the whole "#Tag#". With more marks, the
        // span runs to the last one.
        if (content.indexOf("#") >= 0
                && content.indexOf("#") != content.lastIndexOf("#")) {
            ssb.setSpan(ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.main_tint_blue))
                    , content.indexOf("#"), content.lastIndexOf("#") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        helper?.setText(R.id.feedback_content, ssb)

        if (TextUtils.isEmpty(bean.replyContent)) {
            helper?.setVisible(R.id.feedback_answer_layout, false)
        } else {
            helper?.setVisible(R.id.feedback_answer_layout, true)
            helper?.setText(R.id.feedbackLv_replyContent, bean.replyContent)
            helper?.setText(R.id.feedbacklv_replyTime, bean.replyTime)
        }
    }
}
