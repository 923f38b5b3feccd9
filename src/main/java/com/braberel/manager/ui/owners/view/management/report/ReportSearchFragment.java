/*
 * Searches reports by phone or user name, reusing the owners search screen with the report list
 * API, adapter, hints and detail navigation. The list is reloaded when a detail screen returns
 * RESULT_OK.
 */
package com.braberel.manager.ui.owners.view.management.report;

import android.app.Activity;
import android.content.Intent;

import com.braberel.manager.R;
import com.braberel.manager.ui.owners.utils.ReportProvider;
import com.braberel.manager.ui.owners.view.OwnersListAdapter;
import com.braberel.manager.ui.owners.view.OwnersSearchFragment;

/**
 * 举报查询，继承自OwnersSearchFragment
 */

public class ReportSearchFragment extends OwnersSearchFragment {

    @Override
    public String getApiUrl() {
        return ReportProvider.provideListApiUrl();
    }

    @Override
    protected String getPhoneSearchHint() {
        return getString(R.string.owners_report_phone_search_hint);
    }

    @Override
    protected String getUsernameSearchHint() {
        return getString(R.string.owners_report_username_search_hint);
    }

    @Override
    protected OwnersListAdapter getAdapter() {
        return ReportProvider.provideAdapter();
    }

    @Override
    protected void onListItemClick(int position) {
        // The item at the clicked position is passed to the shared detail navigation, as in the
        // filtered list.
        ReportProvider.goToDetail(this, position, adapter.getItem(position));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // This reloads the results when an operation was done on the opened detail.
        if (requestCode == ReportProvider.REQUEST_CODE_DETAIL) {
            if (resultCode == Activity.RESULT_OK) {
                refresh();
            }
        }
    }

    @Override
    protected String getPhoneParamName() {
        // This is the request parameter name used to send the phone query to the report list API.
        return "mobileNum";
    }
}
