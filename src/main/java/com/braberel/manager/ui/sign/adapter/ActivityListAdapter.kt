/*
 * Fills each sign-in row from an ActivityBean for the search page: activity name, participant
 * name, sign-in time and a round avatar. A sign-off tag is shown only when signType is "1". Null
 * text fields are shown as empty strings.
 */
package com.braberel.manager.ui.sign.adapter

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.braberel.manager.R
import com.braberel.manager.core.extension.gone
import com.braberel.manager.core.extension.visible
import com.braberel.manager.ui.sign.bean.ActivityBean
import jp.wasabeef.glide.transformations.CropCircleTransformation
import kotlinx.android.synthetic.main.layout_sign_list_item.view.*

class ActivityListAdapter : BaseQuickAdapter<ActivityBean>(R.layout.layout_sign_list_item, null) {
    override fun convert(holder: BaseViewHolder, bean: ActivityBean) {
        holder.itemView.apply {
            active_name.text = bean.activityName ?: ""
            pater.text = bean.joinUserName ?: ""
            last_sign_time.text = bean.signInTime ?: ""
            // The same settings icon is used as the placeholder and the error image, and the
            // loaded image is cropped to a circle.
            Glide.with(context).load(bean.joinUserImgUrl)
                .error(R.drawable.setting_icon)
                .placeholder(R.drawable.setting_icon)
                .bitmapTransform(CropCircleTransformation(context)).into(pater_img)
            // Only the exact string "1" shows the tag. The else branch is needed because recycled
            // rows may still show the tag from an earlier binding.
            if(bean.signType=="1"){
                tv_sign_off.visible()
            }else{
                tv_sign_off.gone()
            }
        }
    }
}
