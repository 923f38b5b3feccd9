/*
 * Renders a list of ParameterBean rows. Each row has a rounded, center-cropped picture, a name,
 * the latest maintenance time, the person in charge, a location and a colored status label. Views
 * are bound once per inflated row through ButterKnife and reused through the row's tag. An empty
 * time, person or location falls back to the text "暂无".
 */
package com.braberel.manager.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.braberel.manager.R;
import com.braberel.manager.ui.parameter.bean.ParameterBean;
import com.braberel.manager.uitls.StringUtils;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ParameterMainAdapter extends LBaseAdapter<List<ParameterBean>> {
    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.activity_parameter_main_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ParameterBean bean = getT().get(pos);
        //显示图片
        Glide.with(getContext()).load(bean.getPicUrl()).error(R.drawable.device).placeholder(R.drawable.device).bitmapTransform(new CenterCrop(getContext()),
                new RoundedCornersTransformation(getContext(), getContext().getResources().getDimensionPixelSize(R.dimen.margin_small), 0))
                .into(holder.paterImg);
        holder.tvParameterName.setText(bean.getName());
        String latestTime = bean.getLastCareTime();
        String manName = bean.getChargerName();
        // Label and value are joined directly; for example, an empty lastCareTime gives
        // "最近维保时间:暂无".
        holder.tvLatestTime.setText("最近维保时间:".concat(TextUtils.isEmpty(latestTime) ? "暂无" : latestTime));
        holder.tvResponseMan.setText("责任人:".concat(TextUtils.isEmpty(manName) ? "暂无" : manName));
        holder.tvAddress.setText(!TextUtils.isEmpty(bean.getLocation()) ? bean.getLocation() : "暂无");
        // The status is passed through StringUtils.newString and then matched as a string.
        String deviceStatus = StringUtils.newString(bean.getDeviceStatus());
        // Codes "0", "2" and "3" share the red text color and "1" uses blue. Any other value
        // clears the text and paints it white, so a recycled row never keeps an old label.
        switch (deviceStatus) {
            case "0":
                holder.tvStatus.setText("停用");
                holder.tvStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.text_red));
                break;
            case "1":
                holder.tvStatus.setText("正常");
                holder.tvStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.main_tint_blue));
                break;
            case "2":
                holder.tvStatus.setText("已报废");
                holder.tvStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.text_red));
                break;
            case "3":
                holder.tvStatus.setText("故障");
                holder.tvStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.text_red));
                break;
            default:
                holder.tvStatus.setText("");
                holder.tvStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                break;
        }
        return convertView;
    }


    /**
     * Fields are filled by ButterKnife in the constructor, and each annotated id must exist in the
     * row layout.
     */
    static class ViewHolder {
        @BindView(R.id.pater_img)
        ImageView paterImg;
        @BindView(R.id.tv_parameter_name)
        TextView tvParameterName;
        @BindView(R.id.tv_latest_time)
        TextView tvLatestTime;
        @BindView(R.id.tv_response_man)
        TextView tvResponseMan;
        @BindView(R.id.tv_address)
        TextView tvAddress;
        @BindView(R.id.tv_status)
        TextView tvStatus;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
