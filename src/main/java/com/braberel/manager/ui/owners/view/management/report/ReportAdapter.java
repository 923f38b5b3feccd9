/*
 * Adapts the owners list for reports. Statuses are shown by name, pending-verification items in
 * green and all others in gray, and phone number handling differs for pending items.
 */
package com.braberel.manager.ui.owners.view.management.report;

import androidx.core.content.ContextCompat;

import com.braberel.manager.R;
import com.braberel.manager.ui.owners.view.OwnersListAdapter;
import com.braberel.manager.uitls.Constant;

public class ReportAdapter extends OwnersListAdapter {
    @Override
    protected String getStatusText(String status) {
        return Constant.OwnersReportStatus.getName(status);
    }

    @Override
    protected int getStatusColor(String status) {
        if (Constant.OwnersReportStatus.TO_VERIFY.value.equals(status)) {
            return ContextCompat.getColor(mContext, R.color.status_green);
        } else {
            return ContextCompat.getColor(mContext, R.color.text_gray);
        }
    }

    @Override
    protected boolean shouldPhoneNumberD13n(String status) {
        // Returns true for every status other than TO_VERIFY, including null.
        return !Constant.OwnersReportStatus.TO_VERIFY.value.equals(status);
    }
}
