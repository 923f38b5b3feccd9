/*
 * Searches owner verification entries of one audit type by phone or username, reusing the owners
 * search screen. VerificationProvider supplies the adapter, list URL and detail navigation for the
 * type. getExtraParams adds the audit type, every status and ascending sort to the base search
 * parameters. As in the list fragment, the opened row's position is kept so the detail result can
 * patch that row before the results are fetched again.
 */
package com.braberel.manager.ui.owners.view.management.verification;

import android.content.Intent;
import android.os.Bundle;

import com.braberel.manager.R;
import com.braberel.manager.ui.owners.bean.OwnersListItemBean;
import com.braberel.manager.ui.owners.utils.VerificationProvider;
import com.braberel.manager.ui.owners.view.OwnersListAdapter;
import com.braberel.manager.ui.owners.view.OwnersSearchFragment;
import com.braberel.manager.uitls.Constant;

import java.util.Map;

public class VerificationSearchFragment extends OwnersSearchFragment {
    private static final String EXTRA_TYPE = "type";

    public static VerificationSearchFragment newInstance(String type) {
        VerificationSearchFragment fragment = new VerificationSearchFragment();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The "2" default also covers the case where no arguments are set.
     */
    private String type = "2";
    private int inDetailPosition = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Bundle.getString with a default returns "2" both when the key is absent and when the
            // stored type is null.
            type = getArguments().getString(EXTRA_TYPE, "2");
        }
    }

    @Override
    public String getApiUrl() {
        return VerificationProvider.provideListApiUrl(type);
    }

    @Override
    protected String getPhoneSearchHint() {
        return getString(R.string.owners_verification_phone_search_hint);
    }

    @Override
    protected String getUsernameSearchHint() {
        return getString(R.string.owners_verification_username_search_hint);
    }

    @Override
    protected OwnersListAdapter getAdapter() {
        return VerificationProvider.provideAdapter(type);
    }

    @Override
    protected void onListItemClick(int position) {
        inDetailPosition = position;
        VerificationProvider.goToDetail(this, adapter.getItem(position), type);
    }

    @Override
    protected String getPhoneParamName() {
        // Request key used for the phone search term in these searches.
        return "mobileNum";
    }

    @Override
    public Map<String, String> getExtraParams() {
        // Starts from the base search parameters so the search terms are kept.
        Map<String, String> params = super.getExtraParams();
        // As in the list fragment, type "3" sends no auditType.
        if (!"3".equals(type)) {
            params.put("auditType", type);
        }
        // The search spans every status and uses a fixed ascending order, unlike the list
        // fragment, where both can be filtered.
        params.put("isExamine", Constant.OwnersVerificationStatus.ALL.value);
        params.put("sortType", "asc");
        return params;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == VerificationProvider.REQUEST_CODE_DETAIL) {
            // Same result handling as the list fragment, except that results are fetched again
            // through getRefreshData.
            if (resultCode == VerificationProvider.RESULT_WARNING_DISMISSED) {
                getRefreshData();
            } else if (resultCode == 1) {
                if (inDetailPosition != -1) {
                    OwnersListItemBean item = adapter.getItem(inDetailPosition);
                    item.setStatus("1");
                    adapter.notifyDataSetChanged();
                }
                getRefreshData();
            } else if (resultCode == 2) { // 审核拒绝
                if (inDetailPosition != -1) {
                    OwnersListItemBean item = adapter.getItem(inDetailPosition);
                    item.setStatus(Constant.OwnersVerificationStatus.FAILED.value);
                    adapter.notifyDataSetChanged();
                }
                getRefreshData();
            }
        }
    }
}
