/*
 * Binds one illegal parking record per row: its time, a row of square photos, an optional remark,
 * and either the handling result or an add-result button. Photo sizes come from the screen width
 * and margin, which are read lazily. Tapping a photo opens DisplayActivity on that photo within
 * the record's full list.
 */
package com.braberel.manager.ui.query.adapter

import android.widget.ImageView
import android.widget.LinearLayout

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.braberel.manager.R
import com.braberel.manager.core.extension.gone
import com.braberel.manager.core.extension.visible
import com.braberel.manager.ui.query.DisplayActivity
import com.braberel.manager.ui.query.bean.VehicleManagementIllegalParkRecordBean

import kotlinx.android.synthetic.main.vehicle_management_recycler_item_illegal_park_record.view.*

class VehicleManagementIllegalParkRecordAdapter : BaseQuickAdapter<VehicleManagementIllegalParkRecordBean>(R.layout.vehicle_management_recycler_item_illegal_park_record, null) {

    private val screenWidthPixels by lazy { mContext.resources.displayMetrics.widthPixels }
    // With a 1080-pixel screen and a 30-pixel margin, imageSizePixels is (1080 - 150) / 4 = 232
    // pixels.
    private val imageMarginPixels by lazy { mContext.resources.getDimensionPixelSize(R.dimen.margin_large) }
    // Four images per row with five margins around them
    private val imageSizePixels by lazy { (screenWidthPixels - imageMarginPixels * 5) / 4 }

    override fun convert(helper: BaseViewHolder?, item: VehicleManagementIllegalParkRecordBean?) {
        if (item != null) {
            helper?.itemView?.run {
                illegalParkTimeView.text = item.illegalParkTime ?: ""
                // Rows are recycled, so the photos from the record bound before are cleared before
                // this record's photos are added.
                imagesLayout.removeAllViews()
                (item.imageUrls ?: emptyList()).run {
                    forEachIndexed { position, imageUrl ->
                        val imageView = ImageView(mContext)
                        val layoutParams = LinearLayout.LayoutParams(imageSizePixels, imageSizePixels)
                        // Only photos after the first get a left margin, so the spacing falls
                        // between the photos.
                        if (position > 0) layoutParams.leftMargin = imageMarginPixels
                        imagesLayout.addView(imageView, layoutParams)
                        Glide.with(mContext).load(imageUrl).centerCrop().into(imageView)
                        imageView.setOnClickListener {
                            // Inside this run block, this is the URL list, so the viewer gets
                            // every photo of the record along with the tapped index.
                            DisplayActivity.start(mContext, position, this)
                        }
                    }
                }
                if (item.remark.isNullOrEmpty()) {
                    illegalParkRemarkView.gone()
                } else {
                    illegalParkRemarkView.visible()
                    illegalParkRemarkView.text = mContext.getString(R.string.vehicle_management_illegal_park_remark_format, item.remark)
                }
                // With no result yet, the button shows and the text is blanked, because a recycled
                // row may still hold text from another record.
                if (item.handleResult.isNullOrEmpty()) {
                    addHandleResultButton.visible()
                    handleResultView.text = ""
                } else {
                    addHandleResultButton.gone()
                    handleResultView.text = mContext.getString(R.string.vehicle_management_illegal_park_handle_result_format, item.handleResult)
                }
            }
        }
        // The listener is registered on every bind, even for a null item, so taps on the button
        // reach the adapter's child click listener.
        helper?.addOnClickListener(R.id.addHandleResultButton)
    }

}
