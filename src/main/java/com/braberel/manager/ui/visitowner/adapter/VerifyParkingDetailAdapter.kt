/*
 * Renders each parking space as a numbered card holding its address and a nested list of plates.
 * When showAddBtn is set, only the first card carries an add button, and a tap on it goes to the
 * listener from setOnAddBtnListener.
 */
package com.braberel.manager.ui.visitowner.adapter

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.braberel.manager.R
import com.braberel.manager.app.BaseBindingAdapter
import com.braberel.manager.databinding.ItemParkingAndCarInfoDetailLayoutBinding
import com.braberel.manager.ui.visitowner.bean.ParkingAndCarInfoBean
import com.belvabex.common.utils.clickWithTrigger
import com.belvabex.common.utils.safe

/**
 * 车位及对应车牌号详情适配器
 */
class VerifyParkingDetailAdapter(var showAddBtn: Boolean = false) :
    BaseBindingAdapter<ParkingAndCarInfoBean, ItemParkingAndCarInfoDetailLayoutBinding>(R.layout.item_parking_and_car_info_detail_layout, null) {

    override fun convert(
        holder: BaseDataBindingHolder<ItemParkingAndCarInfoDetailLayoutBinding>?,
        item: ParkingAndCarInfoBean
    ) {
        holder?.bind?.let {
            // showAddBtn is only read here during binding, so changing it takes effect after the
            // rows are rebound.
            it.tvAddButton.visibility = if (showAddBtn && holder.adapterPosition == 0) {
                View.VISIBLE
            } else {
                View.GONE
            }

            // Titles count from one, so the second card reads 车位2及关联车牌号.
            it.tvTitle.text = "车位${holder.adapterPosition + 1}及关联车牌号"
            it.tvParkingAddress.text = if (item.carHousing.safe().isEmpty()) {
                "暂无"
            } else {
                item.carHousing
            }
            it.tvParkingAddress.setTextColor(
                if (item.carHousing.safe().isEmpty()) {
                    ContextCompat.getColor(mContext, R.color.text_hint)
                } else {
                    ContextCompat.getColor(mContext, R.color.text_normal)
                }
            )

            // A new layout manager and child adapter are built on every bind. A space with no
            // plates gets a one-item list holding an empty string, which the child adapter shows
            // as 暂无.
            it.rvCarList.layoutManager = LinearLayoutManager(mContext)
            val adapter = VerifyCarNumberDetailAdapter()
            it.rvCarList.adapter = adapter
            adapter.setNewData(if (item.carNums.isNullOrEmpty()) mutableListOf("") else item.carNums)

            it.tvAddButton.clickWithTrigger {
                mListener?.invoke()
            }
        }
    }

    private var mListener: (() -> Unit)? = null

    fun setOnAddBtnListener(listener: (() -> Unit)?) {
        mListener = listener
    }

}
