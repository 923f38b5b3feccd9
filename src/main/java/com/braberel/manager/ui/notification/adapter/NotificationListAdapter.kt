/*
 * Binds one notice per list row: it fills the time, title and summary text, shows an unread dot
 * and a to-sign marker from the item's flags, and shows and loads the notice image only when an
 * image URL is present.
 */
package com.braberel.manager.ui.notification.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.braberel.manager.R
import com.braberel.manager.ui.notification.bean.NoticeItemBean

class NotificationListAdapter : BaseQuickAdapter<NoticeItemBean>(R.layout.activity_notification_list_item, null) {

    override fun convert(helper: BaseViewHolder?, item: NoticeItemBean?) {
        helper?.setText(R.id.push_time_tv, item?.intime ?: "")
        helper?.setText(R.id.notice_title_tv, item?.noticeTitle ?: "")
        helper?.setText(R.id.notice_desc_tv, item?.noticeSummary ?: "")
        val noticeImg = helper?.getView<ImageView>(R.id.notice_img)
        val unreadImg = helper?.getView<ImageView>(R.id.unreadImg)
        // Only an isRead of exactly 0 counts as unread, so a null item or a null flag compares
        // false and hides the dot.
        val isShowUnreadImg = item?.isRead == 0
        unreadImg?.visibility = if (isShowUnreadImg) View.VISIBLE else View.GONE
        noticeImg?.visibility = if (!TextUtils.isEmpty(item?.imgUrl)) View.VISIBLE else View.GONE
        noticeImg?.let { Glide.with(mContext).load(item?.imgUrl ?: "").into(it) }
        //判断是否显示"待签收"标识
        helper?.setVisible(R.id.needSignView, item?.signStatus == "1")
    }

}
