/*
 * Shows a list of image paths as tiles, each loaded by Glide with a center crop and rounded
 * corners, and with the same placeholder while loading and on failure. Tapping a tile gives the
 * single registered listener that tile's position and the adapter's full data list.
 */
package com.braberel.manager.ui.supervise.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.braberel.manager.R
import com.braberel.manager.uitls.DisplayUtil
import com.belvabex.common.utils.clickWithTrigger
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class RecordPhotoAdapter(data: List<String>?):BaseQuickAdapter<String>(R.layout.item_record_show_photo,data) {

    /**
     * Only one listener is kept; each call to addOnLookDetailListener replaces the previous one.
     */
    private var mListener:((position: Int, list: List<String>)->Unit)? = null

    override fun convert(viewHodler: BaseViewHolder?, path: String) {
            viewHodler?.run {
                Glide.with(mContext).load(path).asBitmap()
                        .transform(CenterCrop(mContext),
                                RoundedCornersTransformation(mContext, DisplayUtil.dip2px(mContext, 4f), 0))
                        .placeholder(R.drawable.img_placeholder)
                        .error(R.drawable.img_placeholder)
                        .into(getView<ImageView>(R.id.iv_pic))
                itemView.clickWithTrigger {
                    // The position is read at tap time, so it matches the tile's current place in
                    // the list.
                    mListener?.invoke(viewHodler.layoutPosition, this@RecordPhotoAdapter.data)
                }
            }
    }

    fun addOnLookDetailListener(listener:(position: Int, list: List<String>)->Unit) {
        mListener = listener
    }
}
