/*
 * Binds one owner record into a list row: name with phone, address with user type, and time. It
 * draws a status badge whose text and colour come from the subclass. Subclasses also decide, by
 * status, whether the phone number goes through phoneNumberD13nWithPermission.
 */
package com.braberel.manager.ui.owners.view;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.manager.R;
import com.braberel.manager.ui.owners.bean.OwnersListItemBean;
import com.braberel.manager.uitls.StringUtils;
import com.braberel.manager.widget.StatusBadge;

public abstract class OwnersListAdapter extends BaseQuickAdapter<OwnersListItemBean> {

    /**
     * Uses the shared owner row layout; the other constructor lets a subclass supply its own.
     */
    public OwnersListAdapter() {
        this(R.layout.owners_management_common_item);
    }

    public OwnersListAdapter(int layoutId) {
        // Starts with no data; rows arrive later through setNewData and addData.
        super(layoutId, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, OwnersListItemBean item) {
        String status = StringUtils.newString(item.getStatus());
        String phone = StringUtils.newString(item.getPhone());
        // The status string is passed as returned by StringUtils.newString, so subclasses compare
        // against that.
        if (shouldPhoneNumberD13n(status)) {
            phone = StringUtils.phoneNumberD13nWithPermission(phone);
        }
        // Name and phone are joined by one space, e.g. name "A" and phone "123" give "A 123".
        String ownerNameAndPhone = String.format("%s %s", StringUtils.newString(item.getUserName()), phone);

        String address = StringUtils.newString(item.getCommunityAddress());

        String userType = item.getUserType();
        // A type of "Tenant" after address "Block 3" gives "Block 3(Tenant)"; an empty or null
        // type leaves only the address.
        userType = TextUtils.isEmpty(userType) ? "" : "(" + userType + ")";
        String addressAndType = String.format("%s%s", address, userType);

        helper.setText(R.id.owner_name, ownerNameAndPhone)
                .setText(R.id.address, addressAndType)
                .setText(R.id.time, StringUtils.newString(item.getIntime()));

        StatusBadge statusBadge = helper.getView(R.id.status_badge);
        String statusText = getStatusText(status);
        // Rows are recycled, so both branches set visibility; otherwise a row hidden for one item
        // would stay hidden for the next.
        if (statusText == null) {
            statusBadge.setVisibility(View.GONE);
        } else {
            statusBadge.setVisibility(View.VISIBLE);
            statusBadge.setText(statusText);
            statusBadge.setBgColor(getStatusColor(status));
        }
    }

    /**
     * Return null to hide the badge for that status.
     */
    protected abstract String getStatusText(String status);

    protected abstract int getStatusColor(String status);

    protected abstract boolean shouldPhoneNumberD13n(String status);

}
