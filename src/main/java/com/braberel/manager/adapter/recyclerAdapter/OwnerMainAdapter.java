/*
 * Paged owner rows showing the name, an update dot, a label appellation, a masked phone number, an
 * address with an optional owner type, a rent term, a status marker and a plate-number summary.
 * Two divider views change between visible, invisible and gone depending on whether the row has an
 * address and a plate number. The rent term is shown only on rows that also have an address.
 * getOwnerPlateNumberByOne condenses a comma-separated plate string to at most three entries plus
 * a total.
 */
package com.braberel.manager.adapter.recyclerAdapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.manager.R;
import com.braberel.manager.model.bean.OwnerSearchBean;
import com.braberel.manager.uitls.StringUtils;

public class OwnerMainAdapter extends BaseQuickLoadMoreAdapter<OwnerSearchBean> {


    public OwnerMainAdapter(Context context, RecyclerView recyclerView) {
        super(context, recyclerView, R.layout.activity_owner_main_recycler_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, OwnerSearchBean item) {
        // The dot shows only when getIsVoteUpdated equals 1.
        helper.setVisible(R.id.dot, item.getIsVoteUpdated() == 1);
        helper.setText(R.id.tv_owner_name, item.getOwnerName());
        helper.setVisible(R.id.tv_appellation, item.showLabelApplication());
        helper.setText(R.id.tv_appellation, item.getLabelApplicationStr());

        String ownerNum = item.getOwnerNum();
        if (!TextUtils.isEmpty(ownerNum)) {
            // Every branch sets the text, so a recycled row never keeps the previous owner's
            // number.
            helper.setText(R.id.tv_mobile, "(" + StringUtils.phoneNumberD13nWithPermission(ownerNum) + ")");
        } else {
            helper.setText(R.id.tv_mobile, "");
        }

        String address;
        // With an owner type, the address and type are merged through a format string; otherwise
        // the address is shown alone.
        if (!TextUtils.isEmpty(item.getOwnerType())) {
            address = mContext.getString(R.string.address_with_identity_format, item.getOwnerParkAddress(), item.getOwnerType());
        } else {
            address = item.getOwnerParkAddress();
        }

        helper.setText(R.id.tv_address, address);
        boolean hasAddress = !TextUtils.isEmpty(address);
        helper.setVisible(R.id.tv_address, hasAddress);
        View addressDivider = helper.getView(R.id.address_divider);
        if (hasAddress) {
            addressDivider.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the divider's space when there is no address, while the plate
            // divider below may collapse fully.
            addressDivider.setVisibility(View.INVISIBLE);
        }

        // 租期
        String tenantStart = StringUtils.newString(item.getTenantStart());
        String tenantEnd = StringUtils.newString(item.getTenantEnd());
        helper.setText(R.id.tv_rent_term, mContext.getString(R.string.rent_term_format, tenantStart, tenantEnd));
        // The term shows when either date is present, and only on rows that also show an address.
        boolean hasRentTerm = !tenantStart.isEmpty() || !tenantEnd.isEmpty();
        helper.setVisible(R.id.tv_rent_term, hasAddress && hasRentTerm);
        // The status marker shows only when the status is exactly "0".
        helper.setVisible(R.id.statusTv, "0".equals(item.getStatus()));

        String ownerPlateNumberStr = getOwnerPlateNumberByOne(item.getOwnerPlateNumber());

        helper.setText(R.id.tv_plate_number,ownerPlateNumberStr);
        boolean hasOwnerPlateNumber = !TextUtils.isEmpty(ownerPlateNumberStr);
        helper.setVisible(R.id.tv_plate_number, hasOwnerPlateNumber);
        View plateNumberDivider = helper.getView(R.id.plate_number_divider);
        // Plate divider rules: visible when there is a plate number, gone when there is neither
        // plate number nor address, and invisible when there is an address but no plate number.
        if (hasOwnerPlateNumber) {
            plateNumberDivider.setVisibility(View.VISIBLE);
        } else if (!hasAddress) {
            plateNumberDivider.setVisibility(View.GONE);
        } else {
            plateNumberDivider.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Condenses a comma-separated plate list. For example, "A,B,C,D" gives the first three plus a
     * count suffix of 4, "A,B,C" gives all three, and "A" stays as is. Empty input, or input that
     * split turns into an empty array such as ",", returns "".
     */
    private String getOwnerPlateNumberByOne(String ownerPlateNumber) {
        boolean isEmptyOwnerPlateNumber =TextUtils.isEmpty( ownerPlateNumber);
        String ownerPlateNumberStr = "";
        if (!isEmptyOwnerPlateNumber) {
            String ownerPlateNumbers[] = ownerPlateNumber.split(",");
            if (ownerPlateNumbers.length > 3) {
                ownerPlateNumberStr = String.format("%s、%s、%s...等%s辆", ownerPlateNumbers[0], ownerPlateNumbers[1],
                        ownerPlateNumbers[2], ownerPlateNumbers.length);
            } else if (ownerPlateNumbers.length == 2) {
                ownerPlateNumberStr = String.format("%s%s", ownerPlateNumbers[0], TextUtils.isEmpty(ownerPlateNumbers[1]) ? "" : "、" + ownerPlateNumbers[1]);
            } else if (ownerPlateNumbers.length == 3) {
                ownerPlateNumberStr = String.format("%s、%s、%s", ownerPlateNumbers[0], ownerPlateNumbers[1], ownerPlateNumbers[2]);
            } else if (ownerPlateNumbers.length == 1) {
                ownerPlateNumberStr = ownerPlateNumbers[0];
            }
        }
        return ownerPlateNumberStr;
    }
}
