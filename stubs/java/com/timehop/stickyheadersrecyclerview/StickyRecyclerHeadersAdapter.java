/*
 * Stand-in for the sticky-headers-recyclerview library (com.timehop.stickyheadersrecyclerview
 * 0.4.3), whose only published build is made for the old support RecyclerView: the same adapter
 * contract on androidx. A header id below 0 means "no header".
 */
package com.timehop.stickyheadersrecyclerview;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public interface StickyRecyclerHeadersAdapter<VH extends RecyclerView.ViewHolder> {

    long getHeaderId(int position);

    VH onCreateHeaderViewHolder(ViewGroup parent);

    void onBindHeaderViewHolder(VH holder, int position);

    int getItemCount();
}
