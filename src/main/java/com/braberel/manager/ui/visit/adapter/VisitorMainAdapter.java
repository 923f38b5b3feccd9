/*
 * Binds each VisitInfoBean of a load-more list to one row of the visitor list layout. convert
 * reads the raw fields and runs three private helpers: one reduces the comma-separated plate list
 * to a single plate, and two turn the pass status and the entry type into drawable ids. It then
 * sets every view in one chained call on the holder. For the status icon, a zero id from its
 * helper hides the image.
 */
package com.braberel.manager.ui.visit.adapter;

import android.content.Context;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.manager.R;
import com.braberel.manager.adapter.recyclerAdapter.BaseQuickLoadMoreAdapter;
import com.braberel.manager.ui.sharedparking.bean.VisitInfoBean;
import com.braberel.manager.ui.visit.utils.VisitorInquiryHelper;
import com.braberel.manager.uitls.StringUtils;

public class VisitorMainAdapter extends BaseQuickLoadMoreAdapter<VisitInfoBean> {
    public VisitorMainAdapter(Context mContext, RecyclerView mRecyclerView) {
        super(mContext, mRecyclerView, R.layout.activity_vistor_main_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, VisitInfoBean item) {
        String plateNumber = getPlateNumber(item.getPlateNumber());
        int statusImageResId = getStatusImageResId(item.getPassStatus());
        String visitPurpose = VisitorInquiryHelper.getVisitPurpose(item.getVisitorPurpose());
        int entryTypeImageResId = getEntryTypeImageResId(item.getEnterType());

        // The plate view is hidden when the helper returned an empty plate. The status icon is
        // shown only when a drawable was found, which means status 1 or 2.
        helper.setText(R.id.tv_visitor_name, VisitorInquiryHelper.getVisitorNameWithTitle(item.getSurname(), item.getGender()))
                .setText(R.id.tv_visit_purpose, String.format("(%s)", visitPurpose))
                .setImageResource(R.id.iv_entry_type, entryTypeImageResId)
                .setText(R.id.tv_visit_date, StringUtils.newString(item.getLastTime()))
                .setVisible(R.id.tv_plate_number, !TextUtils.isEmpty(plateNumber))
                .setText(R.id.tv_plate_number, plateNumber)
                .setText(R.id.tv_visit_address, StringUtils.newString(item.getOwnerAddress()))
                .setVisible(R.id.iv_status, statusImageResId != 0)
                .setImageResource(R.id.iv_status, statusImageResId);
    }

    /**
     * Keeps only the first comma-separated plate, so "P1,P2" gives "P1". Null or empty input gives
     * "", which convert uses to hide the plate view.
     */
    private String getPlateNumber(String plateNumbers) {
        if (TextUtils.isEmpty(plateNumbers)) {
            return "";
        }
        // The length check covers input made only of commas: "," splits to an empty array because
        // trailing empty strings are dropped, so the method returns "".
        String[] numbers = plateNumbers.split(",");
        return numbers.length > 0 ? numbers[0] : "";
    }

    /**
     * Parses the status with StringUtils.toInt and maps 1 and 2 to the in and out icons. Any other
     * number returns 0, which convert treats as no icon.
     */
    private int getStatusImageResId(String passStatus) {
        int status = StringUtils.toInt(passStatus);
        if (status == 1) {
            return R.drawable.visitor_in_icon;
        } else if (status == 2) {
            return R.drawable.visitor_out_icon;
        } else {
            return 0;
        }
    }

    /**
     * Compares the raw string code, so "1", "2" and "3" each pick a drawable, and anything else,
     * including null, returns 0. Unlike the status icon, convert does not hide this image for 0.
     */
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
