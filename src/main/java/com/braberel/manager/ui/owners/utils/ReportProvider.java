/*
 * Supplies the report-specific pieces of the owners list: its adapter, the path of its list
 * endpoint, and navigation to a report's detail screen, with request codes for reading results
 * back.
 */
package com.braberel.manager.ui.owners.utils;

import androidx.fragment.app.Fragment;

import com.braberel.manager.ui.owners.bean.OwnersListItemBean;
import com.braberel.manager.ui.owners.view.OwnersListAdapter;
import com.braberel.manager.ui.owners.view.management.report.ReportAdapter;
import com.braberel.manager.ui.owners.view.management.report.ReportDetailActivity;

public class ReportProvider {
    public static final String EXTRA_ID = "complaintAddressId";
    public static final int REQUEST_CODE_DETAIL = 1;
    public static final int REQUEST_CODE_OPERATION = 2;

    public static OwnersListAdapter provideAdapter() {
        return new ReportAdapter();
    }

    public static void goToDetail(Fragment from, int pos, OwnersListItemBean item) {
        // pos is not used. Only the item's id is passed on, and the result comes back under
        // REQUEST_CODE_DETAIL.
        ReportDetailActivity.startForResult(from, item.getId(), REQUEST_CODE_DETAIL);
    }

    public static String provideListApiUrl() {
        return "owner/getComplaintAddressList";
    }
}
