/*
 * Binds each ItemOutBean to one row of the item-out list. Glide loads the goods icon into the
 * picture view, and the text views show the goods name, owner name, room address and pass time. A
 * child click is registered on root_layout, so taps on that view reach the adapter's child-click
 * listener.
 */
package com.braberel.manager.ui.itemout.adapter

import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.braberel.manager.R
import com.braberel.manager.ui.itemout.bean.ItemOutBean

class ItemOutRecyclerAdapter:BaseQuickAdapter<ItemOutBean>(R.layout.item_out_recycler_item,null) {
    override fun convert(holder: BaseViewHolder?, bean: ItemOutBean?) {
        holder?.itemView?.run {
            // The same no-picture drawable is shown while the icon loads and if loading fails.
            Glide.with(mContext)
                .load(bean?.goodsIcon)
                .placeholder(R.drawable.item_out_no_pic_placeholder)
                .error(R.drawable.item_out_no_pic_placeholder)
                .centerCrop()
                .into(findViewById<ImageView>(R.id.itemPicView))

            // A null bean or null field shows an empty string here, but passTime below has no such
            // fallback and is set as is.
            findViewById<TextView>(R.id.itemNameView).text = bean?.goods ?:""
            findViewById<TextView>(R.id.registerPersonNameView).text = bean?.ownerName ?:""
            findViewById<TextView>(R.id.dormView).text = bean?.roomAddress ?:""
            findViewById<TextView>(R.id.registerTimeView).text = bean?.passTime


        }

        holder!!.addOnClickListener(R.id.root_layout)
    }

}
