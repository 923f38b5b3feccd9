/*
 * Binds each row of a selection list to its bean and marks the row's text as selected when the
 * item's type equals the value last given to setDataType.
 */
package com.braberel.manager.widget.adapter

import com.braberel.manager.R
import com.braberel.manager.app.BaseBindingAdapter
import com.braberel.manager.databinding.ItemNormalBottomSelectBinding
import com.braberel.manager.model.bean.NormalBottomSelectBean

class NormalBottomSelectAdapter :
    BaseBindingAdapter<NormalBottomSelectBean, ItemNormalBottomSelectBinding>(R.layout.item_normal_bottom_select, null) {
    /**
     * Starting at -1, no row is selected unless an item's type is also -1.
     */
    private var dataType: Int = -1


    override fun convert(
        holder: BaseDataBindingHolder<ItemNormalBottomSelectBinding>?,
        item: NormalBottomSelectBean
    ) {
        holder?.bind?.apply {
            tvContent.let {
                it.isSelected = item.type == dataType
            }
            setBean(item)
            executePendingBindings()
        }
    }

    /**
     * Only stores the value, so rows already bound keep their old selection state until they are
     * bound again.
     */
    fun setDataType( dataType:Int){
        this.dataType=dataType
    }

}
