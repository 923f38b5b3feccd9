/*
 * Shows object categories, and each row rebuilds a nested list of object views with a picture,
 * name, remaining stock and a +/- counter. The chosen count lives in each bean's selectedNum and
 * is changed in place. After a tap changes it, the adapter calls notifyDataSetChanged, which
 * rebinds every row and so rebuilds the nested views, and then passes the whole data list to the
 * selection listener.
 */
package com.braberel.manager.ui.itemborrowing.adapter

import android.widget.LinearLayout

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.braberel.manager.R
import com.braberel.manager.core.extension.gone
import com.braberel.manager.core.extension.inflate
import com.braberel.manager.core.extension.visible
import com.braberel.manager.ui.itemborrowing.bean.ItemBorrowingObjectBean
import com.braberel.manager.ui.itemborrowing.bean.ItemBorrowingObjectCategoryBean
import com.braberel.manager.ui.query.DisplayActivity
import kotlinx.android.synthetic.main.item_borrowing_object_selection_item.view.*
import kotlinx.android.synthetic.main.item_borrowing_recycler_item_select_objects.view.*

class ItemBorrowingSelectObjectsAdapter :
    BaseQuickAdapter<ItemBorrowingObjectCategoryBean>(R.layout.item_borrowing_recycler_item_select_objects, null) {

    private var onSelectionChangedListener: ((List<ItemBorrowingObjectCategoryBean>) -> Unit)? = null

    fun setOnSelectionChangedListener(listener: (List<ItemBorrowingObjectCategoryBean>) -> Unit) {
        onSelectionChangedListener = listener
    }

    override fun convert(holder: BaseViewHolder, item: ItemBorrowingObjectCategoryBean) {
        holder.itemView.apply {
            categoryNameView.text = item.categoryName

            // A null goodsList leaves the container empty.
            setupObjectsFor(objectsContainer, item.goodsList?: emptyList())
        }
    }

    private fun setupObjectsFor(
        objectsContainer: LinearLayout,
        objects: List<ItemBorrowingObjectBean>
    ) {
        // Rows are recycled, so views from an earlier category are cleared before the current
        // goods are inflated.
        objectsContainer.removeAllViews()
        objects.forEachIndexed { index, bean ->
            val objectItemView =
                objectsContainer.inflate(R.layout.item_borrowing_object_selection_item)
            objectItemView.apply {

                Glide.with(objectsContainer.context)
                    .load(bean.goodsPicture)
                    .centerCrop()
                    .into(objectPicView)

                objectPicView.setOnClickListener {
                    DisplayActivity.start(mContext, 0, listOf(bean.goodsPicture))
                }

                objectNameView.text = bean.goodsName

                // Selection is capped at the remaining stock
                val remainNum = bean.surplusNum?.toIntOrNull() ?: 0
                remainNumView.text =
                    mContext.getString(R.string.item_borrowing_object_remain_num_format, remainNum)
                // A stale selection is clamped here. For example, selectedNum 5 with surplusNum
                // "3" becomes 3, and a null or non-numeric surplusNum makes the cap 0 and clears
                // the selection.
                if (bean.selectedNum > remainNum) {
                    bean.selectedNum = remainNum
                }
                selectedNumView.text = bean.selectedNum.toString()

                if (bean.selectedNum > 0) {
                    hasSelectedGroup.visible()
                    addButton.setBackgroundResource(R.drawable.item_borrowing_select_object_non_zero_add_bg)
                } else {
                    hasSelectedGroup.gone()
                    addButton.setBackgroundResource(R.drawable.item_borrowing_select_object_zero_add_bg)
                }

                addButton.setOnClickListener {
                    // At the cap the tap is ignored, with no refresh and no listener call.
                    if (bean.selectedNum >= remainNum) {
                        return@setOnClickListener
                    }
                    bean.selectedNum += 1
                    notifyDataSetChanged()
                    onSelectionChangedListener?.invoke(data)
                }

                minusButton.setOnClickListener {
                    // The count never goes below 0, but the refresh and the listener call still
                    // happen when it was already 0.
                    if (bean.selectedNum > 0) {
                        bean.selectedNum -= 1
                    }
                    notifyDataSetChanged()
                    onSelectionChangedListener?.invoke(data)
                }
            }

            objectsContainer.addView(objectItemView)
            // The first object keeps the layout's own top margin, and each later one gets
            // margin_normal as its top margin. This runs after addView, so the view holds the
            // LinearLayout's params and the cast succeeds.
            if (index != 0) {
                (objectItemView.layoutParams as LinearLayout.LayoutParams).apply {
                    val margin = mContext.resources.getDimensionPixelSize(R.dimen.margin_normal)
                    setMargins(leftMargin, margin, rightMargin, bottomMargin)
                    objectItemView.layoutParams = this
                }
            }
        }
    }
}
