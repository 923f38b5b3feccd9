/*
 * Shows a filterable list of real-name verification records, where a status value and an optional
 * group name become the extra request parameters for the list. newInstance stores the initial
 * status in the arguments, onCreate restores it with a fallback, and the filter dialog's confirm
 * replaces status and group and then refreshes. Tapping a row records its position, so the result
 * from the detail screen can update that row's status locally before the list reloads.
 */
package com.braberel.manager.ui.owners.view.realname;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.braberel.manager.app.LMManagerSharePref;
import com.braberel.manager.model.bean.MenuTypeBean;
import com.braberel.manager.ui.owners.utils.RealnameProvider;
import com.braberel.manager.ui.owners.view.OwnersFilterListFragment;
import com.braberel.manager.ui.owners.view.OwnersListAdapter;
import com.braberel.manager.uitls.Constant;
import com.braberel.manager.uitls.JSONHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RealnameFragment extends OwnersFilterListFragment {
    /**
     * Argument key shared by newInstance and onCreate, so both must use this same constant.
     */
    private static final String EXTRA_STATUS = "status";

    /**
     * These section keys are used both to add dialog sections and to read the choices back in
     * confirm, so addSection and getOptionFor must be given the same constant.
     */
    private static final String FILTER_SECTION_STATUS = "状态";
    private static final String FILTER_SECTION_GROUP = "组团";

    private String status;
    private String group = "";

    /**
     * Position of the row last opened in detail, or -1 until a row is tapped; onActivityResult
     * skips the local row update while it is -1.
     */
    private int inDetailPosition = -1;

    public static RealnameFragment newInstance(String status) {
        RealnameFragment f = new RealnameFragment();
        Bundle data = new Bundle();
        data.putString(EXTRA_STATUS, status);
        f.setArguments(data);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            status = getArguments().getString(EXTRA_STATUS);
        }
        // Handles both missing arguments and a bundle without the key, so status is never null
        // after onCreate.
        if (status == null) {
            status = Constant.RealnameAuthStatus.TO_VERIFY.value;
        }
    }

    @Override
    public void confirm() {
        // A null selection keeps the previous status, but group below is replaced even by null;
        // getExtraParams then leaves it out, because TextUtils.isEmpty treats null as empty.
        String status = filterDialog.getOptionFor(FILTER_SECTION_STATUS);
        if (status != null) {
            this.status = status;
        }
        this.group = filterDialog.getOptionFor(FILTER_SECTION_GROUP);
        refresh();
    }

    @Override
    public Map<String, String> getExtraParams() {
        Map<String, String> extra = new HashMap<>();
        if (!TextUtils.isEmpty(status)) {
            extra.put("status", status);
        }
        if (!TextUtils.isEmpty(group)) {
            extra.put("blockName", group);
        }
        return extra;
    }

    @Override
    protected OwnersListAdapter getAdapter() {
        return RealnameProvider.provideAdapter();
    }

    @Override
    protected void onListItemClick(int position) {
        inDetailPosition = position;
        RealnameProvider.goToDetail(this, position, adapter.getItem(position));
    }

    @Override
    public String getApiUrl() {
        return RealnameProvider.provideListApiUrl();
    }

    @Override
    protected void setupFilterDialog() {
        List<MenuTypeBean> stats = new ArrayList<>();
        List<Constant.RealnameAuthStatus> all = Constant.RealnameAuthStatus.filterList();
        // Stays -1 when no option matches the current status, and is passed to the dialog as the
        // preselected index.
        int index = -1;
        for (int i = 0; i < all.size(); i++) {
            Constant.RealnameAuthStatus it = all.get(i);
            String value = it.value;
            stats.add(new MenuTypeBean(it.name, value));
            if (value.equals(status)) {
                index = i;
            }
        }
        filterDialog.addSection(FILTER_SECTION_STATUS, stats, index);

        List<MenuTypeBean> groups = new ArrayList<>();
        String groupString = LMManagerSharePref.getMenuGroup(mContext);
        // The group section is added only when a stored JSON list exists, so confirm may find no
        // group selection.
        if (!TextUtils.isEmpty(groupString)) {
            groups.addAll(JSONHelper.fromJsonList(groupString, MenuTypeBean.class));
            filterDialog.addSection(FILTER_SECTION_GROUP, groups);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RealnameProvider.REQUEST_CODE_DETAIL) {
            // For result code 1 or 2 the tapped row's status is set at once, so the list shows the
            // change before refresh reloads it; any other code leaves the list untouched.
            if (resultCode == 1) {
                if (inDetailPosition != -1) {
                    adapter.getItem(inDetailPosition).setStatus("1");
                    adapter.notifyDataSetChanged();
                }
                refresh();
            } else if (resultCode == 2) {
                if (inDetailPosition != -1) {
                    adapter.getItem(inDetailPosition).setStatus(Constant.RealnameAuthStatus.FAILED.value);
                    adapter.notifyDataSetChanged();
                }
                refresh();
            }
        }
    }
}
