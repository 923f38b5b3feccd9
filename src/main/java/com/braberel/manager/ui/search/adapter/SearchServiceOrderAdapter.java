/*
 * Binds service-order search results to rows, filling the order number, status text and colour,
 * order time and order description. It then loads the order picture, centre-cropped, with a shared
 * placeholder shown while loading and on failure. The status goes through StringUtils.newString
 * once, and that same string feeds both the text and the colour helpers.
 */
package com.braberel.manager.ui.search.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.manager.R;
import com.braberel.manager.ui.order.bean.ServiceOrderBean;
import com.braberel.manager.uitls.ServiceOrderHelper;
import com.braberel.manager.uitls.StringUtils;

public class SearchServiceOrderAdapter extends BaseQuickAdapter<ServiceOrderBean> {
    public SearchServiceOrderAdapter() {
        super(R.layout.item_search_service_order,null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceOrderBean item) {

        String status = StringUtils.newString(item.getCaseStatus());

        helper.setText(R.id.order_number, StringUtils.newString(item.getCaseNo()))
                .setText(R.id.status, ServiceOrderHelper.getOrderStatusText(status))
                .setTextColor(R.id.status, ServiceOrderHelper.getOrderStatusColor(mContext, status))
                .setText(R.id.request_time, "下单时间：" + StringUtils.newString(item.getReferTime()))
                .setText(R.id.order_remark, String.format("工单描述： %s", StringUtils.newString(item.getOrderRemark())));

        Glide.with(mContext)
                .load(item.getCasePicUrl())
                .centerCrop()
                .placeholder(R.drawable.service_order_placeholder)
                .error(R.drawable.service_order_placeholder)
                .into((ImageView) helper.getView(R.id.order_type_image));
    }


}
