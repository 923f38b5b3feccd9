/*
 * Binds each LocalAddressBean to an item_address data-binding row and sends taps on the row to one
 * optional callback set through addOnItemClickListener.
 */
package com.braberel.manager.ui.check.adapter

import com.braberel.manager.R
import com.braberel.manager.app.BaseBindingAdapter
import com.braberel.manager.databinding.ItemAddressBinding
import com.braberel.manager.ui.check.bean.LocalAddressBean
import com.belvabex.common.utils.clickWithTrigger

class AddressAdapter : BaseBindingAdapter<LocalAddressBean, ItemAddressBinding>(R.layout.item_address, null) {

    private var mListener: ((LocalAddressBean) -> Unit)? = null
    override fun convert(holder: BaseDataBindingHolder<ItemAddressBinding>?, item: LocalAddressBean) {
        // A null holder or binding skips the row entirely; mListener is read at tap time, so a
        // listener set after binding still fires.
        with(holder?.bind ?: return) {
            root.clickWithTrigger({
                mListener?.invoke(item)
            })
            bean = item
            executePendingBindings()
        }
    }

    fun addOnItemClickListener(listener: ((LocalAddressBean) -> Unit)?) {
        this.mListener = listener
    }

}
