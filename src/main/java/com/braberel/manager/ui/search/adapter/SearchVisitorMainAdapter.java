/*
 * Binds visitor search results to rows of a load-more list. convert builds the display name from
 * the surname and gender code, and shows the owner's address, the purpose and the first non-empty
 * plate from a comma list. It also sets a pass-status icon and an entry-type icon chosen by
 * getEntryTypeImageResId. Every branch that hides or shows a view sets its visibility either way,
 * so a recycled row keeps no stale state.
 */
package com.braberel.manager.ui.search.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.manager.R;
import com.braberel.manager.adapter.recyclerAdapter.BaseQuickLoadMoreAdapter;
import com.braberel.manager.ui.sharedparking.bean.VisitInfoBean;
import com.braberel.manager.uitls.StringUtils;

/**
 * 搜索访客
 *
 */

public class SearchVisitorMainAdapter extends BaseQuickLoadMoreAdapter<VisitInfoBean> {

    public SearchVisitorMainAdapter(Context context, RecyclerView recyclerView) {
        super(context, recyclerView, R.layout.item_search_vistor);
    }

    @Override
    protected void convert(BaseViewHolder helper, VisitInfoBean item) {

        // An empty surname shows the anonymous label whatever the gender is.
        if (TextUtils.isEmpty(item.getSurname())) {
            helper.setText(R.id.name, "匿名");
        } else {
            // The gender code is parsed to an int: 1 adds the 先生 suffix, 2 adds 女士, and any other
            // value shows the bare surname.
            switch (StringUtils.toInt(item.getGender())) {
                case 1:
                    helper.setText(R.id.name, item.getSurname() + "先生");
                    break;
                case 2:
                    helper.setText(R.id.name, item.getSurname() + "女士");
                    break;
                default:
                    helper.setText(R.id.name, item.getSurname());
                    break;
            }
        }

        helper.setText(R.id.houseName, StringUtils.newString(item.getOwnerAddress()));
        // 目的
        helper.setText(R.id.tv_purpose, TextUtils.isEmpty(item.getVisitorPurpose()) ?
                "访友" : item.getVisitorPurpose());

        // 车牌号
        if (!TextUtils.isEmpty(item.getPlateNumber())) {
            // Takes the first non-empty part, e.g. ",A123,B456" splits into "", "A123", "B456" and
            // shows "A123". A value of only commas leaves plate empty, so the view is hidden.
            String[] plates = item.getPlateNumber().split(",");
            String plate = "";
            for (String it : plates) {
                if (!TextUtils.isEmpty(it)) {
                    plate = it;
                    break;
                }
            }
            if (!TextUtils.isEmpty(plate)) {
                helper.getView(R.id.tv_plate_number).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_plate_number, plate);
            } else {
                helper.getView(R.id.tv_plate_number).setVisibility(View.GONE);
            }
        } else {
            helper.getView(R.id.tv_plate_number).setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_time, item.getLastTime());

        // 状态 1:进入 2:离开

        switch (StringUtils.toInt(item.getPassStatus())) {
            case 1:
                helper.getView(R.id.img_status).setVisibility(View.VISIBLE);
                helper.setImageResource(R.id.img_status, R.drawable.icon_come_in);
                break;
            case 2:
                helper.getView(R.id.img_status).setVisibility(View.VISIBLE);
                helper.setImageResource(R.id.img_status, R.drawable.icon_come_out);
                break;
            default:
                // INVISIBLE rather than GONE keeps the icon's space, so the row layout does not
                // shift for unknown statuses.
                helper.getView(R.id.img_status).setVisibility(View.INVISIBLE);
        }

        helper.setImageResource(R.id.iv_entry_type, getEntryTypeImageResId(item.getEnterType()));
    }

    /**
     * Maps the entry type code "1", "2" or "3" to its icon, and returns 0 for any other code or
     * null.
     */
    @DrawableRes
    private int getEntryTypeImageResId(String entryType) {

        if ("1".equals(entryType)) {
            return R.drawable.icon_visitor_entry_type_shared_parking;
        } else if ("2".equals(entryType)) {
            return R.drawable.icon_visitor_entry_type_code_scanning;
        } else if ("3".equals(entryType)) {
            return R.drawable.icon_visitor_entry_type_gate_registration;
        }

        return 0;
    }
}
