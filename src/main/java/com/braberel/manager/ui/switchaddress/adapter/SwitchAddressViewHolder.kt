package com.braberel.manager.ui.switchaddress.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * One address row; the row view itself is a CheckedTextView.
 */
class SwitchAddressViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
