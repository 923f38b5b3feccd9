/*
 * Lists reports filtered by status and block group, and forwards the list total to a host that
 * wants it. The status starts from the fragment argument, defaulting to the to-verify value, and
 * the group starts empty. The filter dialog is built from the status enum and a stored group list,
 * and confirming it replaces both filters and reloads. getExtraParams turns the current filters
 * into request parameters, and returning from a detail screen with RESULT_OK reloads the list.
 */
package com.braberel.manager.ui.owners.view.management.report;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.braberel.manager.app.LMManagerSharePref;
import com.braberel.manager.model.bean.MenuTypeBean;
import com.braberel.manager.ui.owners.utils.ReportProvider;
import com.braberel.manager.ui.owners.view.OwnersFilterListFragment;
import com.braberel.manager.ui.owners.view.OwnersListAdapter;
import com.braberel.manager.uitls.Constant;
import com.braberel.manager.uitls.JSONHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 举报信息
 *
 */

public class ReportFragment extends OwnersFilterListFragment {

    /**
     * The host activity implements this interface to receive the total after each list load.
     */
    public interface Listener {
        void onReportTotalGet(int total);
    }

    private static final String EXTRA_STATUS = "status";
    private static final String FILTER_SECTION_STATUS = "状态";
    private static final String FILTER_SECTION_GROUP = "组团";
    /**
     * These are the request parameter names the list API receives for the two filters.
     */
    private static final String API_PARAM_STATUS = "status";
    private static final String API_PARAM_GROUP = "blockName";

    private Listener listener;

    public static ReportFragment newInstance(String status) {
        ReportFragment fragment = new ReportFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_STATUS, status);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * An empty group means no group filter is sent.
     */
    private String group = "";
    private String status;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            status = getArguments().getString(EXTRA_STATUS);
        }
        // The default applies both when there are no arguments and when the status argument is
        // null.
        if (status == null) {
            status = Constant.OwnersReportStatus.TO_VERIFY.value;
        }
    }

    @Override
    protected OwnersListAdapter getAdapter() {
        return ReportProvider.provideAdapter();
    }

    @Override
    protected void onListItemClick(int position) {
        ReportProvider.goToDetail(this, position, adapter.getItem(position));
    }

    @Override
    public String getApiUrl() {
        return ReportProvider.provideListApiUrl();
    }

    @Override
    public Map<String, String> getExtraParams() {
        Map<String, String> params = new HashMap<>();
        // Empty or null filters are left out entirely. For example, a status of "" with group "A"
        // sends only blockName=A.
        if (!TextUtils.isEmpty(status)) {
            params.put(API_PARAM_STATUS, status);
        }
        if (!TextUtils.isEmpty(group)) {
            params.put(API_PARAM_GROUP, group);
        }
        return params;
    }

    @Override
    protected void setupFilterDialog() {
        List<MenuTypeBean> statusCandidates = new ArrayList<>();
        // The index stays at -1 when the current status matches no enum value.
        int checkedIndex = -1;
        int index = 0;
        for (Constant.OwnersReportStatus statusType : Constant.OwnersReportStatus.values()) {
            String value = statusType.value;
            MenuTypeBean item = new MenuTypeBean(statusType.name, value);
            statusCandidates.add(item);
            // Each enum value is compared with the current status. Because onCreate never leaves
            // status null, a match means the current status is preselected.
            if (value.equals(this.status)) {
                checkedIndex = index;
            }
            index += 1;
        }

        filterDialog.addSection(FILTER_SECTION_STATUS, statusCandidates, checkedIndex);

        List<MenuTypeBean> groupCandidates = new ArrayList<>();
        String menuGroup = LMManagerSharePref.getMenuGroup(mContext);
        // The group section is added only when stored group JSON exists, so without it the dialog
        // offers only the status section.
        if (!TextUtils.isEmpty(menuGroup)) {
            groupCandidates.addAll(JSONHelper.fromJsonList(menuGroup, MenuTypeBean.class));
            // has group
            filterDialog.addSection(FILTER_SECTION_GROUP, groupCandidates);
        }
    }

    @Override
    public void confirm() {
        String statusSelected = filterDialog.getOptionFor(FILTER_SECTION_STATUS);
        // A null status selection keeps the previous status. The group is overwritten even when
        // null, and getExtraParams treats null like empty.
        if (statusSelected != null) {
            this.status = statusSelected;
        }

        this.group = filterDialog.getOptionFor(FILTER_SECTION_GROUP);
        // The list is reloaded so the new parameters from getExtraParams take effect.
        refresh();
    }

    @Override
    public void setTotal(int total) {
        if (listener != null) {
            listener.onReportTotalGet(total);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The listener is set only when the host implements it. Otherwise setTotal drops the
        // total.
        if (context instanceof Listener) {
            this.listener = (Listener) context;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A detail screen reports RESULT_OK after a successful operation, so the list reloads to
        // show the changed status.
        if (requestCode == ReportProvider.REQUEST_CODE_DETAIL) {
            if (resultCode == Activity.RESULT_OK) {
                refresh();
            }
        }
    }
}
