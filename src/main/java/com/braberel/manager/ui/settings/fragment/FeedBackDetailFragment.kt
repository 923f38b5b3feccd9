/*
 * Shows one feedback entry in detail. The host first passes in the id and a FeedbackDetailView.
 * setContent asks that view to load the entry, and the result comes back through fillData, or
 * through erro on error. fillData adds a category label and tints it, shows the reply block only
 * when a reply exists, and fills two image rows through setImages, whose images open
 * DisplayActivity on tap.
 */
package com.braberel.manager.ui.settings.fragment

import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.com.uama.retrofitmanager.bean.SimpleResp
import com.bumptech.glide.Glide
import com.braberel.manager.R
import com.braberel.manager.app.BaseFragment
import com.braberel.manager.core.extension.gone
import com.braberel.manager.core.extension.visible
import com.braberel.manager.ui.query.DisplayActivity
import com.braberel.manager.ui.settings.bean.FeedbackDetailBean
import com.braberel.manager.ui.settings.interfaces.FeedbackDetailView
import com.braberel.manager.uitls.CustomToast

class FeedBackDetailFragment : BaseFragment() {


    /**
     * Both lateinit fields must be set through setFeedbackDetailView and setId before setContent
     * runs, or reading them throws.
     */
    private lateinit var feedbackDetailView: FeedbackDetailView
    private lateinit var activeId: String

    fun setId(activeId: String) {
        this.activeId = activeId
    }

    fun setFeedbackDetailView(feedbackDetailView: FeedbackDetailView) {
        this.feedbackDetailView = feedbackDetailView
    }


    override fun setContent() {
        feedbackDetailView.feedbackDataLoad(activeId)
    }


    /**
     * With null data, only the response message is toasted and the views stay as they were.
     */
    fun fillData(it: SimpleResp<FeedbackDetailBean>) {
        if (it.data != null) {
            val data: FeedbackDetailBean = it.data
            var content = data.content
            // Types "1", "2" and "3" get a label wrapped in '#' marks, which the span below then
            // tints. Any other value leaves the content without a label, and it is tinted only if
            // the text itself holds two '#'.
            when (data.adviceTypeDetail) {
                "1" -> content = "#吐槽现有功能# " + content
                "2" -> content = "#需要新功能# " + content
                "3" -> content = "#其他# " + content
            }
            val ssb = SpannableString(content)
            if (content.indexOf("#") >= 0
                    && content.indexOf("#") != content.lastIndexOf("#")) {
                ssb.setSpan(ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.main_tint_blue))
                        , content.indexOf("#"), content.lastIndexOf("#") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            view!!.findViewById<TextView>(R.id.feedback_detail_content).text = ssb
            view!!.findViewById<TextView>(R.id.feedback_detail_intime).text = data.intime

            if (TextUtils.isEmpty(data.replyContent)) {
                view!!.findViewById<LinearLayout>(R.id.feedback_detail_answer_layout).visibility = View.GONE
            } else {
                view!!.findViewById<LinearLayout>(R.id.feedback_detail_answer_layout).visibility = View.VISIBLE
                view!!.findViewById<TextView>(R.id.feedback_detail_replyTime).text = data.replyTime
                view!!.findViewById<TextView>(R.id.feedback_detail_replyContent).text = data.replyContent
            }

            val imageContainer = view!!.findViewById<LinearLayout>(R.id.feedback_detail_imageUrls)
            setImages(imageContainer, data.imageUrls)

            val replyImageContainer = view!!.findViewById<LinearLayout>(R.id.feedback_detail_replyImg)
            setImages(replyImageContainer, data.replyImg)

        } else
            CustomToast.makeToast(mContext, it.msg)
    }


    /**
     * Lays images out as a row of squares sized so four fit with five gaps. For example, a 1080 px
     * wide screen at density 3 gives a 66 px gap and (1080 − 330) / 4 = 187 px sides. A null or
     * empty list hides the container.
     */
    private fun setImages(container: LinearLayout, imageUrls: List<String>?) {
        if (imageUrls == null || imageUrls.isEmpty()) {
            container.gone()
            return
        }
        container.visible()
        // Clearing first keeps a repeated fillData from stacking a second set of images.
        container.removeAllViews()
        val windowWidth = resources.displayMetrics.widthPixels
        val imageMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 22f, resources.displayMetrics).toInt()
        val dimension = (windowWidth - imageMargin * 5) / 4
        for ((index, url) in imageUrls.withIndex()) {
            val image = ImageView(getContext())
            val params = LinearLayout.LayoutParams(dimension, dimension)
            // Only images after the first get a left margin, so the row starts flush.
            if (index > 0) {
                params.leftMargin = imageMargin
            }
            container.addView(image, params)
            Glide.with(mContext)
                    .load(url)
                    .centerCrop()
                    .into(image)

            image.setOnClickListener { DisplayActivity.start(getContext(), index, imageUrls) }

        }
    }

    fun erro(message: String?) {
        CustomToast.makeToast(mContext, message)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_feedback_detail
    }


}
