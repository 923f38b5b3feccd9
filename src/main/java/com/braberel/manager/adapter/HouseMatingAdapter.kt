/*
 * Lists text options with check boxes and keeps the selected positions, with the literal "以上都没有"
 * acting as exclusive. Choosing it clears every other choice, and choosing any other item drops
 * it. getSelectData maps the positions back to strings.
 */
package com.braberel.manager.adapter

import android.widget.CheckBox
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.braberel.manager.R

class HouseMatingAdapter : BaseQuickAdapter<String>(R.layout.item_house_mating_layout, null) {

    /**
     * Holds positions rather than strings, so each entry means whatever data holds at that index.
     */
    private val selectIndexList = mutableListOf<Int>()

    override fun convert(helper: BaseViewHolder?, item: String) {
        helper?.apply {
            setText(R.id.tv_content, item)
            getView<CheckBox>(R.id.cb_check).isChecked = selectIndexList.contains(layoutPosition)
            itemView.setOnClickListener {
                if ("以上都没有" == item) {
                    if (selectIndexList.contains(layoutPosition)) {
                        selectIndexList.remove(layoutPosition)
                    } else {
                        selectIndexList.clear()
                        selectIndexList.add(layoutPosition)
                    }
                } else {
                    if (selectIndexList.contains(layoutPosition)) {
                        selectIndexList.remove(layoutPosition)
                    } else {
                       // indexOf gives -1 when that item is absent; -1 is never stored, so nothing
                       // is removed.
                       val unSelectIndex = data.indexOf("以上都没有")
                        if (selectIndexList.contains(unSelectIndex)) selectIndexList.remove(unSelectIndex)
                        selectIndexList.add(layoutPosition)
                    }
                }
                notifyDataSetChanged()
            }
        }
    }

    fun getSelectData() : List<String> {
        val resultList = mutableListOf<String>()
        // Sorting in place keeps list order, so taps on 3 then 0 return items 0 and 3; indexes at
        // or past data.size are skipped.
        selectIndexList.sort()
        selectIndexList.forEach {
            if (it < data.size) {
                resultList.add(data[it])
            }
        }
        return resultList
    }
}
