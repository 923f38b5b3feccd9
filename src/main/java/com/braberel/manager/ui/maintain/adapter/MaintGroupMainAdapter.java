/*
 * Fills one row of a load-more list of maintenance groups from a MaintGroupBean. convert is called
 * for each bound row and writes the picture, name, planned date, address, status and frequency
 * badge into the row's views through the view holder.
 */
package com.braberel.manager.ui.maintain.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.manager.R;
import com.braberel.manager.adapter.recyclerAdapter.BaseQuickLoadMoreAdapter;
import com.braberel.manager.ui.maintain.bean.MaintGroupBean;
import com.braberel.manager.ui.maintain.bean.MaintStatusEnum;
import com.braberel.manager.uitls.ValueConstant;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class MaintGroupMainAdapter extends BaseQuickLoadMoreAdapter<MaintGroupBean> {

    public MaintGroupMainAdapter(Context context, RecyclerView recyclerView, int limit) {
        super(context,  recyclerView,limit);
    }

    @Override
    protected void convert(BaseViewHolder helper, MaintGroupBean result) {
        // The picture is center-cropped and then given rounded corners with a radius of the
        // margin_small dimension in pixels and zero margin; the device drawable is shown while
        // loading and when loading fails.
        Glide.with(mContext)
                .load(result.getPicUrl())
                .error(R.drawable.device)
                .placeholder(R.drawable.device)
                .bitmapTransform(new CenterCrop(mContext),
                        new RoundedCornersTransformation(mContext,
                                mContext.getResources().getDimensionPixelSize(R.dimen.margin_small), 0))
                .into((ImageView) helper.getView(R.id.iv_photo));
        helper.setText(R.id.tv_name, result.getName());
        helper.setText( R.id.tv_plane_date, result.getMaintDate());
        helper.setText( R.id.tv_location, result.getAddress());
        // The status text and its color resource both come from the same maintStatus value, so the
        // label and its color stay in step.
        helper.setText(R.id.tv_status, MaintStatusEnum.getStatusValue(result.getMaintStatus()));
        helper.setTextColor(R.id.tv_status, mContext.getResources().getColor(
                MaintStatusEnum.getStatusColor(result.getMaintStatus())));
        // Groups have no serial number, so this field is set to an empty string and the text view
        // shows nothing.
        helper.setText( R.id.tv_serialNum, "");
        // The frequency badge takes its text, text color and background drawable from the period,
        // so each period value gets its own look.
        TextView tv = helper.getView(R.id.tv_frequency);
        tv.setText(ValueConstant.FrequencyMode.getFrequencyString(result.getPeriod()));
        tv.setTextColor(ValueConstant.FrequencyMode.getFrequencyColor(result.getPeriod()));
        tv.setBackground(ContextCompat.getDrawable(mContext, ValueConstant.FrequencyMode.getFrequencyBgColor(result.getPeriod())));
    }
}
