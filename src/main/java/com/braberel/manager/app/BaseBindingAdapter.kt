/*
 * Base list adapter whose row holders expose a data binding. The library creates rows through
 * createBaseViewHolder, and convert passes the typed holder to the subclass's abstract convert. It
 * then attaches a click that reports the item and its adapter position to one optional listener.
 */
package com.braberel.manager.app

import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.braberel.manager.uitls.dataBind
import com.belvabex.common.utils.clickWithTrigger

abstract class BaseBindingAdapter<T, VB : ViewDataBinding?>
constructor(layoutResId: Int, data: List<T>? = null) : BaseQuickAdapter<T>(layoutResId, data) {

    private var mListener: ((item: T, pos: Int) -> Unit)? = null

    override fun createBaseViewHolder(parent: ViewGroup?, layoutResId: Int): BaseViewHolder {
        val view = getItemView(layoutResId, parent)
        return BaseDataBindingHolder<VB>(view)
    }

    override fun convert(holder: BaseViewHolder?, item: T) {
        // The as? cast gives null for a holder of any other type, so subclasses must accept a null
        // holder.
        convert(holder as? BaseDataBindingHolder<VB>, item)
        holder?.itemView?.clickWithTrigger({
            mListener?.invoke(item, holder.adapterPosition)
        })
    }

    abstract fun convert(holder: BaseDataBindingHolder<VB>?, item: T)

    /**
     * 设置 [ViewDataBinding] 对象的 get 方法
     */
    inner class BaseDataBindingHolder<VB : ViewDataBinding?>(itemView: View) : BaseViewHolder(itemView) {
        // Computed from itemView on each access rather than kept in a field.
        val bind: VB
            get() = itemView.dataBind<ViewDataBinding>() as VB
    }

    fun setOnItemClickListener(listener: ((item: T, pos: Int) -> Unit)?) {
        mListener = listener
    }
}
