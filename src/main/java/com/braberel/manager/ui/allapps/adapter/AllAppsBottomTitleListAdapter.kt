/*
 * Supplies the rows of a title list and styles each row as selected or unselected by comparing its
 * position with a private index. changeIndex stores a new selected position and calls
 * notifyDataSetChanged, so the list rebuilds every row with the new highlight. The selected row
 * gets a transparent background, white text and a visible indicator bar. Every other row gets
 * theme colours and a hidden bar.
 */
package com.braberel.manager.ui.allapps.adapter

import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.braberel.manager.R

class AllAppsBottomTitleListAdapter(private val titleList:List<String>, private val context: Context) : BaseAdapter(){

    /**
     * Starts at 0, so the first title is highlighted before any changeIndex call; it is never
     * checked against titleList.size.
     */
    private var index = 0

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // The convertView parameter is shadowed and ignored, so each call inflates a new row.
        val convertView = LayoutInflater.from(context).inflate(R.layout.activity_all_apps_title_listitem, null)
        // If finding the views or styling the row throws, the stack trace is printed and the row
        // is still returned, possibly unstyled.
        try{
            var textView:TextView = convertView.findViewById(R.id.all_apps_title_list_item_text)
            var indicatorView:View = convertView.findViewById(R.id.indicator_bar)

            var title:String? = titleList[position]

            textView.text = title ?: ""

            if(index == position){
                convertView.setBackgroundColor(Color.TRANSPARENT)
                textView.setTextColor(Color.WHITE)
                indicatorView.visibility = View.VISIBLE
            }else{
                convertView.setBackgroundColor(ContextCompat.getColor(context, R.color.color_white_transparent))
                textView.setTextColor(ContextCompat.getColor(context, R.color.color_all_apps_tab_unselect))
                indicatorView.visibility = View.GONE
            }
        }catch(e:Exception){
           e.printStackTrace()
        }
        return convertView
    }

    fun changeIndex(changeIndex:Int){
        index = changeIndex
        notifyDataSetChanged()
    }

    override fun getItem(position: Int): String {
        return titleList[position]
    }

    /**
     * The position doubles as the id.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return titleList.size
    }


}
