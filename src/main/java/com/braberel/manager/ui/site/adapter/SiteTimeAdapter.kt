/*
 * Renders one booked time slot per row and chooses how its price appears from a place type stored
 * on the adapter, not on each item. setPointPlaceType stores that type, and convert reads it every
 * time a row binds, so the type should be set before rows are bound. Type 2 shows points, with
 * cash added when there is any. Type 1 shows a fixed zero price. Any other value shows the slot's
 * own price.
 */
package com.braberel.manager.ui.site.adapter

import android.view.View
import com.braberel.manager.R
import com.braberel.manager.app.BaseBindingAdapter
import com.braberel.manager.databinding.ItemSiteTimeLayoutBinding
import com.braberel.manager.ui.site.bean.SiteDetailBean
import com.belvabex.common.utils.safe

class SiteTimeAdapter: BaseBindingAdapter<SiteDetailBean, ItemSiteTimeLayoutBinding>(R.layout.item_site_time_layout){
    private var clubPointsPlaceType: Int? = null
    override fun convert(holder: BaseDataBindingHolder<ItemSiteTimeLayoutBinding>?, item: SiteDetailBean) {
        holder?.bind?.apply {
                tvStatus.text = "（${item.strTimeStatus}）"
                when {
                    // Each branch sets the visibility of all three price views, so a row's look
                    // depends only on the branch taken.
                    clubPointsPlaceType != null && 2 == clubPointsPlaceType -> {
                        if(safe(item.scheduleClubPoints) > 0) {
                            tvSymbol.visibility = View.GONE
                            tvMoney.visibility = View.GONE
                            tvOtherMoney.visibility = View.VISIBLE
                            // The cash part is parsed as a float. For example, 5 points with
                            // "12.50" shows "权益点数5 + ¥12.50", while "0" drops the cash part.
                            if(safe(safe(item.scheduleClubPrice, "0").toFloatOrNull(), 0f) > 0f){
                                tvOtherMoney.text = "权益点数${safe(item.scheduleClubPoints)} + ¥${safe(item.scheduleClubPrice, "0.00")}"
                            }else{
                                tvOtherMoney.text = "权益点数${safe(item.scheduleClubPoints)}"
                            }
                        }else {
                            tvSymbol.visibility = View.VISIBLE
                            tvMoney.visibility = View.VISIBLE
                            tvOtherMoney.visibility = View.GONE
                            tvMoney.text = safe(item.scheduleClubPrice, "0.00")
                        }

                    }
                    clubPointsPlaceType != null && 1 == clubPointsPlaceType -> {
                        tvMoney.text = "0.00"
                        tvSymbol.visibility = View.VISIBLE
                        tvMoney.visibility = View.VISIBLE
                        tvOtherMoney.visibility = View.GONE
                    }
                    else -> {
                        tvMoney.text = safe(item.schedulePrice, "0.00")
                        tvSymbol.visibility = View.VISIBLE
                        tvMoney.visibility = View.VISIBLE
                        tvOtherMoney.visibility = View.GONE
                    }
                }
                bean = item
                executePendingBindings()
            }
    }

    /**
     * This only stores the value. Rows already shown are not redrawn by this call.
     */
    fun setPointPlaceType(placeType : Int?){
        clubPointsPlaceType = placeType
    }

}
