/*
 * Loads each image URL in the list into the ImageView_image view of an item_image row with Glide.
 */
package com.braberel.manager.ui.settings.adapter

import android.widget.ImageView
import com.bumptech.glide.DrawableRequestBuilder
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.braberel.manager.R

class FeedbackImageAdapter : BaseQuickAdapter<String>(R.layout.item_image, null) {
    override fun convert(baseViewHolder: BaseViewHolder?, imageUrl: String?) {
        // A 10%-size thumbnail shows first and the photo placeholder shows until loading ends;
        // dontAnimate skips the fade-in.
        val drawableTypeRequest: DrawableRequestBuilder<String> = Glide.with(mContext)
                .load(imageUrl)
                .thumbnail(0.1f)
                .dontAnimate()
                .placeholder(R.drawable.ic_photo_black_48dp)
        drawableTypeRequest.into(baseViewHolder!!.getView<ImageView>(R.id.ImageView_image))
    }
}
