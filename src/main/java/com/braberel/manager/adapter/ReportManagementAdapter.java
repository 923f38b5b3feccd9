/*
 * Binds each service order to a report row: number, status text and colour, service type, request
 * time, service time coloured by the case flag, description and an image loaded by Glide. Status
 * text and colour are both looked up by ServiceOrderHelper from the same status string. Every text
 * value goes through StringUtils.newString before display.
 */
package com.braberel.manager.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.manager.R;
import com.braberel.manager.ui.order.bean.ServiceOrderBean;
import com.braberel.manager.uitls.ServiceOrderHelper;
import com.braberel.manager.uitls.StringUtils;

public class ReportManagementAdapter extends BaseQuickAdapter<ServiceOrderBean> {
    // "2" 时显示报事人信息
    private String reportType = "1";

    public ReportManagementAdapter() {
        super(R.layout.report_management_item, null);
    }

    /**
     * Only stores the type, which defaults to "1"; rows already drawn change when rebound, and a
     * null type hides the reporter line since equals is called on the literal.
     */
    public void setReportType(String type) {
        this.reportType = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceOrderBean item) {
        String caseStatusStr = StringUtils.newString(item.getCaseStatus());
        String serviceTime = StringUtils.newString(item.getCaseServiceTime());
        helper.setText(R.id.order_number, StringUtils.newString(item.getCaseNo()))
                .setText(R.id.status, ServiceOrderHelper.getOrderStatusText(caseStatusStr))
                .setTextColor(R.id.status, ServiceOrderHelper.getOrderStatusColor(mContext, caseStatusStr))
                .setText(R.id.service_type, StringUtils.newString(item.getCaseTypeName()))
                .setText(R.id.request_time, StringUtils.newString(item.getCaseRequestTime()))
                .setTextColor(R.id.service_time, ServiceOrderHelper.getServiceTimeColor(mContext, item.getCaseFlag()))
                .setText(R.id.service_time, String.format("服务时间： %s", serviceTime))
                .setVisible(R.id.reporter_info, "2".equals(reportType))
                .setText(R.id.reporter_info, String.format("报事人： %s(%s)", StringUtils.newString(item.getInuserName()), StringUtils.newString(item.getInuserPhone())))
                .setText(R.id.order_remark, String.format("工单描述： %s", StringUtils.newString(item.getOrderRemark())));
        ImageView orderImage = helper.getView(R.id.order_type_image);
        // A failed load shows the same placeholder as a pending one.
        Glide.with(mContext).load(item.getCasePicUrl()).centerCrop()
                .placeholder(R.drawable.service_order_placeholder)
                .error(R.drawable.service_order_placeholder).into(orderImage);
    }
}
