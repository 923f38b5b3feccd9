/*
 * Small replacement of the BaseRecyclerViewAdapterHelper library (1.x-era fork), written from the project's
 * callers because no registry here serves it: added with RecyclerView.addOnItemTouchListener, reports taps on
 * the child views a row registered with BaseViewHolder.addOnClickListener.
 */
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public abstract class OnItemChildClickListener extends SimpleClickListener {

    @Override
    public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
    }
}
