/*
 * Shows the read-only details of one item-out record. The list fragment puts the bean into the
 * intent, and setContent fills the views from it right away and keeps its goodsOutId. refresh then
 * asks ItemOutService for the same record by that id and redraws the views. setupViews is the one
 * place that writes the text fields and rebuilds the thumbnail strip of up to four images, and
 * each thumbnail opens DisplayActivity at its own index.
 */
package com.braberel.manager.ui.itemout

import android.content.Intent
import android.util.TypedValue
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper
import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.bean.BaseResp
import cn.com.uama.retrofitmanager.rx.ErrorConsumer

import com.bumptech.glide.Glide
import com.braberel.manager.R
import com.braberel.manager.app.BaseTitleLoadViewActivity
import com.braberel.manager.core.extension.gone
import com.braberel.manager.core.extension.visible
import com.braberel.manager.ui.itemout.api.ItemOutService
import com.braberel.manager.ui.itemout.bean.ItemOutBean
import com.braberel.manager.ui.query.DisplayActivity
import com.braberel.manager.uitls.CustomToast
import com.braberel.manager.uitls.UIHelper

class ItemOutDetailActivity : BaseTitleLoadViewActivity() {

    companion object {
        private const val EXTRA_BEAN = "bean"

        /**
         * Serializes the bean under EXTRA_BEAN, which is the key setContent reads back.
         */
        fun start(fragment: ItemOutListFragment, bean: ItemOutBean) {
            val intent = Intent(fragment.context, ItemOutDetailActivity::class.java)
            intent.putExtra(EXTRA_BEAN, bean)
            UIHelper.jump(fragment, intent)
        }
    }

    /**
     * Set by setContent; if it is still null, refresh sends an empty goodsOutId.
     */
    private var id: String? = null
    private val apiService: ItemOutService by lazy { RetrofitManager.createService(ItemOutService::class.java) }


    override fun getTitleString(): String = getString(R.string.item_out_detail_title)

    override fun getLayoutResId(): Int = R.layout.item_out_activity_detail

    override fun setContent() {
        // Without a serializable ItemOutBean in the intent, the screen stays empty and id stays
        // null.
        val bean = intent.getSerializableExtra(EXTRA_BEAN) as? ItemOutBean ?: return
        id = bean.goodsOutId
        setupViews(bean)
    }

    override fun refresh() {
        showLoading()

        val map = hashMapOf("goodsOutId" to (id ?: ""))
        // Responses with null data are dropped by the filter, so the views keep their earlier
        // content; misLoading runs after both success and error.
        apiService.getItemOutDetail(map)
                .compose(AdvancedRetrofitHelper.rxObservableTransformer(this))
                .filter { it.data != null }
                .map { it.data }
                .doAfterTerminate { misLoading() }
                .subscribe({ bean ->
                    setupViews(bean)
                }, object : ErrorConsumer() {
                    override fun onError(baseResp: BaseResp?) {
                        CustomToast.makeNetErrorToast(mContext, baseResp?.msg)
                    }
                })
    }

    private fun setupViews(itemOutBean: ItemOutBean) {
        findViewById<TextView>(R.id.dormView).text = itemOutBean.roomAddress ?: ""
        findViewById<TextView>(R.id.nameView).text = itemOutBean.ownerName ?: ""
        findViewById<TextView>(R.id.registerItemView).text = itemOutBean.goods ?: ""
        findViewById<TextView>(R.id.registerTimeView).text = itemOutBean.passTime ?: ""
        // A null or empty remark shows the default remark string instead of a blank line.
        findViewById<TextView>(R.id.remarkView).text = itemOutBean.remark?.takeUnless { it.isEmpty() } ?: getString(R.string.item_out_detail_default_remark)

        // Only the first four URLs are kept, and this capped list is also the one passed to the
        // viewer.
        val picUrls = (itemOutBean.imageUrls ?: listOf()).take(4)
        // With no URLs the strip is hidden and no thumbnails are built.
        if (picUrls.isEmpty()) {
            findViewById<LinearLayout>(R.id.picsLayout).gone()
            return
        }
        findViewById<LinearLayout>(R.id.picsLayout).visible()
        // refresh calls setupViews again after setContent has already built thumbnails, so old
        // views are cleared first to stop them piling up.
        findViewById<LinearLayout>(R.id.picsLayout).removeAllViews()

        // The 22dp gap between thumbnails, converted to pixels.
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 22f, resources.displayMetrics).toInt()

        val dp = resources.getDimensionPixelSize(R.dimen.margin_large)
        // Four squares plus three gaps fill the screen width minus margin_large on each side. For
        // example, width 1080, margin 48 and gap 66 give (1080-96-198)/4 = 196 px, with integer
        // division dropping any remainder.
        val itemSize = (resources.displayMetrics.widthPixels - dp * 2 - padding * 3) / 4

        picUrls.forEachIndexed { index, s ->
            val img = ImageView(this)
            val lp = LinearLayout.LayoutParams(itemSize, itemSize)
            // Only thumbnails after the first get a left gap, which matches the three gaps counted
            // in itemSize.
            if (index > 0) lp.leftMargin = padding
            img.layoutParams = lp
            findViewById<LinearLayout>(R.id.picsLayout).addView(img)

            // The placeholder shows while loading and also when the load fails.
            Glide.with(this)
                    .load(s)
                    .placeholder(R.drawable.item_out_no_pic_placeholder)
                    .error(R.drawable.item_out_no_pic_placeholder)
                    .centerCrop()
                    .into(img)
            img.setOnClickListener {
                // index is the tapped position within the same capped list.
                DisplayActivity.start(this, index, picUrls)
            }
        }
    }
}
