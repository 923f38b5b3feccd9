/*
 * Shows a list of image slots for picking uploads or for viewing pictures. Outside display mode,
 * setNewData pads the list with empty strings: style 1 keeps exactly maxCount slots, and other
 * styles add one trailing empty add-slot while the list is below maxCount. convert then chooses a
 * camera icon, an add icon or a delete button for each position, and loads every non-empty path
 * with Glide. In display mode, every item is loaded. setDisplayMode removes the empty slots and
 * passes the rest back through setNewData.
 */
package com.braberel.manager.widget.adapter

import android.util.TypedValue
import android.widget.ImageButton
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.braberel.manager.R
import com.braberel.manager.core.extension.gone
import com.braberel.manager.core.extension.visible
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

/**
 * The starting list matches the padding rule: style 2 begins with one empty add-slot, and any
 * other style begins with maxCount empty slots.
 */
class NormalUploadLayoutAdapter(
    private val maxCount: Int,
    private val style: Int,
    private var displayMode: Boolean = false
) :
    BaseQuickAdapter<String>(
        if (style == 2) R.layout.normal_upload_layout_style_delete_recycler_item
        else R.layout.normal_upload_layout_style_normal_recycler_item,
        MutableList<String>(if (style == 2) 1 else maxCount) { "" }) {


    fun setDisplayMode(displayMode: Boolean) {
        this.displayMode = displayMode
        // This still goes through the overridden setNewData. When displayMode is false, the
        // placeholders are added back.
        val newData = mData.filter { it.isNotEmpty() }
        setNewData(newData)
    }

    // Outside display mode, empty strings act as upload placeholder slots.
    override fun setNewData(data: List<String>?) {
        if (displayMode) {
            super.setNewData(data)
        } else {
            val newData =
                MutableList<String>(if (style == 1) maxCount else 0) { "" }
            if (style != 1) {
                newData.addAll(0, data ?: emptyList())
                if (newData.size < maxCount) {
                    newData.add("")
                }
            } else {
                // Paths overwrite slots by index, and any entry at index maxCount or later is
                // dropped.
                data?.withIndex()?.forEach { e ->
                    if (e.index < newData.size) {
                        newData[e.index] = e.value
                    }
                }
            }
            super.setNewData(newData)
        }
    }

    override fun convert(holder: BaseViewHolder, image: String?) {
        val view = holder.itemView.findViewById<ImageView>(R.id.imageView)
        if (!displayMode) {
            if (style == 1) {
                // The first slot gets a different camera icon from the others. A loaded image
                // replaces either icon.
                if (holder.adapterPosition == 0) {
                    view.setImageResource(R.drawable.camare_icon1)
                } else {
                    view.setImageResource(R.drawable.camare_icon2)
                }
            } else {
                val deleteButton = holder.itemView.findViewById<ImageButton>(R.id.button)
                // Only the last position can be the add-slot. An empty value there means the list
                // is not full yet.
                if (holder.adapterPosition == itemCount - 1) {
                    if (image.isNullOrEmpty()) {
                        view.setImageResource(R.drawable.ic_upload_image_add_71dp)
                        deleteButton.gone()
                    } else {
                        // Clears any image left in a reused view before the new image loads.
                        view.setImageDrawable(null)
                        deleteButton.visible()
                    }
                } else {
                    view.setImageDrawable(null)
                    deleteButton.visible()
                }
                // Delete taps are reported through the adapter's child-click listener.
                holder.addOnClickListener(R.id.button)
            }
        }
        if (!image.isNullOrEmpty() || displayMode) {
            val builder = Glide.with(mContext)
                .load(image)
                .centerCrop()
                .error(R.drawable.img_placeholder)
                .thumbnail(0.1f)

            if(style ==  2){
                // Rounds the corners by 4dp converted to pixels, so a density of 2 gives 8px.
                builder.bitmapTransform(
                    CenterCrop(mContext),
                    RoundedCornersTransformation(mContext,
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            4f,
                            mContext.resources.displayMetrics).toInt(),
                        0)
                )
            }
            builder.into(view)
        }
    }
}
