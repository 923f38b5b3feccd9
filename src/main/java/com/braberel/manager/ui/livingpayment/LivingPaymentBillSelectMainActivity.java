/*
 * Shows a payer's room charges grouped by year, lets the user pick whole years or open a year to
 * pick single items, and sends the choice to get an order preview. match() loads the year list for
 * the room, keeps the binding items and selects every row through setAllCheck. Tapping a row
 * toggles the whole year. Tapping its detail link opens the item screen with that row's saved
 * state, and onActivityResult writes the reply into statutsMap, tempStatus and itemIdListHashMap,
 * all keyed by row position. allChecked recomputes the totals and the select-all box after each
 * change, and getBill builds the request from that state before getPayOrderDetail opens the
 * confirm screen.
 */
package com.braberel.manager.ui.livingpayment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;
import cn.com.uama.retrofitmanager.rx.ErrorConsumer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity;
import com.braberel.manager.core.util.SpecificPermissionManager;
import com.braberel.manager.ui.livingpayment.adapter.LivingPaymentFirstBillSelectAdapter;
import com.braberel.manager.ui.livingpayment.api.LivingPaymentService;
import com.braberel.manager.ui.livingpayment.bean.LivingPaymentChargeBindingBean;
import com.braberel.manager.ui.livingpayment.bean.LivingPaymentFirstSelectBean;
import com.braberel.manager.ui.livingpayment.bean.LivingPaymentPayerBean;
import com.braberel.manager.ui.livingpayment.bean.LivingPaymentYearBean;
import com.braberel.manager.ui.livingpayment.utils.LivingPaymentHelper;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.EmptyViewHelper;
import com.braberel.manager.uitls.UIHelper;
import com.belvabex.common.utils.ProgressDialogUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class LivingPaymentBillSelectMainActivity extends BaseTitleLoadViewActivity {
    @BindView(R.id.activity_payment_s2_recycler)
    RecyclerView activityPaymentS2Recycler;
    @BindView(R.id.activity_payment_s2_cx)
    CheckBox activityPaymentS2Cx;
    @BindView(R.id.activity_payment_s2_total_amountTv)
    TextView activityPaymentS2TotalAmountTv;
    @BindView(R.id.activity_payment_s2_selectedTv)
    TextView activityPaymentS2SelectedTv;
    @BindView(R.id.activity_payment_s2_nextTv)
    TextView activityPaymentS2NextTv;
    @BindView(R.id.stepsView)
    TextView stepsView;
    @BindView(R.id.tv_payment_record)
    TextView tvPaymentRecordView;

    // bindingItems
    private ArrayList<LivingPaymentChargeBindingBean> chargeBindingInfoList;
    private LivingPaymentFirstBillSelectAdapter livingPaymentFirstBillSelectAdapter;
    private LivingPaymentPayerBean payerBean;
    /**
     * Position of the row whose detail screen was opened last; it stays -1 until then, and
     * onActivityResult ignores replies while it is -1.
     */
    private int checkedPosition = -1;
    /**
     * True only when every row is selected and its selectNum equals its total; getBill then sends
     * every year and no item ids.
     */
    private boolean allSelectedTag = true;
    /**
     * Running sum of the selected prices, kept as a decimal string and added through BigDecimal,
     * e.g. "120.50" plus "30" gives "150.50".
     */
    private String selectAllMoney = "0";
    /**
     * Per row position, the resultMap returned by the detail screen; setAllCheck sets it to null,
     * so every reader checks for null first.
     */
    private HashMap<Integer, HashMap<Integer, List<Integer>>> statutsMap;
    /**
     * Per row position, the fee id lists returned by the detail screen; getBill flattens them into
     * idList.
     */
    private HashMap<Integer, List<List<String>>> itemIdListHashMap;
    private List<LivingPaymentFirstSelectBean> mlist;
    /**
     * Per row position, the "status" string returned by the detail screen, handed back to it the
     * next time that row is opened.
     */
    private HashMap<Integer, String> tempStatus = new HashMap<>();
    private View emptyView;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // 重新刷新数据
        match();
    }

    @Override
    protected void setContent() {
        // May be null if the extra is missing; every later use of payerBean checks for null.
        payerBean = getIntent().getParcelableExtra("payUser");
        stepsView.setText(LivingPaymentHelper.getStepsText(mContext, 1));
        boolean hasRecordPermission = SpecificPermissionManager.INSTANCE.hasPaymentCallRecordPermission();
        tvPaymentRecordView.setVisibility(hasRecordPermission ? View.VISIBLE : View.GONE);

        mlist = new ArrayList<>();
        itemIdListHashMap = new HashMap<>();
        activityPaymentS2Recycler.setLayoutManager(new LinearLayoutManager(this));
        livingPaymentFirstBillSelectAdapter = new LivingPaymentFirstBillSelectAdapter();
        activityPaymentS2Recycler.setAdapter(livingPaymentFirstBillSelectAdapter);
        emptyView = EmptyViewHelper.createDefaultEmptyView(mContext, activityPaymentS2Recycler);
        // Stays invisible until match() receives an empty year list and calls showEmptyView.
        emptyView.setVisibility(View.INVISIBLE);
        livingPaymentFirstBillSelectAdapter.setEmptyView(emptyView);


        activityPaymentS2Recycler.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void SimpleOnItemChildClick(BaseQuickAdapter adapter, View view, int pos) {

                if (view.getId() == R.id.item_payment_s2_detailTv) {
                    // Remembered so onActivityResult knows which row the reply belongs to.
                    checkedPosition = pos;
                    Intent intent = new Intent(LivingPaymentBillSelectMainActivity.this, LivingPaymentBillSelectSecActivity.class);
                    intent.putExtra("year", mlist.get(pos).getYear());
                    intent.putExtra("bindingItems", chargeBindingInfoList);
                    if (payerBean != null && !TextUtils.isEmpty(payerBean.getHouseId())) {
                        intent.putExtra("roomId", payerBean.getHouseId());
                    }
                    // A fully selected year sends only allCheck; otherwise the row's saved item
                    // state is sent, if there is any.
                    if (mlist.get(pos).getSelectNum() == mlist.get(pos).getTotal()) {
                        intent.putExtra("allCheck", true);
                    } else {
                        if (statutsMap != null) {
                            intent.putExtra("statutsMap", statutsMap.get(pos));
                        }
                    }
                    if (tempStatus.containsKey(pos)) {
                        intent.putExtra("tempStatus", tempStatus.get(pos));
                    }
                    UIHelper.jumpForResult(LivingPaymentBillSelectMainActivity.this, intent, 0);
                } else if (view.getId() == R.id.item_payment_s2_mainLayout) {

                    // A whole-row tap discards any item-level choices for that row, so the row
                    // falls back to all-or-nothing selection.
                    if (statutsMap != null) {
                        statutsMap.remove(pos);
                    }
                    if (itemIdListHashMap != null) {
                        itemIdListHashMap.remove(pos);
                    }
                    LivingPaymentFirstSelectBean bean = livingPaymentFirstBillSelectAdapter.getItem(pos);
                    if (bean == null){
                        return ;
                    }
                    // Toggle: a selected row drops to zero items and price "0", an unselected row
                    // takes its full total and totalPrice.
                    if (bean.getSelected()) {
                        bean.setSelected(false);
                        bean.setSelectNum(0);
                        bean.setSelectPrice("0");
                    } else {
                        bean.setSelected(true);
                        bean.setSelectNum(bean.getTotal());
                        bean.setSelectPrice(bean.getTotalPrice());
                    }
                    livingPaymentFirstBillSelectAdapter.notifyDataSetChanged();
                    allChecked();
                }
            }
        });
        statutsMap = new HashMap<>();
        match();
    }

    /**
     * Walks every row, summing selectPrice and selectNum of the selected rows; the tag turns false
     * if any row is unselected or only partly selected. Example: rows (selected, 3 of 3, "100")
     * and (selected, 1 of 2, "20") give money "120", "已选4项" and an unchecked box.
     */
    private void allChecked() {
        allSelectedTag = true;
        selectAllMoney = "0";
        int count = 0;
        for (int i = 0; i < mlist.size(); i++) {
            if (!livingPaymentFirstBillSelectAdapter.getItem(i).getSelected()) {
                allSelectedTag = false;
            } else {
                // BigDecimal keeps the amounts exact; a selectPrice that is not a number throws
                // NumberFormatException here.
                selectAllMoney = new BigDecimal(selectAllMoney).add(new BigDecimal(livingPaymentFirstBillSelectAdapter.getItem(i).getSelectPrice())).toString();
                count += livingPaymentFirstBillSelectAdapter.getItem(i).getSelectNum();
            }
            if (livingPaymentFirstBillSelectAdapter.getItem(i).getTotal() != livingPaymentFirstBillSelectAdapter.getItem(i).getSelectNum()) {
                allSelectedTag = false;
            }
        }
        activityPaymentS2TotalAmountTv.setText(LivingPaymentHelper.formatMoney(selectAllMoney));
        activityPaymentS2SelectedTv.setText("已选" + count + "项");
        activityPaymentS2Cx.setChecked(allSelectedTag);
    }

    /**
     * Clears all item-level state, then marks every row fully selected or fully cleared; it is
     * used both after a load and when the select-all box is tapped.
     */
    private void setAllCheck(boolean isSelect) {
        statutsMap = null;
        itemIdListHashMap = new HashMap<>();
        tempStatus = new HashMap<>();
        for (int i = 0; i < mlist.size(); i++) {
            LivingPaymentFirstSelectBean bean = livingPaymentFirstBillSelectAdapter.getItem(i);
            bean.setSelected(isSelect);
            if (isSelect) {
                bean.setSelectNum(bean.getTotal());
                bean.setSelectPrice(bean.getTotalPrice());
            } else {
                bean.setSelectNum(0);
                bean.setSelectPrice("0");
            }
        }
        livingPaymentFirstBillSelectAdapter.notifyDataSetChanged();
        allChecked();
    }

    @OnClick({R.id.activity_payment_s2_cx, R.id.activity_payment_s2_nextTv, R.id.tv_payment_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_payment_s2_cx:
                // The box has already flipped by the time of the click, so its new state decides
                // select-all or clear-all.
                setAllCheck(activityPaymentS2Cx.isChecked());
                break;
            case R.id.activity_payment_s2_nextTv:
                getBill();
                break;
            case R.id.tv_payment_record:
                Intent intent = new Intent(mContext, PaymentRecordActivity.class);
                if (payerBean != null) {
                    intent.putExtra("roomId", payerBean.getHouseId());
                    intent.putExtra("houseAddress", payerBean.getPayUserAddress());
                }
                UIHelper.jump(mContext, intent);
                break;
            default:
                break;
        }
    }

    /**
     * Adds roomId only when the payer has a non-empty house id; it fills and returns the same map.
     */
    private Map<String, Object> addRoomId(Map<String, Object> advanceReq) {
        if (payerBean != null && !TextUtils.isEmpty(payerBean.getHouseId())) {
            advanceReq.put("roomId", payerBean.getHouseId());
        }
        return advanceReq;
    }

    private void match() {
        // Without a network connection only a toast appears; with one, a progress dialog shows,
        // and onEnd closes it whatever the result.
        if (checkNetwork()) {
            Map<String, Object> map = new HashMap<>();
            addRoomId(map);
            ProgressDialogUtils.showProgress(mContext);
            advanceEnqueue(
                    RetrofitManager.createService(LivingPaymentService.class)
                            .getYearPaymentList(map), new SimpleRetrofitCallback<SimpleResp<LivingPaymentYearBean>>() {
                        @Override
                        public void onEnd(Call<SimpleResp<LivingPaymentYearBean>> call) {
                            ProgressDialogUtils.cancelProgress();
                        }

                        @Override
                        public void onSuccess(Call<SimpleResp<LivingPaymentYearBean>> call, SimpleResp<LivingPaymentYearBean> response) {

                            try {
                                LivingPaymentYearBean bean = response.getData();
                                String paymentStatus = bean.getStatus();// 0 - 已关闭
                                String roomStatus = bean.getRoomStatus(); // 6 - 房号已关闭
                                // Either closed flag shows the same long toast, so both can
                                // appear.
                                if ("0".equals(paymentStatus)) {
                                    CustomToast.makeLongToast(mContext, "房号已关闭，请注意确认房间状态");
                                }
                                if ("6".equals(roomStatus)) {
                                    CustomToast.makeLongToast(mContext, "房号已关闭，请注意确认房间状态");
                                }
                               chargeBindingInfoList = new ArrayList<>(bean.getCommunityBindChargeItemList());
                                mlist = bean.getYearPayment();
                                livingPaymentFirstBillSelectAdapter.setNewData(mlist);
                                // A non-empty list starts fully selected, which also fills in the
                                // totals; an empty list shows the empty view.
                                if (mlist.size() > 0) {
                                    setAllCheck(true);
                                } else {
                                    showEmptyView();
                                }
                            } catch (Exception e) {
                                // A failure while reading the response, such as null data, is only
                                // printed, and the earlier list stays on screen.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Call<SimpleResp<LivingPaymentYearBean>> call, String errCode, String errMsg) {
                            CustomToast.makeNetErrorToast(mContext, errMsg);
                        }
                    });
        } else {
            CustomToast.netError(mContext);
        }
    }

    private void showEmptyView() {
        if (!emptyView.isShown()) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    private void getBill() {

        if (checkNetwork()) {
            Map<String, Object> addReq = new HashMap<>();
            addRoomId(addReq);
            String yearList = "";
            String idList = "";
            // With everything selected, every year is comma-joined, e.g. "2022" and "2023" become
            // "2022,2023", and no idList is sent.
            if (allSelectedTag) {
                for (int i = 0; i < mlist.size(); i++) {
                    if (i == 0) {
                        yearList = mlist.get(i).getYear();
                    } else {
                        yearList = yearList.concat(",").concat(mlist.get(i).getYear());
                    }
                }
                addReq.put("yearList", yearList);
            } else {
                yearList = "";
                idList = "";
                for (int i = 0; i < mlist.size(); i++) {
                    LivingPaymentFirstSelectBean bean = livingPaymentFirstBillSelectAdapter.getItem(i);
                    // A fully selected row goes by its year, and its item ids are removed so the
                    // same fees are not also listed in idList.
                    if (bean.getSelectNum() == bean.getTotal()) {//全选
                        itemIdListHashMap.remove(i);
                        if (yearList.length() <= 0) {
                            yearList = bean.getYear();
                        } else {
                            yearList = yearList + "," + bean.getYear();
                        }
                        addReq.put("yearList", yearList);
                    }
                }
                // The remaining entries are partly selected rows; their nested id lists are
                // flattened into one comma-separated string, e.g. [["a","b"],["c"]] becomes
                // "a,b,c".
                if (itemIdListHashMap.size() > 0) {
                    for (Map.Entry<Integer, List<List<String>>> entry : itemIdListHashMap.entrySet()) {
                        List<List<String>> itemsIdList = itemIdListHashMap.get(entry.getKey());
                        for (int i = 0; i < itemsIdList.size(); i++) {
                            List<String> feeIdList = itemsIdList.get(i);
                            for (int j = 0; j < feeIdList.size(); j++) {
                                if (idList.length() <= 0) {
                                    idList = feeIdList.get(j);
                                } else {
                                    idList = idList.concat(",").concat(feeIdList.get(j));
                                }
                            }
                        }
                    }
                    addReq.put("idList", idList);
                }

            }

            //选中的账单金额
            if (new BigDecimal(selectAllMoney).compareTo(BigDecimal.ZERO) <= 0) {
                // A total of zero or less stops here with a toast, and no request is sent.
                Toast.makeText(this, "请选择账单", Toast.LENGTH_SHORT).show();
            } else {
                addReq.put("totalPrice", selectAllMoney);
                // payUserId is added only when the payer has a non-empty id.
                if (payerBean != null && !TextUtils.isEmpty(payerBean.getPayerId())) {
                    addReq.put("payUserId", payerBean.getPayerId());
                }

                getPayOrderDetail(addReq);

            }
        } else {
            CustomToast.netError(mContext);
        }
    }

    /**
     * Sends the built map through Rx, closing the progress dialog when the stream ends. When data
     * comes back, the same map is serialized to JSON with Gson and passed, along with the response
     * data and the payer, to the confirm-order screen.
     */
    private void getPayOrderDetail(Map<String, Object> addReq) {
        LivingPaymentService apiService = RetrofitManager.createService(LivingPaymentService.class);
        ProgressDialogUtils.showProgress(mContext);
        apiService.getPayOrderDetail(addReq)
                .compose(AdvancedRetrofitHelper.rxObservableTransformer(this))
                .doOnTerminate(() -> ProgressDialogUtils.cancelProgress())
                .subscribe(resp -> {
                    if (resp.getData() != null) {
                        String json = new Gson().toJson(addReq);
                        LivingPaymentConfirmOrderActivity.start(mContext, json, resp.getData(), payerBean);
                    } else {
                        CustomToast.makeToast(mContext, resp.getMsg());
                    }
                }, new ErrorConsumer() {
                    @Override
                    public void onError(BaseResp resp) {
                        CustomToast.makeNetErrorToast(mContext, resp.getMsg());
                    }
                }).isDisposed();

    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only a successful reply that carries data and belongs to a known row updates the state.
        if (resultCode == RESULT_OK && intent != null && checkedPosition != -1) {

            tempStatus.put(checkedPosition, intent.getStringExtra("status"));
            HashMap<Integer, List<Integer>> resultMap = (HashMap<Integer, List<Integer>>) intent.getSerializableExtra("resultMap");
            int count = 0;
            // count is the number of entries across all lists in resultMap, e.g. {0:[1,2], 1:[5]}
            // gives 3.
            for (Map.Entry<Integer, List<Integer>> entry : resultMap.entrySet()) {
                count += resultMap.get(entry.getKey()).size();
            }

            // The row counts as selected whenever at least one item was picked.
            livingPaymentFirstBillSelectAdapter.getItem(checkedPosition).setSelected(count > 0);
            if (statutsMap == null) {
                statutsMap = new HashMap<>();
            }
            statutsMap.put(checkedPosition, resultMap);
            livingPaymentFirstBillSelectAdapter.getItem(checkedPosition).setSelectNum(count);
            livingPaymentFirstBillSelectAdapter.getItem(checkedPosition).setSelectPrice(intent.getStringExtra("selectMoney"));
            livingPaymentFirstBillSelectAdapter.notifyDataSetChanged();
            allChecked();
            // The returned ids are kept for getBill, which sends them as idList if this row is
            // only partly selected.
            itemIdListHashMap.put(checkedPosition, (List<List<String>>) intent.getSerializableExtra("ids"));
        }
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_livingpayment_step2;
    }

    @Override
    protected String getTitleString() {
        return "生活缴费";
    }
}
