package com.braberel.manager.adapter;

import android.content.Context;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.manager.R;
import com.braberel.manager.adapter.recyclerAdapter.BaseQuickLoadMoreAdapter;
import com.braberel.manager.ui.checkin.bean.VisitRecordItemBean;

/**
 * The past visits found for a plate: each row shows the visitor and the owner visited; a tap on
 * the owner's name (user_name) is handed to the screen to call the owner.
 */
public class ScanPlateListAdapter extends BaseQuickLoadMoreAdapter<VisitRecordItemBean> {

    public ScanPlateListAdapter(Context context, RecyclerView recyclerView, @LayoutRes int layoutResId) {
        super(context, recyclerView, layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, VisitRecordItemBean item) {
        String visitor = item.getSurname() == null ? "" : item.getSurname();
        String plate = item.getPlateNumber() == null ? "" : item.getPlateNumber();
        String owner = item.getOwnerName() == null ? "" : item.getOwnerName();
        helper.setText(R.id.user_name, String.format("%s %s  拜访：%s", plate, visitor, owner).trim());
        helper.addOnClickListener(R.id.user_name);
    }
}
