/*
 * Lets the user pick which bills of one room and year to pay, and hands the picks back to the
 * caller. setContent reads the launch extras and calls match(), which fetches the bill groups;
 * each group is one charge item with its bill details. On success setUI applies the initial checks
 * and then setAllChecked, which keeps the group boxes, the header box, the count and the summed
 * money in step. Checkbox callbacks from the adapter go through titleCheckBoxChange or
 * selectCxChanged, and both spread the change to bound charge items through
 * changeBindingChargeItems. exit() runs for the confirm button, the title back and the back key,
 * and returns the checked positions, money, ids and filter code with RESULT_OK.
 */
package com.braberel.manager.ui.livingpayment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity;
import com.braberel.manager.model.bean.MenuTypeBean;
import com.braberel.manager.ui.livingpayment.adapter.LivingPaymentFirstAdapter;
import com.braberel.manager.ui.livingpayment.api.LivingPaymentService;
import com.braberel.manager.ui.livingpayment.bean.LivingPaymentChargeBindingBean;
import com.braberel.manager.ui.livingpayment.bean.LivingPaymentChargeItemBean;
import com.braberel.manager.ui.livingpayment.bean.LivingPaymentSecBean;
import com.braberel.manager.ui.livingpayment.bean.LivingPaymentSecBillSelectBean;
import com.braberel.manager.ui.livingpayment.listener.CheckBoxListener;
import com.braberel.manager.ui.livingpayment.listener.PaymentSecAdapterListener;
import com.braberel.manager.ui.livingpayment.utils.LivingPaymentHelper;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.DisplayUtil;
import com.braberel.manager.uitls.EmptyViewHelper;
import com.braberel.manager.uitls.ListUtils;
import com.braberel.manager.uitls.StringUtils;
import com.braberel.manager.view.filterDialogView.FilterDialogConfirmListener;
import com.braberel.manager.view.filterDialogView.GeneralFilterDialog;
import com.belvabex.common.decoration.CommonVerticalDecoration;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.view.CommonBottomButton;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * Description:缴费详情(用于选择账单)
 */

public class LivingPaymentBillSelectSecActivity extends BaseTitleLoadViewActivity implements FilterDialogConfirmListener, PaymentSecAdapterListener, CheckBoxListener{
    /**
     * The same key is used for the launch extra and for the saved instance state bundle, so a
     * restored list takes the place of the one from the intent.
     */
    private final static String SAVED_EXTRA_BINDING_ITEMS = "bindingItems";

    @BindView(R.id.activity_payment_select_bill_sec_cx)
    CheckBox secCx;
    @BindView(R.id.activity_payment_select_bill_sec_titleTv)
    TextView titleTv;
    @BindView(R.id.activity_payment_select_bill_sec_moneyTv)
    TextView moneyTv;
    @BindView(R.id.activity_payment_select_bill_sec_recycler)
    RecyclerView recycler;
    @BindView(R.id.steps)
    TextView stepsView;
    @BindView(R.id.activity_payment_select_bill_sec_ok)
    CommonBottomButton sureBtn;

    private ArrayList<LivingPaymentChargeBindingBean> chargeBindingInfoList;
    private LivingPaymentFirstAdapter livingPaymentSecBillSelectAdapter;
    /**
     * Maps a group index in list to the indices of its checked details. It is read from the
     * "statutsMap" extra, used once by setUI and then set to null, and rebuilt by exit().
     */
    private HashMap<Integer, List<Integer>> checkedMap;
    private List<LivingPaymentSecBillSelectBean> list;
    /**
     * Decimal string holding the sum of getTotalPrice over the checked details, recomputed by
     * setAllChecked. It starts at "0" so the first BigDecimal parse succeeds.
     */
    private String selectMoney = "0";
    /**
     * Charge item code used as the filter. match() sends it as chargeItemCode when it is not
     * empty, setupFilterDialog preselects it, and exit() returns it.
     */
    private String status = "";
    private  View emptyView;
    private GeneralFilterDialog filterDialog;
    private String  roomId;
    /**
     * Taken from the "allCheck" extra. When true, setUI checks every detail on the first load
     * only, because it resets this flag afterwards.
     */
    private boolean tempAllChecked = false;

