/*
 * Shows a list of order types for the user to pick one, and hands the picked index back to the
 * caller in a result intent. A caller opens it with startForResult, passing the types, the current
 * index and a semicolon-joined fault type id string, and reads the index back with getSelection.
 * Tapping a type that has sub-types opens LeaderSubOrderTypeActivity and forwards that screen's
 * result with the index added. Tapping a type with no sub-types finishes at once. The
 * currentSelection field is shared between the click handler and finishWithResult.
 */
package com.braberel.manager.ui.report;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity;
import com.braberel.manager.model.bean.OrderTypeBean;
import com.braberel.manager.model.bean.SubOrderTypeBean;
import com.braberel.manager.ui.report.adapter.LeaderOderTypeAdapter;
import com.braberel.manager.uitls.UIHelper;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class LeaderOrderTypesActivity extends BaseTitleLoadViewActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private LeaderOderTypeAdapter adapter;
    /**
     * Index into the order types list; it starts from the passed extra, changes on each tap and is
     * written into every result.
     */
    private int currentSelection = 0;

    private final static String EXTRA_ORDER_TYPES = "order_types";
    private final static String EXTRA_CURRENT_SELECTION = "current_selection";
    private final static String EXTRA_FAULT_TYPE_IDS = "fault_type_ids";
    private final static String EXTRA_SELECTION = "selection";

    /**
     * Request code for the sub-type screen; onActivityResult acts only on results carrying this
     * code.
     */
    private final static int REQUEST_FAULT_TYPES = 1;

    /**
     * The list goes in as a Serializable ArrayList, and setContent casts it back to
     * List<OrderTypeBean>.
     */
    public static void startForResult(Context context, ArrayList<OrderTypeBean> orderTypes, int current, String faultTypeIds, int requestCode) {
        Intent intent = new Intent(context, LeaderOrderTypesActivity.class);
        intent.putExtra(EXTRA_ORDER_TYPES, orderTypes);
        intent.putExtra(EXTRA_CURRENT_SELECTION, current);
        intent.putExtra(EXTRA_FAULT_TYPE_IDS, faultTypeIds);
        UIHelper.jumpForResult(context, intent, requestCode);
    }

    /**
     * Returns -1 when data is null or has no selection extra, for example when the caller gets a
     * result without a pick.
     */
    public static int getSelection(Intent data) {
        int type = -1;
        if (data != null) {
            type = data.getIntExtra(EXTRA_SELECTION, -1);
        }
        return type;
    }

    @Override
    protected String getTitleString() {
        return getString(R.string.report_type);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.leader_order_types_activity;
    }

    @Override
    protected void setContent() {
        String faultTypeIds = getIntent().getStringExtra(EXTRA_FAULT_TYPE_IDS);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.main_ac_divider_color)
                .sizeResId(R.dimen.divider).build());
        List<OrderTypeBean> orderTypes = (List<OrderTypeBean>) getIntent().getSerializableExtra(EXTRA_ORDER_TYPES);
        // Defaults to 0 when no current index was passed, so the first row is the marked one.
        currentSelection = getIntent().getIntExtra(EXTRA_CURRENT_SELECTION, 0);
        adapter = new LeaderOderTypeAdapter(orderTypes, currentSelection);
        adapter.setOnItemClickListener(new LeaderOderTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(OrderTypeBean orderTypeBean, int position) {
                if (orderTypeBean != null) {
                    // The index is stored before branching, so both the forwarded result and the
                    // direct result carry the tapped position.
                    currentSelection = position;
                    adapter.setCurrentSelection(currentSelection);
                    List<SubOrderTypeBean> subItem = orderTypeBean.getThreeSubjectInfo();
                    if (subItem != null && subItem.size() > 0) {
                        // The fault type ids are passed on so the sub-type screen can pre-check
                        // earlier choices.
                        LeaderSubOrderTypeActivity.startForResult(mContext, orderTypeBean, faultTypeIds, REQUEST_FAULT_TYPES);
                    } else {
                        finishWithResult(null);
                    }

                }

            }
        });
        recyclerView.setAdapter(adapter);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled results and other request codes are ignored, so this screen stays open and the
        // user can pick again.
        if (requestCode == REQUEST_FAULT_TYPES && resultCode == RESULT_OK) {
            // The sub-type screen's intent is reused, so its id and name extras travel back
            // together with the selection index.
            finishWithResult(data);
        }

    }

    /**
     * Builds an empty intent when none is given, so a direct finish still returns the index with
     * RESULT_OK.
     */
    private void finishWithResult(Intent data) {
        if (data == null) {
            data = new Intent();
        }
        data.putExtra(EXTRA_SELECTION, currentSelection);
        setResult(RESULT_OK, data);
        UIHelper.finish(this);
    }

}
