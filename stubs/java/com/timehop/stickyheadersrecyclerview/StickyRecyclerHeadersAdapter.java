/*
 * Small replacement of the sticky-headers-recyclerview library (com.timehop.stickyheadersrecyclerview),
 * written from the project's callers, because the served version (0.4.3) is built on the legacy support
 * library's RecyclerView: the adapter side of the sticky headers, on androidx. Rows whose header ids are
 * equal share one header; an id below 0 means the row has no header.
 */
package com.timehop.stickyheadersrecyclerview;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public interface StickyRecyclerHeadersAdapter<VH extends RecyclerView.ViewHolder> {

    long getHeaderId(int position);

    VH onCreateHeaderViewHolder(ViewGroup parent);

    void onBindHeaderViewHolder(VH holder, int position);
}
