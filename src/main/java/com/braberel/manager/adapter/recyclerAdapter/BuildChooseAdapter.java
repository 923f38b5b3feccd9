/*
 * Binds each BuildChooseBean to a row showing its address and a status label, and inherits paging
 * and empty-view handling from BaseQuickLoadMoreAdapter.
 */
package com.braberel.manager.adapter.recyclerAdapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.manager.R;
import com.braberel.manager.model.bean.BuildChooseBean;

public class BuildChooseAdapter extends BaseQuickLoadMoreAdapter<BuildChooseBean> {
    public BuildChooseAdapter(Context context, RecyclerView recyclerView, @LayoutRes int layoutResId) {
        super(context, recyclerView, layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, BuildChooseBean item) {
        helper.setText(R.id.tv_address, item.getAddress());
        TextView tvStatus = helper.getView(R.id.tv_status);
        tvStatus.setText(item.getRoomStatusStr());
        // The status label is hidden when its text is empty, and made visible again otherwise, so
        // a recycled row never keeps a stale visibility.
        tvStatus.setVisibility(TextUtils.isEmpty(item.getRoomStatusStr()) ? View.GONE : View.VISIBLE);
    }
}
