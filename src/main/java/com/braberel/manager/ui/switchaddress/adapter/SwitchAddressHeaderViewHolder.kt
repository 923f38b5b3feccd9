package com.braberel.manager.ui.switchaddress.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A sticky group header; the view itself is a TextView.
 */
class SwitchAddressHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
