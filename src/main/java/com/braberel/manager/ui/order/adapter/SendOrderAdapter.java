package com.braberel.manager.ui.order.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.manager.R;
import com.braberel.manager.ui.order.bean.AdminBean;
import com.braberel.manager.uitls.DialogManager;

/**
 * The staff a work order can be sent to, with the tasks each has in hand; a tap on a row chooses
 * that person (getSelectedItem), a tap on the name calls them.
 */
public class SendOrderAdapter extends BaseQuickAdapter<AdminBean> {

    private int selectedPosition = -1;

    public SendOrderAdapter() {
        super(R.layout.layout_assign_list_item, null);
    }

    /**
     * The chosen person, or null when nobody is chosen.
     */
    public AdminBean getSelectedItem() {
        if (selectedPosition < 0 || selectedPosition >= getData().size()) {
            return null;
        }
        return getData().get(selectedPosition);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final AdminBean item) {
        final int position = helper.getLayoutPosition() - getHeaderLayoutCount();
        boolean selected = position == selectedPosition;
        int color = selected ? Color.parseColor("#00b000") : Color.parseColor("#254255");
        TextView name = helper.getView(R.id.assign_name);
        name.setText(item.getAdminName());
        name.setTextColor(color);
        helper.setText(R.id.task_num, item.getTaskNum());
        helper.setTextColor(R.id.task_num, selected ? Color.parseColor("#00b000") : Color.parseColor("#e5424b"));
        helper.setTextColor(R.id.task_text, color);
        helper.setImageResource(R.id.assign_check_img, selected ? R.drawable.check_on : R.drawable.check_off);
        name.setOnClickListener(v -> DialogManager.sendCall(mContext, item.getAdminPhone(), "确认拨打该号码？"));
        helper.getConvertView().setOnClickListener(v -> {
            selectedPosition = position;
            notifyDataSetChanged();
        });
    }
}
