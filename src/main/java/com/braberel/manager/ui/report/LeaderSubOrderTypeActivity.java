/*
 * Shows the sub-types of one order type as a checklist, lets the user toggle any number of them,
 * and returns the chosen ids and names as semicolon-joined strings. setContent turns each
 * SubOrderTypeBean into a FaultTypeBean, pre-checks those whose id appears in the passed id
 * string, and inflates one row per item into itemsContainer. The faultTypeBeans list holds all
 * selection state. Each click flips one bean and re-runs onSelectedChanged, which enables the
 * submit button only while at least one item is checked. submit walks the same list to build the
 * result.
 */
package com.braberel.manager.ui.report;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity;
import com.braberel.manager.model.bean.OrderTypeBean;
import com.braberel.manager.model.bean.SubOrderTypeBean;
import com.braberel.manager.ui.report.bean.FaultTypeBean;
import com.braberel.manager.uitls.UIHelper;
import com.belvabex.common.view.CommonBottomButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LeaderSubOrderTypeActivity extends BaseTitleLoadViewActivity {
    @BindView(R.id.items_container)
    LinearLayout itemsContainer;
    @BindView(R.id.button_submit)
    CommonBottomButton submitButton;

    /**
     * One entry per row, in display order; each bean's selected flag is what getSelectedList and
     * submit read.
     */
    private List<FaultTypeBean> faultTypeBeans;

    private final static String EXTRA_ORDER_TYPE_BEAN = "order_type_bean";
    private final static String EXTRA_SELECTED_IDS = "selected_ids";
    private final static String EXTRA_SELECTED_NAMES = "selected_names";

    public static void startForResult(Context context, OrderTypeBean orderTypeBean, String selectedIds, int requestCode) {
        Intent intent = new Intent(context, LeaderSubOrderTypeActivity.class);
        intent.putExtra(EXTRA_ORDER_TYPE_BEAN, orderTypeBean);
        intent.putExtra(EXTRA_SELECTED_IDS, selectedIds);
        UIHelper.jumpForResult(context, intent, requestCode);
    }

    /**
     * Both getters return null when data is null or the extra is absent.
     */
    public static String getSelectedIds(Intent data) {
        String ids = null;
        if (data != null) {
            ids = data.getStringExtra(EXTRA_SELECTED_IDS);
        }
        return ids;
    }

    public static String getSelectedNames(Intent data) {
        String names = null;
        if (data != null) {
            names = data.getStringExtra(EXTRA_SELECTED_NAMES);
        }
        return names;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.leader_sub_order_type_activity;
    }

    @Override
    protected void setContent() {
        // The list is created before the null checks, so a missing bean or sub-list leaves it
        // empty and no rows are built.
        faultTypeBeans = new ArrayList<>();
        OrderTypeBean orderTypeBean = (OrderTypeBean) getIntent().getSerializableExtra(EXTRA_ORDER_TYPE_BEAN);
        if (orderTypeBean != null) {
            updateTitle(orderTypeBean.getName());
            List<SubOrderTypeBean> subList = orderTypeBean.getThreeSubjectInfo();
            if (subList != null) {
                for (SubOrderTypeBean item : subList) {
                    FaultTypeBean faultTypeBean = new FaultTypeBean(item.getOrderType(), item.getName());
                    faultTypeBeans.add(faultTypeBean);
                }
            }
        }
        String faultTypeIds = getIntent().getStringExtra(EXTRA_SELECTED_IDS);
        List<String> faultTypeIdArray = null;
        // A null or empty id string leaves faultTypeIdArray null, so nothing is pre-checked.
        // Otherwise "12;15" splits into "12" and "15". The pieces are matched with equals and not
        // trimmed, so "12; 15" would yield " 15".
        if (!TextUtils.isEmpty(faultTypeIds)) {
            faultTypeIdArray = Arrays.asList(faultTypeIds.split(";"));
        }
        for (int i = 0; i < faultTypeBeans.size(); i++) {
            FaultTypeBean faultTypeBean = faultTypeBeans.get(i);
            View childView = LayoutInflater.from(mContext).inflate(R.layout.leader_sub_order_type_item, itemsContainer, false);
            // The row was inflated against itemsContainer without attaching it, which gives it
            // LinearLayout params that can be cast here.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) childView.getLayoutParams();
            // The first row gets extra top margin and the last row extra bottom margin; with a
            // single item, both go on the same row.
            if (i == 0) {
                params.topMargin = getResources().getDimensionPixelSize(R.dimen.margin_xsmall);
            }
            if (i == faultTypeBeans.size() - 1) {
                params.bottomMargin = getResources().getDimensionPixelSize(R.dimen.margin_xsmall);
            }
            childView.setLayoutParams(params);
            TextView nameTv = childView.findViewById(R.id.name);
            nameTv.setText(faultTypeBean.getTypeName());
            final ImageView checkIv = childView.findViewById(R.id.check);
            // Pre-checking sets both views and the bean flag together, so the first click toggles
            // from a consistent state.
            if (faultTypeIdArray != null && faultTypeIdArray.contains(faultTypeBean.getTypeId())) {
                nameTv.setSelected(true);
                checkIv.setSelected(true);
                faultTypeBean.setSelected(true);
            }
            childView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The new state comes from the bean, not the view, and is then pushed to both
                    // views and the bean.
                    boolean selected = !faultTypeBean.isSelected();
                    nameTv.setSelected(selected);
                    checkIv.setSelected(selected);
                    faultTypeBean.setSelected(selected);
                    onSelectedChanged();
                }
            });
            itemsContainer.addView(childView);
        }
        // The listener's callback returns a value, and null is returned once submit has run.
        submitButton.setButtonClickListener(() -> {
            submit();
            return null;
        });
        // Runs once after all rows exist so the button matches the pre-checked items; with none
        // checked, it starts disabled.
        onSelectedChanged();
    }

    private void onSelectedChanged() {
        List<FaultTypeBean> selectedList = getSelectedList();
        submitButton.setButtonIsEnable(selectedList.size() != 0);
    }

    private List<FaultTypeBean> getSelectedList() {
        List<FaultTypeBean> selectedList = new ArrayList<>();
        for (FaultTypeBean faultTypeBean : faultTypeBeans) {
            if (faultTypeBean.isSelected()) {
                selectedList.add(faultTypeBean);
            }
        }
        return selectedList;
    }

    private void submit() {
        List<FaultTypeBean> selectedList = getSelectedList();
        StringBuilder idsBuilder = new StringBuilder();
        StringBuilder namesBuilder = new StringBuilder();
        // Separators go only between entries: ids 12 and 15 give "12;15", and a single item gives
        // "12" with no trailing ";".
        for (int i = 0; i < selectedList.size(); i++) {
            FaultTypeBean faultTypeBean = selectedList.get(i);
            idsBuilder.append(faultTypeBean.getTypeId());
            namesBuilder.append(faultTypeBean.getTypeName());
            if (i != selectedList.size() - 1) {
                idsBuilder.append(";");
                namesBuilder.append(";");
            }
        }

        Intent intent = new Intent();
        // The two strings are parallel: the nth id and the nth name come from the same item, in
        // list order.
        intent.putExtra(EXTRA_SELECTED_IDS, idsBuilder.toString());
        intent.putExtra(EXTRA_SELECTED_NAMES, namesBuilder.toString());
        setResult(RESULT_OK, intent);
        UIHelper.finish(this);
    }
}
