package com.braberel.manager.ui.order.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.manager.ui.order.bean.TagBean;

/**
 * The countersign tags chosen for a complaint order, one name a line.
 */
public class ComplaintTagAdapter extends BaseQuickAdapter<TagBean> {

    public ComplaintTagAdapter() {
        super(android.R.layout.simple_list_item_1, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, TagBean item) {
        helper.setText(android.R.id.text1, item.getCountersignName());
    }
}
