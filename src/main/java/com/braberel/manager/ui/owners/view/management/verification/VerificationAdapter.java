/*
 * Fills one row of an owner-verification list: convert sets name, phone, address, applied
 * identity, time, an optional rent term, optional warning-reason tags and a status badge.
 * getStatusText and getStatusColor turn the item's status code into badge text and colour, and a
 * null text hides the badge. The warning flag, fixed at construction, decides whether reason tags
 * are built at all.
 */
package com.braberel.manager.ui.owners.view.management.verification;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayout;
import com.braberel.manager.R;
import com.braberel.manager.ui.owners.bean.OwnersListItemBean;
import com.braberel.manager.ui.owners.view.OwnersListAdapter;
import com.braberel.manager.uitls.Constant;
import com.braberel.manager.uitls.StringUtils;
import com.braberel.manager.widget.StatusBadge;

import java.util.List;

public class VerificationAdapter extends OwnersListAdapter {
    /**
     * True for the warning list; only then are warning-reason tags built.
     */
    private final boolean warning;

    public VerificationAdapter(boolean warning) {
        super(R.layout.owners_verification_recycler_item);
        this.warning = warning;
    }

    /**
     * Linear search over OwnersVerificationStatus comparing each value to status; an unknown or
     * null status gives null, which convert treats as hiding the badge.
     */
    @Override
    protected String getStatusText(String status) {
        for (Constant.OwnersVerificationStatus s : Constant.OwnersVerificationStatus.values()) {
            if (s.value.equals(status)) {
                return s.name;
            }
        }
        return null;
    }

    @Override
    protected int getStatusColor(String status) {
        // TO_VERIFY is red, VERIFIED blue, and any other status, null included, gray.
        if (Constant.OwnersVerificationStatus.TO_VERIFY.value.equals(status)) {
            return ContextCompat.getColor(mContext, R.color.text_red);
        } else if (Constant.OwnersVerificationStatus.VERIFIED.value.equals(status)) {
            return ContextCompat.getColor(mContext, R.color.main_tint_blue);
        }
        return ContextCompat.getColor(mContext, R.color.text_gray);
    }

    @Override
    protected boolean shouldPhoneNumberD13n(String status) {
        // True for every status, so convert always passes the phone through
        // phoneNumberD13nWithPermission.
        return true;
    }

    @Override
    protected void convert(BaseViewHolder holder, OwnersListItemBean item) {
        List<String> warningReasons = item.getWarningReasons();

        // The reasons container is shown only for the warning list when the item has at least one
        // reason.
        holder.setVisible(R.id.warning_reasons, warning && warningReasons != null && !warningReasons.isEmpty());

        FlexboxLayout warningReasonsView = holder.getView(R.id.warning_reasons);
        // Rows are recycled, so tags left from the item bound earlier to this holder are removed
        // before new ones are added.
        warningReasonsView.removeAllViews();

        if (warning && warningReasons != null) {
            for (String warningReason : warningReasons) {
                // Blank reasons get no tag.
                if (TextUtils.isEmpty(warningReason)) continue;
                View tagView = LayoutInflater.from(mContext).inflate(R.layout.owners_warning_tag, warningReasonsView, false);
                TextView textView = tagView.findViewById(R.id.tv_tag);
                textView.setText(warningReason);
                warningReasonsView.addView(tagView);
            }
        }

        String audit_status = StringUtils.newString(item.getStatus());

        String userName = StringUtils.newString(item.getUserName());
        String phone = StringUtils.newString(item.getPhone());
        if (shouldPhoneNumberD13n(audit_status)) {
            phone = StringUtils.phoneNumberD13nWithPermission(phone);
        }

        String address = StringUtils.newString(item.getCommunityAddress());
        String identity = StringUtils.newString(item.getUserType());
        Constant.OwnerIdentity identityEnum = Constant.OwnerIdentity.fromTitle(identity);
        String rentStart = StringUtils.newString(item.getTenantStart());
        String rentEnd = StringUtils.newString(item.getTenantEnd());
        // Rent counts as present when either date is non-empty; an empty start with a set end
        // still shows the rent term line.
        boolean hasRent = !(rentStart.isEmpty() && rentEnd.isEmpty());


        // The rent term shows only for the tenant identity with some rent date; visibility is set
        // in both branches because the holder may have shown it for an earlier item.
        if (identityEnum == Constant.OwnerIdentity.TENANT && hasRent) {
            holder.setVisible(R.id.rent_term, true)
                    .setText(R.id.rent_term,
                            mContext.getString(R.string.owners_verification_rent_term_format, rentStart, rentEnd));
        } else {
            holder.setVisible(R.id.rent_term, false);
        }

        holder.setText(R.id.owner_name, userName)
                .setText(R.id.owner_phone, phone)
                .setText(R.id.address, address)
                .setText(R.id.apply_identity, mContext.getString(R.string.owners_verification_apply_for_format, identity))
                .setText(R.id.time, StringUtils.newString(item.getIntime()))
                .addOnClickListener(R.id.owner_phone);

        StatusBadge statusBadge = holder.getView(R.id.status_badge);
        // Text and colour both come from the same status code; a null text hides the badge.
        String statusFinalText = getStatusText(audit_status);
        if (statusFinalText == null) {
            statusBadge.setVisibility(View.GONE);
        } else {
            statusBadge.setVisibility(View.VISIBLE);
            statusBadge.setText(statusFinalText);
            statusBadge.setBgColor(getStatusColor(audit_status));
        }
    }
}
