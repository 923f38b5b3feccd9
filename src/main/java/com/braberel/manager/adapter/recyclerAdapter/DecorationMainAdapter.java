package com.braberel.manager.adapter.recyclerAdapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.manager.R;
import com.braberel.manager.model.bean.DecorationInfoBean;
import com.braberel.manager.uitls.DateUtils;
import com.braberel.manager.uitls.StringUtils;

/**
 * Paged list rows that show an address, a formatted end date and a status text whose colour is
 * chosen per item.
 */
public class DecorationMainAdapter extends BaseQuickLoadMoreAdapter<DecorationInfoBean> {
    public DecorationMainAdapter(Context context, RecyclerView recyclerView, @LayoutRes int layoutResId) {
        super(context, recyclerView, layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, DecorationInfoBean item) {
        helper.setText(R.id.tv_address, StringUtils.newString(item.getAddress()))
                .setText(R.id.tv_endDate, DateUtils.formatDateTimeValue(item.getEndDate()))
                .setText(R.id.tv_status, item.getStatusValue());

        TextView tvStatus = helper.getView(R.id.tv_status);
        // The view's original ColorStateList is stored in its tag on first bind, before any item
        // colour is applied, so later binds of the recycled view can restore it.
        if (tvStatus.getTag(R.id.tv_status) == null) {
            tvStatus.setTag(R.id.tv_status, tvStatus.getTextColors());
        }
        // -1 means the status has no colour resource; in that case the view's original colour is restored.
        if (item.getStatusColorResId() != -1) {
            helper.setTextColor(R.id.tv_status, ContextCompat.getColor(mContext, item.getStatusColorResId()));
        } else {
            tvStatus.setTextColor((ColorStateList) tvStatus.getTag(R.id.tv_status));
        }
    }
}
