/*
 * Lists owner verification entries of one audit type, filtered by status, group and sort order,
 * and opens a detail screen for a tapped row. Type and status come from the fragment arguments,
 * with defaults. The filter dialog edits status, group and sort, and confirm reloads the list;
 * getExtraParams builds the request parameters from those same fields. VerificationProvider
 * supplies the adapter, list URL and detail navigation for the type. The position of the opened
 * row is kept so the detail screen's result can patch that row before the list reloads.
 */
package com.braberel.manager.ui.owners.view.management.verification;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.braberel.manager.R;
import com.braberel.manager.app.LMManagerSharePref;
import com.braberel.manager.model.bean.MenuTypeBean;
import com.braberel.manager.ui.owners.bean.OwnersListItemBean;
import com.braberel.manager.ui.owners.utils.VerificationProvider;
import com.braberel.manager.ui.owners.view.OwnersFilterListFragment;
import com.braberel.manager.ui.owners.view.OwnersListAdapter;
import com.braberel.manager.uitls.Constant;
import com.braberel.manager.uitls.DialogManager;
import com.braberel.manager.uitls.JSONHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VerificationFragment extends OwnersFilterListFragment {
    private static final String EXTRA_TYPE = "type";
    private static final String EXTRA_STATUS = "status";
    /**
     * Section keys used both to add the filter sections and to read back the chosen options in
     * confirm, so the two uses must match.
     */
    private static final String FILTER_SECTION_STATUS = "状态";
    private static final String FILTER_SECTION_GROUP = "组团";
    private static final String FILTER_SECTION_SORT = "排序";

    public static VerificationFragment newInstance(String type, String status) {
        VerificationFragment fragment = new VerificationFragment();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_TYPE, type);
        bundle.putString(EXTRA_STATUS, status);
        fragment.setArguments(bundle);
        return fragment;
    }

    private String type;
    private String status;
    /**
     * An empty group means no blockName filter. Sort starts ascending, matching the preselected
     * sort option.
     */
    private String group = "";
    private String sort = "asc";
    /**
     * The row last opened in detail, or -1 before any row has been opened.
     */
    private int inDetailPosition = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getString(EXTRA_TYPE);
            status = getArguments().getString(EXTRA_STATUS);
        }
        // Missing arguments or missing keys fall back to type "2" and the to-verify status.
        if (type == null) {
            type = "2";
        }
        if (status == null) {
            status = Constant.OwnersVerificationStatus.TO_VERIFY.value;
        }
    }

    @Override
    protected void setContent() {
        super.setContent();
        // The callback's adapter parameter shadows the field, which is why the code uses the
        // qualified VerificationFragment.this.adapter.
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void SimpleOnItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                OwnersListItemBean item = VerificationFragment.this.adapter.getItem(position);
                if (item == null) return;

                // Only the phone child starts a call; a null or empty phone number is ignored.
                if (view.getId() == R.id.owner_phone) {
                    String mobile = item.getPhone();
                    if (mobile != null && !mobile.isEmpty()) {
                        DialogManager.sendCall(mContext, mobile);
                    }
                }
            }
        });
    }

    @Override
    protected OwnersListAdapter getAdapter() {
        return VerificationProvider.provideAdapter(type);
    }

    @Override
    protected void onListItemClick(int position) {
        // Saved before navigating so onActivityResult knows which row to patch.
        inDetailPosition = position;
        VerificationProvider.goToDetail(this, adapter.getItem(position), type);
    }

    @Override
    public String getApiUrl() {
        return VerificationProvider.provideListApiUrl(type);
    }

    @Override
    public Map<String, String> getExtraParams() {
        Map<String, String> params = new HashMap<>();
        // Type "3" sends no auditType at all. With the defaults (type "2", to-verify status, empty
        // group, asc), the map holds auditType=2, isExamine set to the to-verify value, and
        // sortType=asc, with no blockName.
        if (!"3".equals(type)) {
            params.put("auditType", type);
        }
        if (!TextUtils.isEmpty(status)) {
            params.put("isExamine", status);
        }
        if (!TextUtils.isEmpty(group)) {
            params.put("blockName", group);
        }
        params.put("sortType", sort);
        return params;
    }

    @Override
    public void setTotal(int total) {

    }

    @Override
    protected void setupFilterDialog() {
        List<MenuTypeBean> buttons = new ArrayList<>();
        List<Constant.OwnersVerificationStatus> statusList = Constant.OwnersVerificationStatus.filterList();
        // Stays -1 when the current status matches none of the filter options.
        int selectedIndex = -1;
        for (int i = 0; i < statusList.size(); ++i) {
            Constant.OwnersVerificationStatus os = statusList.get(i);
            String s = os.value;
            buttons.add(new MenuTypeBean(os.name, s));
            if (s.equals(status)) {
                selectedIndex = i;
            }
        }
        filterDialog.addSection(FILTER_SECTION_STATUS, buttons, selectedIndex);

        List<MenuTypeBean> groups = new ArrayList<>();
        String name = LMManagerSharePref.getMenuGroup(mContext);
        // The group section appears only when a group list was saved as JSON in preferences.
        if (!TextUtils.isEmpty(name)) {
            groups.addAll(JSONHelper.fromJsonList(name, MenuTypeBean.class));
            filterDialog.addSection(FILTER_SECTION_GROUP, groups);
        }

        List<MenuTypeBean> sorts = Arrays.asList(
                new MenuTypeBean(getString(R.string.sort_asc), "asc"),
                new MenuTypeBean(getString(R.string.sort_desc), "desc")
        );
        // Preselects index 0, the ascending option, which matches the sort field's default.
        filterDialog.addSection(FILTER_SECTION_SORT, sorts, 0, false);
    }

    @Override
    public void confirm() {
        String s = filterDialog.getOptionFor(FILTER_SECTION_STATUS);
        // A null status option keeps the previous status, while group and sort are taken exactly
        // as returned. A null or empty group drops blockName from the next request.
        if (s != null) {
            status = s;
        }
        group = filterDialog.getOptionFor(FILTER_SECTION_GROUP);
        sort = filterDialog.getOptionFor(FILTER_SECTION_SORT);
        refresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result codes are checked in order, so RESULT_WARNING_DISMISSED wins if it shares a
        // value with 1 or 2.
        if (requestCode == VerificationProvider.REQUEST_CODE_DETAIL) {
            // A dismissed warning only needs the list reloaded.
            if (resultCode == VerificationProvider.RESULT_WARNING_DISMISSED) {
                refresh();
            } else if (resultCode == 1) {
                if (inDetailPosition != -1) {
                    OwnersListItemBean item = adapter.getItem(inDetailPosition);
                    item.setStatus("1");
                    adapter.notifyDataSetChanged();
                }
                refresh();
            } else if (resultCode == 2) { // 审核拒绝
                if (inDetailPosition != -1) {
                    OwnersListItemBean item = adapter.getItem(inDetailPosition);
                    item.setStatus(Constant.OwnersVerificationStatus.FAILED.value);
                    adapter.notifyDataSetChanged();
                }
                refresh();
            }
        }
    }
}
