/*
 * Small replacement of the BaseRecyclerViewAdapterHelper library (1.x-era fork), written from the project's
 * callers because no registry here serves it: added with RecyclerView.addOnItemTouchListener, reports row taps.
 */
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public abstract class OnItemClickListener extends SimpleClickListener {

    @Override
    public void SimpleOnItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }
}
