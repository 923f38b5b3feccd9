/*
 * Shows one uploaded picture as a rounded thumbnail, with an optional cover overlay that carries a
 * total-count label. setImageView loads the path through Glide and updates both overlay parts in
 * the same call.
 */
package com.braberel.manager.view

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.braberel.manager.R
import com.braberel.manager.uitls.DisplayUtil
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class UploadShowPictureView : LinearLayout {
    private var mPictureView: ImageView? = null
    private var mCoverView: View? = null
    private var mTotalView: TextView? = null

    constructor(context: Context) : super(context) {
        init(context, null, 0)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs, defStyleAttr)
    }

    private fun init(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        LayoutInflater.from(context).inflate(R.layout.upload_show_picture_layout, this, true)
        mCoverView = findViewById(R.id.cl_cover_info)
        mPictureView = findViewById(R.id.iv_pic)
        mTotalView = findViewById(R.id.tv_total_num)
    }

    fun setImageView(path: String, showCover: Boolean, totalNum: Int) {
        val requestBuilder = Glide.with(context).load(path).asBitmap()
        // CenterCrop runs before the rounding, so the 4 dp corner radius, converted by
        // DisplayUtil, is applied to the cropped image; the margin is 0.
        val transformations = arrayOf<Transformation<Bitmap>>(CenterCrop(context), RoundedCornersTransformation(context, DisplayUtil.dip2px(context, 4F), 0))

        requestBuilder
          .transform(*transformations)
          .placeholder(R.drawable.img_placeholder).error(R.drawable.img_placeholder) //下载失败替换图片
          .into(mPictureView)
        // Only the overlay's visibility depends on showCover.
        mCoverView?.visibility = if (showCover) VISIBLE else GONE
        // The count text is set even when the overlay is hidden; for example, totalNum 5 gives
        // "共5张".
        mTotalView?.text = ("共" + totalNum) + "张"
    }

}
