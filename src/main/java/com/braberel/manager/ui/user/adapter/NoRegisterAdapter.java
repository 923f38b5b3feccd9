package com.braberel.manager.ui.user.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.manager.adapter.recyclerAdapter.BaseQuickLoadMoreAdapter;
import com.braberel.manager.ui.user.bean.NoRegisterBean;

/**
 * The pages of rooms that no owner has registered: one line per room with its address.
 */
public class NoRegisterAdapter extends BaseQuickLoadMoreAdapter<NoRegisterBean> {

    public NoRegisterAdapter(Context context, RecyclerView recyclerView) {
        super(context, recyclerView, android.R.layout.simple_list_item_1);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoRegisterBean item) {
        helper.setText(android.R.id.text1, item.getAddress());
    }
}
