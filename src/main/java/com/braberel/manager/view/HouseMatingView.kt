/*
 * A two-column grid of selectable text items with a drawable divider, filled through setData and
 * read back as one comma-joined string of the adapter's selected items.
 */
package com.braberel.manager.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.braberel.manager.R
import com.braberel.manager.adapter.HouseMatingAdapter

class HouseMatingView : LinearLayout {

    private val mAdapter by lazy { HouseMatingAdapter() }

    constructor(context: Context): super(context) {
        init(context, null, 0)
    }

    constructor(context: Context, attrs: AttributeSet): super(context, attrs) {
        init(context, attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        init(context, attrs, defStyleAttr)
    }

    private fun init(context: Context,attrs: AttributeSet?, defStyleAttr: Int){
        LayoutInflater.from(context).inflate(R.layout.view_house_mating, this, true)
        findViewById<RecyclerView>(R.id.rv_mating_list).apply {
            layoutManager = GridLayoutManager(context,2)
            //间隔线
            val divider = DividerItemDecoration(context,LinearLayout.VERTICAL)
            // If the drawable cannot be loaded, the decoration keeps its default divider.
            ContextCompat.getDrawable(context,R.drawable.shape_gray_divider)?.let { divider.setDrawable(it) }
            addItemDecoration(divider)
            adapter = mAdapter
        }
    }

    fun setData(list : List<String>){
        mAdapter.setNewData(list)
    }

    fun getSelectData() : String{
        // Joins the selected values with commas and no spaces, in the order the adapter returns
        // them.
        return mAdapter.getSelectData().joinToString(",")
    }
}
