/*
 * Fills each cell of the bottom app grid with the entity's title and icon, plus a tag icon that
 * depends on the shared PageStatus.STATUS. Glide loads the icon and shows the default module icon
 * while loading or when loading fails. In status 0 the tag is hidden. In status 1 the tag shows
 * the "added" icon when the item's code is in topListCodes, and the "add" icon otherwise.
 */
package com.braberel.manager.ui.allapps.adapter

import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.braberel.manager.R
import com.braberel.manager.model.entity.MainModelEntity
import com.braberel.manager.ui.allapps.constant.PageStatus

class AllAppBottomListAdapter() : BaseQuickAdapter<MainModelEntity?>(R.layout.activity_all_apps_listitem,null) {

    /**
     * Must be assigned before any cell binds in status 1, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var topListCodes: Set<String>

    override fun convert(helper: BaseViewHolder?, item: MainModelEntity?) {
        helper?.setText(R.id.main_list_item_text, item?.title ?: "")

        val imageView = helper?.getView<ImageView>(R.id.main_list_item_img)
        val tagImageView = helper?.getView<ImageView>(R.id.main_list_item_tag_img)

        imageView?.let {
            Glide.with(mContext).load(item?.imgUrl ?: "").placeholder(R.drawable.default_module_icon).error(R.drawable.default_module_icon).into(it)
        }

        // Any other STATUS value leaves the tag's visibility and image as the reused holder last
        // had them.
        if(PageStatus.STATUS == 0){
            tagImageView?.visibility = View.GONE
        }else if(PageStatus.STATUS == 1){
            tagImageView?.visibility = View.VISIBLE
            if(topListCodes.contains(item?.code)){
                tagImageView?.setImageResource(R.mipmap.added_icon_allservice)
            }else{
                tagImageView?.setImageResource(R.mipmap.add_icon_allservice)
            }
        }
    }


}