    @Override
    protected void setContent() {
        stepsView.setText(LivingPaymentHelper.getStepsText(mContext, 1));
        roomId = getIntent().getStringExtra("roomId");
        chargeBindingInfoList = (ArrayList<LivingPaymentChargeBindingBean>) getIntent().getSerializableExtra(SAVED_EXTRA_BINDING_ITEMS);
        status="";
        tempAllChecked = getIntent().getBooleanExtra("allCheck",false);
        // An empty or missing "tempStatus" extra leaves status as "", so match() sends no filter.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("tempStatus"))) {
            status =getIntent().getStringExtra("tempStatus");
        }
        // This may be null when the extra is absent, and setUI then restores nothing.
        checkedMap = (HashMap<Integer, List<Integer>>) getIntent().getSerializableExtra("statutsMap");
        moneyTv.setText(LivingPaymentHelper.formatMoney(selectMoney + ""));
        // Placeholder header before data arrives; setAllChecked rewrites it with the real count.
        titleTv.setText(getIntent().getStringExtra("year") + "年，已选0项目");
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setFocusableInTouchMode(false);
        recycler.requestFocus();
        recycler.setNestedScrollingEnabled(false);
        // The activity is passed as both listeners, so detail and group checkbox changes and
        // subclass clicks all call back into this class.
        livingPaymentSecBillSelectAdapter = new LivingPaymentFirstAdapter(true,this,this);
        recycler.setAdapter(livingPaymentSecBillSelectAdapter);
        recycler.addItemDecoration(new CommonVerticalDecoration(DisplayUtil.dip2px(mContext, 8)));
        list =new ArrayList<>();
        emptyView = EmptyViewHelper.createDefaultEmptyView(mContext, recycler);
        // The empty view stays hidden until match() gets an empty response and calls
        // showEmptyView.
        emptyView.setVisibility(View.INVISIBLE);
        livingPaymentSecBillSelectAdapter.setEmptyView(emptyView);
        recycler.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void SimpleOnItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        bar.setRightImg(R.drawable.title_bar_filter_icon);
        bar.tool_right_img_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the first tap getItem only starts an async request, and its success path
                // builds the dialog and shows it itself. filterDialog is therefore still null here
                // and the show below is skipped. Later taps reuse the dialog that was built. If
                // the request fails, filterDialog stays null and the next tap tries again.
                if (filterDialog == null) {
                    getItem();
                }
                if (filterDialog != null) {
                    filterDialog.show();
                }
            }
        });
        // The confirm button leaves through exit(), the same as the back paths.
        sureBtn.setButtonClickListener(() -> {
            exit();
            return null;
        });
        // Loads the bill list; nothing can be selected until it succeeds.
        match();
    }

    private void setUI(){
        // Resets every detail to the all-checked launch state before the saved map is applied.
        for (int i=0;i<list.size();i++){
            List<LivingPaymentSecBean> livingPaymentSecBeanList=list.get(i).getBillDetailList();
            if (tempAllChecked){
                for (int j=0;j<livingPaymentSecBeanList.size();j++){
                    livingPaymentSecBeanList.get(j).setChecked(true); //初始为 全选数据
                }
            }else{
                for (int j=0;j<livingPaymentSecBeanList.size();j++){
                    livingPaymentSecBeanList.get(j).setChecked(false);
                }
            }
        }
        // The saved map applies only when the launch did not ask for check-all.
        if (checkedMap != null&&!getIntent().getBooleanExtra("allCheck",false)){
            for (Map.Entry<Integer, List<Integer>> entry : checkedMap.entrySet()) {
                // Group and detail indices are bounds-checked, so a map that does not fit the
                // current list is skipped instead of throwing.
                if (entry.getKey() < 0 || entry.getKey() >= list.size()) {
                    continue;
                }
                List<LivingPaymentSecBean> detailList = list.get(entry.getKey()).getBillDetailList();
                for (int i=0;i<entry.getValue().size();i++) {
                    int detailIndex = entry.getValue().get(i);
                    if (detailIndex >= 0 && detailIndex < detailList.size()) {
                        detailList.get(detailIndex).setChecked(true);
                    }
                }
            }
        }
        // Both inputs are one-shot. A later refetch from the filter loads every detail unchecked.
        checkedMap=null;
        tempAllChecked=false;
        livingPaymentSecBillSelectAdapter.setNewData(list);
        // refreshAll is true because the data is new, so every group flag is recomputed and every
        // row is redrawn.
        setAllChecked(true);
    }

    @OnClick({R.id.activity_payment_select_bill_sec_cx})
    public void onViewClicked(View view) {
        // The CheckBox toggles its own state before the click is delivered, so isChecked() is
        // already the new value. This path sets every detail to the same state, so bound items
        // stay consistent without changeBindingChargeItems.
        if (view.getId() == R.id.activity_payment_select_bill_sec_cx) {
            if(secCx.isChecked()){
                for (int i=0;i<list.size();i++){
                    list.get(i).setAllChecked(true);
                    List<LivingPaymentSecBean> livingPaymentSecBeanList=list.get(i).getBillDetailList();
                    for (int j=0;j<livingPaymentSecBeanList.size();j++){
                        livingPaymentSecBeanList.get(j).setChecked(true);
                    }
                }
            }else{
                for (int i=0;i<list.size();i++){
                    list.get(i).setAllChecked(false);
                    List<LivingPaymentSecBean> livingPaymentSecBeanList=list.get(i).getBillDetailList();
                    for (int j=0;j<livingPaymentSecBeanList.size();j++){
                        livingPaymentSecBeanList.get(j).setChecked(false);
                    }
                }
            }
            setAllChecked(true);
        }
    }

    @Override
    public void titleCheckBoxChange(int position,boolean ischeck) {
        // Positions outside the current list are ignored.
        if (list != null && position < list.size()) {
            LivingPaymentSecBillSelectBean chargBean = list.get(position);
            String chargeItemID = StringUtils.newString(chargBean.getChargeItemId());
            String chargeItemName = StringUtils.newString(chargBean.getItem());
            List<LivingPaymentSecBean> livingPaymentSecBeanList=chargBean.getBillDetailList();
            for (int i=0;i<livingPaymentSecBeanList.size();i++){
                LivingPaymentSecBean bean = livingPaymentSecBeanList.get(i);
                bean.setChecked(ischeck);
                // Each detail spreads its change to the bound items for its own bill period.
                changeBindingChargeItems(position, chargeItemID, chargeItemName, StringUtils.newString(bean.getBillPeriod()), ischeck);
            }
            livingPaymentSecBillSelectAdapter.notifyItemChanged(position);
            // false means only groups whose all-checked flag flipped are redrawn; this row was
            // already notified above.
            setAllChecked(false);
        }

    }

    @Override
    public void selectCxChanged(int groupPosition,int detailPosition, boolean ischeck) {
        // Both indices come from the adapter and index directly into list and the group's details.
        LivingPaymentSecBillSelectBean chargBean = list.get(groupPosition);
        LivingPaymentSecBean paymentSecBean = chargBean.getBillDetailList().get(detailPosition);
        paymentSecBean.setChecked(ischeck);
        livingPaymentSecBillSelectAdapter.notifyItemChanged(groupPosition);
        changeBindingChargeItems(groupPosition, StringUtils.newString(chargBean.getChargeItemId()),
                StringUtils.newString(chargBean.getItem()), StringUtils.newString(paymentSecBean.getBillPeriod()), ischeck);
        setAllChecked(false);
    }

    /**
     * 联动收费项目
     * @param groupPosition 当前分组位置
     * @param chargeItemId 当前勾选的收费项目ID
     * @param chargeItemName 当前勾选的收费项目名称
     * @param billPeriod 账单周期
     * @param ischeck 勾选or撤销
     */
    private void changeBindingChargeItems(int groupPosition, String chargeItemId, String chargeItemName, String billPeriod, boolean ischeck){
        // With no binding rules, every charge item is selected on its own.
        if (chargeBindingInfoList == null || chargeBindingInfoList.isEmpty()) {
            return;
        }
        // The hint is shown only when checking, never when unchecking.
        boolean isBoundItemsTips = ischeck;
        List<String> boundItemNames = new ArrayList<>();
        // Each binding bean holds a set of charge item IDs that follow one another. Only sets that
        // contain the toggled ID apply.
        for (LivingPaymentChargeBindingBean bean: chargeBindingInfoList) {
            List<String> chargeItemCodeList = bean.getChargeItemIdList();
            if (chargeItemCodeList == null || !chargeItemCodeList.contains(chargeItemId)) {
                continue;
            }
            // 循环勾选项对应的关联项目ID，更改checked状态
            for (String subChargeItemId: chargeItemCodeList) {
                // One ID may occur in several groups of list, so every match is handled. The
                // toggled item is among them, but its detail already has the new state and is
                // skipped below.
                List<LivingPaymentSecBillSelectBean> subChargeBeanList = findChargesItemById(subChargeItemId);
                for (LivingPaymentSecBillSelectBean subChargeBean: subChargeBeanList) {
                    boolean needNotify = false;
                    String subChargeItemName = subChargeBean.getItem();
                    List<LivingPaymentSecBean> paymentSecBeanList = subChargeBean.getBillDetailList();
                    if (paymentSecBeanList == null || paymentSecBeanList.size() <= 0) {
                        continue;
                    }
                    for (LivingPaymentSecBean paymentSecBean: paymentSecBeanList) {
                        // Details of other periods are skipped, and so are details already in the
                        // target state. Only real changes are counted and named. Example: checking
                        // water for period P, bound with electricity, flips electricity's P
                        // detail. The names become ["electricity"], and the toast then reads
                        // "water、electricity".
                        if (!billPeriod.equals(paymentSecBean.getBillPeriod()) || paymentSecBean.isChecked() == ischeck) {
                            continue;
                        }
                        if (!boundItemNames.contains(subChargeItemName)) {
                            boundItemNames.add(subChargeItemName);
                        }
                        paymentSecBean.setChecked(ischeck);
                        needNotify = true;
                    }
                    if (needNotify) {
                        // Only rows whose details actually changed are redrawn. indexOf finds the
                        // row position of this group.
                        livingPaymentSecBillSelectAdapter.notifyItemChanged(list.indexOf(subChargeBean));
                    }
                }
            }
        }
        if (isBoundItemsTips && boundItemNames.size() > 0) {
            // The toggled item's name is put first, ahead of the items it pulled in.
            if (!boundItemNames.contains(chargeItemName)) {
                boundItemNames.add(0, chargeItemName);
            }
            String boundItemNamesStr = TextUtils.join("、", boundItemNames);
            CustomToast.makeToast(mContext, getString(R.string.livingpayment_binding_items_checked_hint, boundItemNamesStr));
        }
    }

    /**
     * 根据chargeItemId，查询所有list中所有此ID收费项目
     * @param chargeItemId
     * @return
     */
    private List<LivingPaymentSecBillSelectBean> findChargesItemById(String chargeItemId) {
        // Returns a new list, empty for a null ID, so callers can iterate without a null check.
        List<LivingPaymentSecBillSelectBean> chargeBeanList = new ArrayList<>();
        if (chargeItemId == null) {
            return chargeBeanList;
        }
        for (LivingPaymentSecBillSelectBean chargeBean: list) {
            if (chargeItemId.equals(chargeBean.getChargeItemId())) {
                chargeBeanList.add(chargeBean);
            }
        }
        return chargeBeanList;
    }

    private void showEmptyView() {
        if (!emptyView.isShown()) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Opens the bill detail screen for the given ids with payStatus "0". This screen is not
     * finished.
     */
    @Override
    public void selectSubclassOnItemClick(List<String> idList) {
        Intent intent=new Intent();
        intent.putExtra("ids",(Serializable) idList);
        intent.putExtra("payStatus","0");
        intent.setClass(this,LivingPaymentDetailActivity.class);
        startActivity(intent);
    }

    /**
     *  初始化头部选中状态
     */
    private void setAllChecked(boolean refreshAll) {
        selectMoney="0";
        boolean allChecked=true;
        int selectNums=0;
        for (int i=0;i<list.size();i++){
            List<LivingPaymentSecBean> livingPaymentSecBeanList= list.get(i).getBillDetailList();
            boolean groupAllChecked=true;
            for (int j=0;j<livingPaymentSecBeanList.size();j++){
                if (!livingPaymentSecBeanList.get(j).isChecked()){
                    allChecked=false;
                    groupAllChecked=false;
                } else {
                    selectNums++;
                    // BigDecimal keeps the sum exact. For example, "12.50" plus "7.5" gives
                    // "20.00". getTotalPrice must be a value that BigDecimal accepts.
                    selectMoney= new BigDecimal(selectMoney).add(new BigDecimal(livingPaymentSecBeanList.get(j).getTotalPrice())).toString();
                }
            }

            boolean isCheckedPre = list.get(i).isAllChecked();
            // refreshAll forces every row to be redrawn. Otherwise only rows whose flag changed
            // are notified.
            if (refreshAll || isCheckedPre != groupAllChecked) {
                list.get(i).setAllChecked(groupAllChecked);
                livingPaymentSecBillSelectAdapter.notifyItemChanged(i);
            }
        }
        secCx.setChecked(allChecked);

        moneyTv.setText(LivingPaymentHelper.formatMoney(selectMoney + ""));
        // The count is checked details, not groups.
        titleTv.setText(getIntent().getStringExtra("year") + "年，已选"+selectNums+"项目");
    }



    @Override
    protected int getLayoutResId() {
        return R.layout.activity_livingpayment_select_bill;
    }

    @Override
    protected String getTitleString() {
        return "生活缴费";
    }
    
    @Override
    protected boolean barLeftBack() {
        return false;
    }

    @Override
    protected void barLeftOnClick() {
        // The title back also returns the current selection rather than cancelling.
        exit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key returns a result through exit(), which finishes the activity. super is not
        // called, so the default back handling does not run.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            exit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Rebuilds the result from the current state. Example: group 0 with details 1 and 3 checked,
     * and group 1 with none, gives {0:[1,3]}. ids gets each checked detail's id list, in group
     * then detail order. Before match() succeeds, list is empty and the result is empty.
     * selectMoney is the value from the last setAllChecked.
     */
    private void exit(){
        checkedMap=new HashMap<>();
        List<List<String>> ids=new ArrayList<>();
        for (int i=0;i<list.size();i++){
            List<LivingPaymentSecBean> livingPaymentSecBeans=list.get(i).getBillDetailList();
            List<Integer> secPosition=new ArrayList<>();
            for (int j=0;j<livingPaymentSecBeans.size();j++){
                if (livingPaymentSecBeans.get(j).isChecked()){
                    secPosition.add(j);
                    ids.add(livingPaymentSecBeans.get(j).getIdList());
                }
            }
           // Groups with nothing checked are left out of the map.
           if(secPosition.size()>0){
               checkedMap.put(i,secPosition);
           }
        }
        Intent intent=new Intent();
        intent.putExtra("resultMap", checkedMap);
        intent.putExtra("selectMoney",selectMoney);
        intent.putExtra("ids",(Serializable) ids);
        // Returned with the map, because the indices refer to the list loaded under this filter
        // code.
        intent.putExtra("status",status);
        setResult(Activity.RESULT_OK,intent);
        finish();
    }


    /*收费项目列表*/
    private void getItem() {
        // Without a network only a toast is shown, and filterDialog stays null.
        if (!checkNetwork()) {
            CustomToast.netError(mContext);
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // The year is sent only together with a roomId; without one the request has no parameters.
        if (!TextUtils.isEmpty(roomId)  ) {
            params.put("roomId", roomId);
            params.put("billYear", getIntent().getStringExtra("year"));
        }
        ProgressDialogUtils.showProgress(mContext);
        advanceEnqueue(
                RetrofitManager.createService(LivingPaymentService.class).getItem(params),
                new SimpleRetrofitCallback<SimpleListResp<LivingPaymentChargeItemBean>>() {
                    @Override
                    public void onSuccess(Call<SimpleListResp<LivingPaymentChargeItemBean>> call, SimpleListResp<LivingPaymentChargeItemBean> resp) {
                        try {
                            if (!ListUtils.isListEmpty(resp.getData())) {
                                List<LivingPaymentChargeItemBean> chargeItemList = resp.getData();
                                setupFilterDialog(chargeItemList);
                            } else {
                                // An empty option list builds no dialog and shows the server
                                // message instead.
                                CustomToast.makeToast(mContext, resp.getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call<SimpleListResp<LivingPaymentChargeItemBean>> call, String code, String msg) {
                        CustomToast.makeNetErrorToast(mContext, msg);
                    }

                    @Override
                    public void onEnd(Call<SimpleListResp<LivingPaymentChargeItemBean>> call) {
                        // Dismisses the progress dialog shown before the request.
                        ProgressDialogUtils.cancelProgress();
                    }
                });
    }

    /*账单列表*/
    private void match() {
        if (!checkNetwork()) {
            CustomToast.netError(mContext);
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // Same room and year parameters as getItem, with the filter code added when it is set.
        if (!TextUtils.isEmpty(roomId)  ) {
            params.put("roomId", roomId);
            params.put("billYear", getIntent().getStringExtra("year"));
        }
        if (!TextUtils.isEmpty(status)){
            params.put("chargeItemCode", status);
        }
        ProgressDialogUtils.showProgress(mContext);
        advanceEnqueue(
                RetrofitManager.createService(LivingPaymentService.class).getDetailPayment(params),
                new SimpleRetrofitCallback<SimpleListResp<LivingPaymentSecBillSelectBean>>() {
                    @Override
                    public void onSuccess(Call<SimpleListResp<LivingPaymentSecBillSelectBean>> call, SimpleListResp<LivingPaymentSecBillSelectBean> resp) {
                        try {
                            if (!ListUtils.isListEmpty(resp.getData())) {
                                // The response replaces list, and setUI hands it to the adapter.
                                list = resp.getData();
                                setUI();
                            } else {
                                // On empty data only the empty view is made visible; list is not
                                // replaced.
                                showEmptyView();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call<SimpleListResp<LivingPaymentSecBillSelectBean>> call, String code, String msg) {
                        CustomToast.makeNetErrorToast(mContext, msg);
                    }

                    @Override
                    public void onEnd(Call<SimpleListResp<LivingPaymentSecBillSelectBean>> call) {
                        ProgressDialogUtils.cancelProgress();
                    }
                });
    }

    /**
     * Builds one option per charge item from its name and code. It preselects the item whose code
     * equals status, and 0 otherwise. Example: codes [A,B,C] with status "B" give index 1, and
     * status "" gives 0.
     */
    private void setupFilterDialog(List<LivingPaymentChargeItemBean> chargeItemList) {
        filterDialog = new GeneralFilterDialog(mContext, this);
        int defaultOptionIndex = 0;
        List<MenuTypeBean> subOptions = new ArrayList<>();
        for (int i = 0; i < chargeItemList.size(); i++) {
            subOptions.add(new MenuTypeBean(chargeItemList.get(i).getName(), chargeItemList.get(i).getCode()));
            if (chargeItemList.get(i).getCode().equals(status)) {
                defaultOptionIndex = i;
            }
        }
        // confirm() reads the choice back under this same section title.
        filterDialog.addSection("收费项目", subOptions, defaultOptionIndex);
        filterDialog.show();
    }

    @Override
    public void confirm() {
        // Stores the chosen code and reloads. Because setUI cleared the one-shot inputs, the new
        // list loads unchecked.
        status = StringUtils.newString(filterDialog.getOptionFor("收费项目"));
        match();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the binding list is saved here.
        if (chargeBindingInfoList != null) {
            outState.putSerializable(SAVED_EXTRA_BINDING_ITEMS, chargeBindingInfoList);
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        final String bindingItemsKey = SAVED_EXTRA_BINDING_ITEMS;
        // A restored list takes the place of the one read from the intent.
        if (savedInstanceState.getSerializable(bindingItemsKey) != null) {
            chargeBindingInfoList = (ArrayList<LivingPaymentChargeBindingBean>) savedInstanceState.getSerializable(bindingItemsKey);
        }
    }
}
