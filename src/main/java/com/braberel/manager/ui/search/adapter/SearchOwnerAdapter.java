/*
 * Fills each owner search result row with the name, an optional appellation label, the mobile
 * number, a shortened list of plate numbers, and an address line with the owner type in
 * parentheses. The plate and address views are hidden when their text is empty.
 */
package com.braberel.manager.ui.search.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.manager.R;
import com.braberel.manager.adapter.recyclerAdapter.BaseQuickLoadMoreAdapter;
import com.braberel.manager.model.bean.OwnerSearchBean;

public class SearchOwnerAdapter extends BaseQuickLoadMoreAdapter<OwnerSearchBean> {
    public SearchOwnerAdapter(Context context, RecyclerView recyclerView) {
        super(context, recyclerView, R.layout.item_search_owner);
    }

    @Override
    protected void convert(BaseViewHolder helper, OwnerSearchBean item) {
        helper.setText(R.id.tv_name, item.getOwnerName());
        helper.setVisible(R.id.tv_appellation, item.showLabelApplication());
        helper.setText(R.id.tv_appellation, item.getLabelApplicationStr());
        helper.setText(R.id.tv_mobile, item.getOwnerNum());
        helper.setText(R.id.tv_plate_number, getOwnerPlateNumberByOne(item.getOwnerPlateNumber()));
        // The plate text is built a second time only to decide whether the plate view is visible.
        helper.setVisible(R.id.tv_plate_number, !TextUtils.isEmpty(getOwnerPlateNumberByOne(item.getOwnerPlateNumber())));
        String address;
        // For an owner type "X" and address "A", the line reads "A (X)". Without a type, the
        // address is shown alone.
        if (!TextUtils.isEmpty(item.getOwnerType())) {
            String type = String.format("(%s)", item.getOwnerType());
            address = String.format("%s %s", item.getOwnerParkAddress(), type);
        } else {
            address = item.getOwnerParkAddress();
        }
        helper.setText(R.id.tv_address, address);
        helper.setVisible(R.id.tv_address, !TextUtils.isEmpty(address));
        // view_address is shown and hidden together with the address text.
        helper.setVisible(R.id.view_address, !TextUtils.isEmpty(address));
    }
    /**
     * 获取车牌 最多显示三辆车 超过三辆显示格式 ‘A、B、C...等N辆’
     */
    private String getOwnerPlateNumberByOne(String ownerPlateNumber) {
        if (TextUtils.isEmpty(ownerPlateNumber)) return "";
        String[] platenumbers = ownerPlateNumber.split(",");
        // Java's split drops trailing empty strings, so an input of "," yields an empty array and
        // this returns "".
        if (platenumbers.length == 0) return "";
        if (platenumbers.length > 3) {
            // For "P1,P2,P3,P4", the result lists the first three plates joined by 、 and then
            // appends the total count of 4.
            return String.format("%s、%s、%s...等%s辆", platenumbers[0], platenumbers[1], platenumbers[2], platenumbers.length);
        } else if (platenumbers.length == 2) {
            // "P1,P2" becomes "P1、P2". The separator is added only when the second plate is
            // non-empty.
            return String.format("%s%s", platenumbers[0], TextUtils.isEmpty(platenumbers[1]) ? "" : "、" + platenumbers[1]);
        } else if (platenumbers.length == 3) {
            return String.format("%s、%s、%s", platenumbers[0], platenumbers[1], platenumbers[2]);
        } else {
            // A single plate is returned as it is, for example "P1," becomes "P1".
            return platenumbers[0];
        }
    }
}
