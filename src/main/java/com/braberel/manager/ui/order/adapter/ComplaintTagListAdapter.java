package com.braberel.manager.ui.order.adapter;

import android.widget.CheckedTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.manager.ui.order.bean.TagBean;

/**
 * The countersign tags to choose from, each with a tick that shows whether it is chosen.
 */
public class ComplaintTagListAdapter extends BaseQuickAdapter<TagBean> {

    public ComplaintTagListAdapter() {
        super(android.R.layout.simple_list_item_multiple_choice, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, TagBean item) {
        CheckedTextView view = helper.getView(android.R.id.text1);
        view.setText(item.getCountersignName());
        view.setChecked(item.isCheck());
    }
}
