/*
 * Renders one ParameterBean per row of activity_parameter_main_item. The constructor passes null
 * as the initial data, so the list stays empty until the activity calls setNewData. convert loads
 * the picture with Glide, falling back to the device drawable while loading or on error. It fills
 * the name, care time, person in charge and location, using "暂无" wherever a value is empty. It
 * then maps the status code to a label and a colour.
 */
package com.braberel.manager.ui.parameter.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.manager.R;
import com.braberel.manager.adapter.recyclerAdapter.BaseQuickLoadMoreAdapter;
import com.braberel.manager.app.LMmanagerApplication;
import com.braberel.manager.ui.parameter.bean.ParameterBean;
import com.braberel.manager.uitls.StringUtils;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ParameterAdapter extends BaseQuickLoadMoreAdapter<ParameterBean> {

    public ParameterAdapter(Context context, RecyclerView recyclerView) {
        super(context, recyclerView, R.layout.activity_parameter_main_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ParameterBean item) {
        ImageView ivParameter = helper.getView(R.id.iv_pic);
        Glide.with(mContext)
                .load(item.getPicUrl())
                .error(R.drawable.device)
                .placeholder(R.drawable.device)
                .bitmapTransform(new CenterCrop(mContext), new RoundedCornersTransformation(mContext, mContext.getResources().getDimensionPixelSize(R.dimen.margin_small), 0))
                .into(ivParameter);
        helper.setText(R.id.tv_parameter_name, StringUtils.newString(item.getName()))
                .setText(R.id.tv_latest_time, String.format("最近维保时间: %s", TextUtils.isEmpty(item.getLastCareTime())?"暂无":item.getLastCareTime()))
                .setText(R.id.tv_response_man, String.format("责任人: %s",  TextUtils.isEmpty(item.getChargerName())?"暂无":item.getChargerName()))
                .setText(R.id.tv_device_location, !TextUtils.isEmpty(item.getLocation()) ? item.getLocation() : "暂无");
        // Codes "1", "0", "2" and "3" each get a label: "1" is shown in blue and the other three
        // in red. Any other string falls into the default branch.
        String status = StringUtils.newString(item.getDeviceStatus());
        switch (status) {
            case "1":
                helper.setText(R.id.tv_device_status, "正常");
                helper.setTextColor(R.id.tv_device_status, ContextCompat.getColor(LMmanagerApplication.context, R.color.main_tint_blue));
                break;
            case "0":
                helper.setText(R.id.tv_device_status, "停用");
                helper.setTextColor(R.id.tv_device_status,ContextCompat.getColor(LMmanagerApplication.context, R.color.text_red));
                break;
            case "2":
                helper.setText(R.id.tv_device_status, "已报废");
                helper.setTextColor(R.id.tv_device_status,ContextCompat.getColor(LMmanagerApplication.context, R.color.text_red));
                break;
            case "3":
                helper.setText(R.id.tv_device_status, "故障");
                helper.setTextColor(R.id.tv_device_status,ContextCompat.getColor(LMmanagerApplication.context, R.color.text_red));
                break;
            default:
                // Rows are recycled, so the default branch clears the text and sets it to white.
                // Without this, a reused row would keep the previous item's status.
                helper.setText(R.id.tv_device_status, "");
                helper.setTextColor(R.id.tv_device_status,ContextCompat.getColor(LMmanagerApplication.context, R.color.white));
                break;
        }
    }
}
