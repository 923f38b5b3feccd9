/*
 * Runs a form for adding or editing an owner record: name, mobile, sex, user type, address,
 * tenancy dates, labels and up to five cars. Edit mode is chosen when a serialized OwnerInfoData
 * extra is present, and otherwise add mode; setContent picks updateEditUi or updateAddUi and wires
 * the car list. Pickers write their results into shared fields (sex, userType, address, houseId,
 * rent dates, labelBeans, carInfo), mostly through onActivityResult. onButtonClick validates those
 * fields and then calls save() to update or commit() to add. After a successful add, the user may
 * save the phone to contacts, which can loop through a permission request before the screen
 * finishes.
 */
package com.braberel.manager.ui.user;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity;
import com.braberel.manager.app.LMManagerSharePref;
import com.braberel.manager.core.util.RuntimePermissionHelper;
import com.braberel.manager.core.util.tester.ApiEnvManager;
import com.braberel.manager.model.bean.CarInfoBean;
import com.braberel.manager.model.bean.LabelBean;
import com.braberel.manager.model.bean.OwnerAddResp;
import com.braberel.manager.model.entity.OwnerInfoEntity;
import com.braberel.manager.ui.checkin.address.SelectAddressActivity;
import com.braberel.manager.ui.core.SSWebView;
import com.braberel.manager.ui.user.adapter.OwnerCarEditAdapter;
import com.braberel.manager.ui.user.api.OwnerService;
import com.braberel.manager.ui.user.bean.AssetIdBean;
import com.braberel.manager.ui.user.utils.OwnerInquiryHelper;
import com.braberel.manager.uitls.Constant;
import com.braberel.manager.uitls.ContactsUtils;
import com.braberel.manager.uitls.ContentUtils;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.DialogManager;
import com.braberel.manager.uitls.EditTextChangeUtil;
import com.braberel.manager.uitls.FastClickLimited;
import com.braberel.manager.uitls.ListUtils;
import com.braberel.manager.uitls.StringUtils;
import com.braberel.manager.uitls.UIHelper;
import com.braberel.manager.uitls.Utils;
import com.braberel.manager.uitls.ValueConstant;
import com.braberel.manager.view.NormalTextItemLayout;
import com.braberel.manager.widget.WheelSelectDateDialog;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.view.CommonBottomButton;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.permission.AndPermission;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * Fields bar and mContext and the method advanceEnqueue used below come from
 * BaseTitleLoadViewActivity, whose setContent, getLayoutResId and refresh hooks are overridden
 * here.
 */
public class OwnerEditActivity extends BaseTitleLoadViewActivity {
    /**
     * Key of a Bundle extra holding the PARAMS_ADD_* and PARAMS_COMMUNITY_ID values; updateAddUi
     * and fillCommitParams read it, and a missing bundle leaves name, mobile and user id blank.
     */
    public static final String PARAMS_ADD = "PARAMS_ADD";
    public static final String PARAMS_ADD_MOBILE = "PARAMS_ADD_MOBILE";
    public static final String PARAMS_ADD_NAME = "PARAMS_ADD_NAME";
    public static final String PARAMS_ADD_USER_ID = "PARAMS_ADD_USER_ID";
    public static final String PARAMS_COMMUNITY_ID = "PARAMS_COMMUNITY_ID";
    /**
     * Read only when PARAMS_IS_ADD_CAR is false, in which case it overrides any roomId extra as
     * houseId.
     */
    public static final String PARAMS_HOUSEID = "Params_House_Id";
    /**
     * Defaults to true when absent, so only startOwnerEditActivity hides the car section and the
     * address row.
     */
    public static final String PARAMS_IS_ADD_CAR = "PARAMS_IS_ADD_CAR";
    /**
     * Request codes for onActivityResult; the car editor result is matched by the literal 42 there
     * instead of a constant.
     */
    private static final int REQUEST_ADDRESS = 2;
    private static final int REQUEST_CHOOSE_TYPE = 1;
    private static final int REQUEST_CODE_PERMISSION_SETTING = 4;
    private static final int REQUEST_LABEL = 3;
    /**
     * Extra keys used only inside this class by the two goForResult launchers and setContent,
     * fillSaveParams.
     */
    private static String PARAMS_ASSETID = "PARAMS_ASSETID";
    private static String PARAMS_CARINFO = "PARAMS_CARINFO";
    private static String PARAMS_DETAIL = "PARAMS_DETAIL";
    /**
     * Either the address extra, the picked address or the edited record's address; onButtonClick
     * accepts an empty value only if houseId is set, and it prefixes the contact name.
     */
    private String address;
    /**
     * Backing list of the car adapter; never null after setContent, and the add button is hidden
     * exactly when it holds five entries.
     */
    private ArrayList<CarInfoBean> carInfo;
    @BindView(R.id.et_owner_car_rv)
    RecyclerView carRecyclerView;
    /**
     * Non-null means edit mode: it selects the title, updateEditUi, save() instead of commit(),
     * and skips the tenancy date checks.
     */
    private OwnerInfoEntity.OwnerInfoData detailBean;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_owner_add_new_car_btn)
    TextView etOwnerAddNewCarBtn;
    @BindView(R.id.et_owner_car_layout)
    LinearLayout etOwnerCarLayout;
    /**
     * Room id sent as roomId on add and passed to the update parameters on save.
     */
    private String houseId;
    @BindView(R.id.ll_modify_require)
    View ll_modify_require;

    /**
     * Selected labels, sent back to OwnerLabelActivity as a starting point and converted to label
     * ids as JSON on submit.
     */
    private List<LabelBean> labelBeans;
    @BindView(R.id.nt_address)
    NormalTextItemLayout ntAddress;
    @BindView(R.id.nt_user_cw)
    NormalTextItemLayout nt_user_cw;
    @BindView(R.id.nt_user_label)
    NormalTextItemLayout nt_user_label;
    @BindView(R.id.nt_user_type)
    NormalTextItemLayout ntUserType;

    private OwnerCarEditAdapter ownerCarEditAdapter;
    @BindView(R.id.rentTermLayout)
    ViewGroup rentTermLayout;
    @BindView(R.id.selectRentEndView)
    TextView selectRentEndView;
    @BindView(R.id.selectRentStartView)
    TextView selectRentStartView;
    /**
     * "1" or "2" from the sex buttons, or the edited record's raw value; checked only for
     * emptiness before submit.
     */
    private String sex;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tx_is_real)
    TextView tx_is_real;

    /**
     * Identity id as a string; StringUtils.toInt turns it into the number compared against
     * Constant.OwnerIdentity.TENANT.
     */
    private String userType;
    @BindView(R.id.tv_owner_require)
    TextView tv_owner_require;
    @BindView(R.id.tv_commit)
    CommonBottomButton tvCommit;
    @BindView(R.id.tv_female)
    TextView tvFemale;
    @BindView(R.id.tv_male)
    TextView tvMale;
    @BindView(R.id.tv_user_from)
    TextView tvUserFrom;
    @BindView(R.id.view_cw)
    View view_cw;

    /**
     * Both rent strings use timeFormat; an empty string means not chosen, and parseCalendar then
     * yields null, which the pickers treat as no bound.
     */
    private String rentStartTime = "";
    private String rentEndTime = "";
    private String timeFormat = "yyyy-MM-dd";
    /**
     * Uses the default locale and time zone, so parsed dates land at local midnight.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat(timeFormat);
    /**
     * Cleared when the screen is opened with an address extra, which makes the address row ignore
     * taps.
     */
    private boolean isCanClick = true;
    private int selectId = -1;      //-1表示新增  其他表示编辑的下标

    /**
     * Edit mode with a preloaded car list; the caller receives RESULT_OK after a successful save.
     */
    public static void goForResult(Context mContext, OwnerInfoEntity.OwnerInfoData detailBean, String assetId, ArrayList<CarInfoBean> carInfo, int requestCode) {
        Intent intent = new Intent(mContext, OwnerEditActivity.class);
        intent.putExtra(PARAMS_DETAIL, detailBean);
        intent.putExtra(PARAMS_ASSETID, assetId);
        intent.putExtra(PARAMS_CARINFO, carInfo);
        UIHelper.jumpForResult(mContext, intent, requestCode);
    }

    /**
     * Edit mode without cars, so setContent starts carInfo as an empty list.
     */
    public static void goForResult(Context mContext, OwnerInfoEntity.OwnerInfoData detailBean, String assetId, int requestCode) {
        Intent intent = new Intent(mContext, OwnerEditActivity.class);
        intent.putExtra(PARAMS_DETAIL, detailBean);
        intent.putExtra(PARAMS_ASSETID, assetId);
        UIHelper.jumpForResult(mContext, intent, requestCode);
    }

    /**
     * Add mode with prefilled name and mobile; started without a request code, so the RESULT_OK
     * set in commit() is not delivered to this caller.
     */
    public static void go(Context mContext, String eventName, String eventMobile, String userId, String communityId) {
        Intent intent = new Intent(mContext, OwnerEditActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(PARAMS_ADD_NAME, eventName);
        bundle.putString(PARAMS_ADD_MOBILE, eventMobile);
        bundle.putString(PARAMS_ADD_USER_ID, userId);
        bundle.putString(PARAMS_COMMUNITY_ID, communityId);
        intent.putExtra(PARAMS_ADD, bundle);
        UIHelper.jump(mContext, intent);
    }

    /**
     * 业主信息编辑
     * @param mContext
     * @param roomId
     */
    public static void startOwnerEditActivity(Context mContext, String roomId) {
        // No detail extra is set, so this opens add mode with cars and the address row hidden and
        // houseId taken from the room id.
        Intent intent = new Intent(mContext, OwnerEditActivity.class);
        intent.putExtra(PARAMS_IS_ADD_CAR, false); // 隐藏车辆信息
        intent.putExtra(PARAMS_HOUSEID, roomId);
        UIHelper.jump(mContext, intent);
    }

    @Override
    protected void setContent() {
        // A non-empty address extra fixes the address and room id: taps are ignored via isCanClick
        // and the row drops the arrow drawable that the else branch shows.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("address"))) {
            houseId = getIntent().getStringExtra("roomId");
            address = getIntent().getStringExtra("address");
            isCanClick = false;
            ntAddress.setrText(address);
            ntAddress.setImageSrc(1,-1);
        } else {
            ntAddress.setImageSrc(1,R.drawable.dark_leader_arrow);
        }
        // The listener type needs a return value, so the lambda returns null after starting
        // validation.
        tvCommit.setButtonClickListener(() -> {onButtonClick(); return null;});
        detailBean = (OwnerInfoEntity.OwnerInfoData) getIntent().getSerializableExtra(PARAMS_DETAIL);
        boolean isAddCar = getIntent().getBooleanExtra(PARAMS_IS_ADD_CAR, true);
        tv1.setText("数据来源:");
        if (detailBean == null) {
            bar.title_text.setText("新增业主信息");
        } else {
            bar.title_text.setText("编辑业主信息");
        }
        if (isAddCar) {
            etOwnerCarLayout.setVisibility(View.VISIBLE);
            etOwnerAddNewCarBtn.setVisibility(View.VISIBLE);
        } else {
            etOwnerCarLayout.setVisibility(View.GONE);
            etOwnerAddNewCarBtn.setVisibility(View.GONE);
            ntAddress.setVisibility(View.GONE);
            // Overrides any roomId read above; with the address row hidden this id alone satisfies
            // the address check in onButtonClick.
            houseId = getIntent().getStringExtra(PARAMS_HOUSEID);
        }
        // Caps name input at 20 characters and mobile at 11, matching the 11-digit rule enforced
        // on submit.
        EditTextChangeUtil.setLimitLength(mContext, etName, 20);
        EditTextChangeUtil.setLimitLength(mContext, etMobile, 11);
        if (detailBean != null) {
            updateEditUi();
        } else {
            updateAddUi();
        }
        // Opens the label picker, passing the current labels only when there are some; the reply
        // arrives as REQUEST_LABEL.
        nt_user_label.setRlRightOnClick(v -> {
            if (FastClickLimited.isFastClick()){
                return;
            }
            Intent intent = new Intent(mContext, OwnerLabelActivity.class);
            if (!ListUtils.isListEmpty(labelBeans)) {
                intent.putExtra("labelBeanList", (Serializable) labelBeans);
            }
            UIHelper.jumpForResult(mContext, intent, REQUEST_LABEL);

        });

        carRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        carRecyclerView.setHasFixedSize(true);
        carRecyclerView.setNestedScrollingEnabled(false);
        ownerCarEditAdapter = new OwnerCarEditAdapter();
        carRecyclerView.setAdapter(ownerCarEditAdapter);
        // Remembers the tapped row in selectId so that the car returned under request code 42
        // replaces that entry instead of being appended.
        carRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectId = position;
                AddNewCarActivity.start(mContext, (CarInfoBean) adapter.getItem(position));
            }
        });
        // Any child-view click removes that car and refreshes the list; for example, with five
        // cars the add button is hidden, and after one removal four remain and it shows again.
        carRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void SimpleOnItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                carInfo.remove(position);
                ownerCarEditAdapter.setNewData(carInfo);
                etOwnerAddNewCarBtn.setVisibility(carInfo == null || carInfo.size() != 5 ? View.VISIBLE : View.GONE);
            }
        });
        // A missing or empty list is replaced by a new ArrayList so that later add, set and remove
        // calls have a list to work on.
        carInfo = (ArrayList<CarInfoBean>) getIntent().getSerializableExtra(PARAMS_CARINFO);
        if (carInfo == null || carInfo.size() == 0) {
            carInfo = new ArrayList<>();
        }
        ownerCarEditAdapter.setNewData(carInfo);
    }

    /**
     * Add-mode setup; the user type, address and rent date pickers are wired only here, so in edit
     * mode those rows do nothing when tapped.
     */
    private void updateAddUi() {
        ll_modify_require.setVisibility(View.GONE);
        // New records always show the data-source label for id "4".
        tvUserFrom.setText(ValueConstant.UserDataFrom.getDataFromValue("4"));
        Bundle bundle = getIntent().getBundleExtra(PARAMS_ADD);
        if (bundle != null) {
            if (!TextUtils.isEmpty(bundle.getString(PARAMS_ADD_NAME))) {
                etName.setText(bundle.getString(PARAMS_ADD_NAME));
            }
            if (!TextUtils.isEmpty(bundle.getString(PARAMS_ADD_MOBILE))) {
                etMobile.setText(bundle.getString(PARAMS_ADD_MOBILE));
            }
        }
        // Sex defaults to "1", the value the male button sets.
        changeSex(String.valueOf(1));
        ntUserType.setRlRightOnClick(v -> {
            if (FastClickLimited.isFastClick()){
                return;
            }
            // Passes the current type so the chooser can preselect it; an empty type becomes null.
            String userTypeValue = null;
            if(!TextUtils.isEmpty(userType)){
                userTypeValue = userType;
            }
            OwnerIdentityChooseActivity.startForResult(mContext, userTypeValue, REQUEST_CHOOSE_TYPE);
        });
        ntAddress.setRlRightOnClick(v -> {
            if(!isCanClick) return;
            if (FastClickLimited.isFastClick()){
                return;
            }
            Intent addressIntent = new Intent(mContext, SelectAddressActivity.class);
            UIHelper.jumpForResult(mContext, addressIntent, REQUEST_ADDRESS);
        });

        // Each rent picker ignores rapid repeat taps via Utils.isFastDoubleClick.
        selectRentStartView.setOnClickListener(v -> {
            if (Utils.isFastDoubleClick()) {
                return;
            }
            selectRenStartTime();
        });
        selectRentEndView.setOnClickListener(v -> {
            if (Utils.isFastDoubleClick()) {
                return;
            }
            selectRentEndTime();
        });
        tvCommit.setButtonText("提交");
    }


    /**
     * Returns a Calendar at local midnight of the given yyyy-MM-dd day, or null when the text
     * cannot be parsed, including the empty string used for an unset date.
     */
    private Calendar parseCalendar(String source) {
        try {
            Calendar calendar = Calendar.getInstance();
            Date date = dateFormat.parse(source);
            calendar.setTime(date);
            return calendar;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Limits the start date to the day before the chosen end; with the end on day N the latest
     * start is day N-1, and with no end there is no maximum.
     */
    private void selectRenStartTime() {
        Calendar maxDate = parseCalendar(rentEndTime);
        if (maxDate != null) {
            maxDate.add(Calendar.DAY_OF_MONTH, -1);
        }
        new WheelSelectDateDialog.Builder(this)
                .setTitle(R.string.select_start_time)
                .setSelectedDate(rentStartTime)
                .setMaxDate(maxDate)
                .setConfirmListener(new WheelSelectDateDialog.ConfirmListener() {
                    @Override
                    public void onConfirm(String startTime) {
                        rentStartTime = startTime;
                        selectRentStartView.setText(startTime);
                    }
                })
                .show();
    }

    /**
     * Limits the end date to at least one day after the later of today and the chosen start. If
     * the start is three days ahead, the earliest end is four days ahead; if it is in the past,
     * the earliest end is tomorrow.
     */
    private void selectRentEndTime() {
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        int month = now.get(Calendar.MONTH);
        int day = now.get(Calendar.DAY_OF_MONTH);
        // Clearing and resetting only year, month and day drops the time of day, so compareTo
        // against the midnight value from parseCalendar compares whole days.
        now.clear();
        now.set(year, month, day);

        Calendar minDateSource = parseCalendar(rentStartTime);
        Calendar minDate = now;
        if (minDateSource != null && now.compareTo(minDateSource) < 0) {
            minDate = minDateSource;
        }
        // Mutates whichever calendar was chosen; both are local to this call, so no stored state
        // changes.
        minDate.add(Calendar.DAY_OF_MONTH, 1);

        Calendar selectDate = parseCalendar(rentEndTime);
        // With no end date yet, the wheel opens one year from now.
        if (selectDate == null) {
            selectDate = Calendar.getInstance();
            selectDate.add(Calendar.YEAR, 1);
        }
        new WheelSelectDateDialog.Builder(this)
                .setTitle(R.string.select_end_time)
                .setSelectedDate(selectDate)
                .setMinDate(minDate)
                .setConfirmListener(new WheelSelectDateDialog.ConfirmListener() {
                    @Override
                    public void onConfirm(String endTime) {
                        rentEndTime = endTime;
                        selectRentEndView.setText(endTime);
                    }
                })
                .show();
    }

    /**
     * Fills the form from detailBean and locks the fields that may not change here: address and
     * user type always, mobile for data source "1", and name for real-name records.
     */
    private void updateEditUi() {
        ll_modify_require.setVisibility(View.VISIBLE);
        tv_owner_require.setText("修改服务要求");
        labelBeans = detailBean.getLabelBeanList();
        tvUserFrom.setText(ValueConstant.UserDataFrom.getDataFromValue(detailBean.getDataFromId()));
        etName.setText(detailBean.getName());
        etMobile.setText(detailBean.getPhoneNum());
        changeSex(detailBean.getSex());
        changeAddress(detailBean.getAddress(), detailBean.getHouseId());
        disableNT(ntAddress);
        String typeId = detailBean.getTypeId();
        // Must run before the tenant block below, because it makes the rent layout visible and
        // that block may hide it again.
        changeUserType(typeId);
        ntUserType.setEnabled(false);
        ntUserType.setImageSrc(1,-1);
        disableNT(ntUserType);
        if (StringUtils.toInt(typeId) == Constant.OwnerIdentity.TENANT.value) {
            String start = StringUtils.newString(detailBean.getTenantStart());
            String end = StringUtils.newString(detailBean.getTenantEnd());
            // A tenant with neither date recorded gets no rent section; otherwise both dates are
            // shown read-only.
            if(start.isEmpty() && end.isEmpty()){
                rentTermLayout.setVisibility(View.GONE);
            }else{
                rentTermLayout.setVisibility(View.VISIBLE);
                selectRentStartView.setText(start);
                selectRentEndView.setText(end);
                selectRentStartView.setTextColor(ContextCompat.getColor(this, R.color.text_hint));
                selectRentEndView.setTextColor(ContextCompat.getColor(this, R.color.text_hint));
                selectRentStartView.setEnabled(false);
                selectRentEndView.setEnabled(false);
                // Stored so that fillSaveParams sends the existing dates back unchanged.
                rentStartTime = start;
                rentEndTime = end;
            }
        }

        if(detailBean.getDataFromId().equals("1")){
            unEdit(etMobile);
        }

        if(detailBean.isRealName()){
            unEdit(etName);
            tx_is_real.setVisibility(View.VISIBLE);
        }else{
            tx_is_real.setVisibility(View.GONE);
        }
        tvCommit.setButtonText("保存");
        // The appellation row and its divider appear only when the record has an appellation,
        // shown as the hint text.
        if (!TextUtils.isEmpty(detailBean.getAppellation())) {
            nt_user_cw.setRHint(detailBean.getAppellation());
            nt_user_cw.setVisibility(View.VISIBLE);
            view_cw.setVisibility(View.VISIBLE);
        } else {
            nt_user_cw.setVisibility(View.GONE);
            view_cw.setVisibility(View.GONE);
        }
        if (ListUtils.isListEmpty(labelBeans)) {
            nt_user_label.setrText("");
        } else {
            nt_user_label.setrText(getSubStrByLabelList(labelBeans));
        }
    }


    /**
     * Joins label names with "、" between them, for example labels A, B and C give "A、B、C"; an
     * empty or null list gives "".
     */
    private String getSubStrByLabelList(List<LabelBean> labelBeans) {
        if (ListUtils.isListEmpty(labelBeans)) {
            return "";
        }
        String labelText = "";
        for (LabelBean item : labelBeans) {
            labelText = String.format("%s%s", labelText, item.getLabelName());
            if (labelBeans.indexOf(item) != labelBeans.size() - 1) {
                labelText += "、";
            }
        }
        return labelText;
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a toast: name, name length,
     * mobile, sex, user type, tenancy dates, address, then mobile format.
     */
    private void onButtonClick() {
        if (TextUtils.isEmpty(Utils.getText(etName))) {
            CustomToast.makeToast(mContext, "请输入姓名");
            return;
        }
        // Rejects a name that is a single character after trimming.
        if (Utils.getText(etName).toString().trim().length() == 1) {
            CustomToast.makeToast(mContext, "请输入正确的姓名");
            return;
        }
        if (TextUtils.isEmpty(Utils.getText(etMobile))) {
            CustomToast.makeToast(mContext, "请输入手机号码");
            return;
        }
        if (TextUtils.isEmpty(sex)) {
            CustomToast.makeToast(mContext, "请选择性别");
            return;
        }
        if (TextUtils.isEmpty(userType)) {
            CustomToast.makeToast(mContext, "请选择用户类型");
            return;
        }

        if (StringUtils.toInt(userType) == Constant.OwnerIdentity.TENANT.value) {
            // Tenancy dates are required only when adding; edit mode keeps whatever dates the
            // record had.
            if(detailBean == null) {
                if (TextUtils.isEmpty(rentStartTime)) {
                    CustomToast.makeToast(mContext, R.string.please_select_rent_start_time);
                    return;
                }
                if (TextUtils.isEmpty(rentEndTime)) {
                    CustomToast.makeToast(mContext, R.string.please_select_rent_end_time);
                    return;
                }
            }
        }

        // Either a picked address text or a room id is enough.
        if (TextUtils.isEmpty(address) && TextUtils.isEmpty(houseId)) {
            CustomToast.makeToast(mContext, "请先完善资料");
            return;
        }
        // The mobile must be exactly 11 characters and also pass Utils.isPhoneNum.
        if (Utils.getText(etMobile).length() != 11 || !Utils.isPhoneNum(Utils.getText(etMobile))) {
            CustomToast.makeToast(mContext, "手机号码不符合规则");
            return;
        }
        if (detailBean != null) {
            save();
        } else {
            // The analytics event is sent only on the add path, just before the request.
            MobclickAgent.onEvent(mContext, "OwnerQuery_AddOwner_Submit");
            commit();
        }
    }

    /**
     * Sends the update; the progress dialog cannot be dismissed by the user and is cancelled in
     * onEnd, and on success RESULT_OK is set and the screen finishes so a goForResult caller can
     * reload.
     */
    private void save() {
        ProgressDialogUtils.showProgress(mContext, "正在提交中…", false);
        advanceEnqueue(
        RetrofitManager.createService(OwnerService.class).updateOwner(
        fillSaveParams()), new SimpleRetrofitCallback<SimpleResp<AssetIdBean>>() {

            @Override
            public void onEnd(Call<SimpleResp<AssetIdBean>> call) {
                ProgressDialogUtils.cancelProgress();
            }

            @Override
            public void onSuccess(Call<SimpleResp<AssetIdBean>> call, SimpleResp<AssetIdBean> response) {
                CustomToast.makeToast(mContext, "保存成功");
                setResult(Activity.RESULT_OK);
                UIHelper.finish(OwnerEditActivity.this);
            }

            @Override
            public void onError(Call<SimpleResp<AssetIdBean>> call, String errCode, String errMsg) {
                CustomToast.makeNetErrorToast(mContext, errMsg);
            }
        });
    }

    /**
     * Called only from save(), so detailBean is non-null here; labels and cars are sent as Gson
     * JSON, and rent dates may be empty strings for non-tenants.
     */
    private Map<String, String> fillSaveParams() {
        Gson gson = new Gson();
        return OwnerInquiryHelper.createUpdateOwnerInfoParamMap(getIntent().getStringExtra(PARAMS_ASSETID), houseId,
        detailBean.getId(), Utils.getText(etName), Utils.getText(etMobile), sex, userType, gson.toJson(OwnerInfoActivity.getLabelIdByList(labelBeans)),
        gson.toJson(carInfo),rentStartTime,rentEndTime);
    }

    /**
     * Sends the new record. If the response has no data or reports no existing user, RESULT_OK is
     * set but the screen stays open until the contact dialog is answered. Otherwise a dialog
     * offers to finish and open OwnerMainActivity for the entered mobile.
     */
    private void commit() {
        ProgressDialogUtils.showProgress(mContext, "正在提交中…", false);
        advanceEnqueue(
        RetrofitManager.createService(OwnerService.class).addOwnerByCall(
        fillCommitParams()), new SimpleRetrofitCallback<SimpleResp<OwnerAddResp>>() {

            @Override
            public void onEnd(Call<SimpleResp<OwnerAddResp>> call) {
                ProgressDialogUtils.cancelProgress();
            }

            @Override
            public void onSuccess(Call<SimpleResp<OwnerAddResp>> call, SimpleResp<OwnerAddResp> response) {
                OwnerAddResp data = response.getData();
                if (data == null || !data.isHasUser()) {
                    showSaveContactDialog();
                    CustomToast.makeToast(mContext, "提交成功");
                    setResult(Activity.RESULT_OK);
                } else {
                    DialogManager.showBuilder(mContext, "已存在该用户,是否去查看?", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UIHelper.finish(OwnerEditActivity.this);
                            OwnerMainActivity.go(mContext, Utils.getText(etMobile));
                        }
                    }, "去查看");
                }
            }

            @Override
            public void onError(Call<SimpleResp<OwnerAddResp>> call, String errCode, String errMsg) {
                CustomToast.makeNetErrorToast(mContext, errMsg);
            }
        });
    }

    /**
     * Not cancelable, so the screen leaves only through one of the buttons: confirm saves the
     * contact, cancel finishes.
     */
    private void showSaveContactDialog() {
        new AlertDialog.Builder(this).setMessage(R.string.save_owner_phone_to_contacts_message)
        .setPositiveButton(R.string.confirm, (dialog,which)-> saveNewAddedOwnerContact())
        .setNegativeButton(R.string.cancel, (dialog,which)-> finish())
        .setCancelable(false).show();
    }

    /**
     * Without contacts permission this only requests it and returns. The grant callback or the
     * return from settings calls back into this method. The contact is saved as "address-name",
     * or just the name when there is no address, and the screen finishes whether saving worked
     * or threw.
     */
    private void saveNewAddedOwnerContact() {
        if (!RuntimePermissionHelper.hasContactsPermission(this)) {
            requestContactsPermission();
            return;
        }
        try {
            // The display name is "address-name" (for example address X and name Y give "X-Y") or
            // just the name when address is empty.
            ContactsUtils.saveInContacts(this, (TextUtils.isEmpty(address) ? "" : address+"-")+Utils.getText(etName), Utils.getText(etMobile));
            CustomToast.makeToast(this, R.string.owner_phone_save_to_contacts_success);
        } catch (Exception e) {
            e.printStackTrace();
            CustomToast.makeToast(this, R.string.owner_phone_save_to_contacts_failure);
        }
        this.finish();
    }

    /**
     * Asks for read and write contacts permission. A grant re-enters saveNewAddedOwnerContact; a
     * plain denial finishes. A permanent denial shows a dialog that either opens system settings
     * or finishes.
     */
    private void requestContactsPermission() {
        AndPermission.with(this).runtime()
        .permission(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)
        .onGranted((permissions) -> saveNewAddedOwnerContact())
        .onDenied((deniedPermissions) -> {
            if (AndPermission.hasAlwaysDeniedPermission(OwnerEditActivity.this, deniedPermissions)) {
                new AlertDialog.Builder(this).setTitle(R.string.request_permissions_dialog_title)
                .setMessage(R.string.save_contact_need_contacts_permission_message)
                .setPositiveButton(R.string.go_authorize_permissions, (dialog, which)-> {
                    // The return from settings arrives as REQUEST_CODE_PERMISSION_SETTING, which
                    // calls saveNewAddedOwnerContact again so it can recheck the permission.
                    AndPermission.with(this).runtime().setting().start(REQUEST_CODE_PERMISSION_SETTING);
                })
                .setNegativeButton(R.string.cancel, (dialog,which)-> finish())
                .setCancelable(false).show();
            } else {
                finish();
            }
        }).start();
    }

    /**
     * 新增
     * @return
     */
    private Map<String, Object> fillCommitParams() {
        // Builds the add request; optional keys are added only when they have values, so the
        // server gets no userId, tenant dates or cars when these are empty.
        Map<String, Object> fillParams = new HashMap<>();
        String communityId = "";
        String userId = "";
        Bundle bundle = getIntent().getBundleExtra(PARAMS_ADD);
        if (bundle != null) {
            communityId = bundle.getString(PARAMS_COMMUNITY_ID);
            userId = bundle.getString(PARAMS_ADD_USER_ID);
        }

        // Falls back to the community stored in LMManagerSharePref when the bundle is absent or
        // carries an empty id.
        if (TextUtils.isEmpty(communityId)) {
            communityId = LMManagerSharePref.getCurrentCommunityId(mContext);
        }
        fillParams.put("communityId", communityId);
        fillParams.put("roomId", houseId);
        fillParams.put("ownerName", Utils.getText(etName));
        fillParams.put("ownerPhone", Utils.getText(etMobile));
        fillParams.put("sex", sex);
        if (!TextUtils.isEmpty(userId)) {
            fillParams.put("userId", userId);
        }
        fillParams.put("userType", userType);

        // Tenant dates are included only for the tenant identity, and onButtonClick has already
        // made sure both are set.
        if (StringUtils.toInt(userType) == Constant.OwnerIdentity.TENANT.value) {
            fillParams.put("tenantStart", rentStartTime);
            fillParams.put("tenantEnd", rentEndTime);
        }

        Gson gson = new Gson();
        fillParams.put("labelIds", gson.toJson(OwnerInfoActivity.getLabelIdByList(labelBeans)));
        if (carInfo != null && carInfo.size() > 0) {
            fillParams.put("cars", gson.toJson(carInfo));
        }
        return fillParams;
    }

    /**
     * Female maps to "2" and male to "1"; changeSex updates both check icons and the sex field.
     */
    @OnClick({R.id.tv_female, R.id.tv_male})
    public void onChangeSexClick(View view) {
        switch (view.getId()) {
            case R.id.tv_female:
                changeSex(String.valueOf(2));
                break;
            case R.id.tv_male:
                changeSex(String.valueOf(1));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CHOOSE_TYPE:
                if (resultCode == RESULT_OK && data != null) {
                    changeUserType(data.getStringExtra(OwnerIdentityChooseActivity.PARAMS_TYPE_ID));
                }
                break;
            case REQUEST_ADDRESS:
                // The chosen address, building and room are read from LMManagerSharePref, not from
                // data, and the room id is built with ContentUtils.getHouseId.
                if (resultCode != RESULT_OK) {
                    return;
                }
                String buildingId = LMManagerSharePref.getBuildingId(mContext);
                String roomId = LMManagerSharePref.getRoomId(mContext);
                changeAddress(LMManagerSharePref.getAddress(mContext), ContentUtils.getHouseId(buildingId, roomId));
                break;
            case REQUEST_LABEL:
                // A null data is ignored whatever the result code; only RESULT_OK replaces the
                // labels.
                if (data == null) {
                    return;
                }
                if (resultCode == RESULT_OK) {
                    labelBeans = (List<LabelBean>) data.getSerializableExtra("labelBeanList");
                    nt_user_label.setrText(getSubStrByLabelList(labelBeans));
                }
                break;
            case REQUEST_CODE_PERMISSION_SETTING:
                // Runs regardless of resultCode; the permission is checked again inside the call.
                saveNewAddedOwnerContact();
                break;
            // Reads a CarInfoBean from "new_bean": selectId -1 appends it, any other value
            // replaces the car at that index. selectId is then reset, and the add button hides at
            // exactly five cars.
            case 42:
                if (data == null) return;
                if (selectId != -1) {
                    carInfo.set(selectId, (CarInfoBean) data.getSerializableExtra("new_bean"));
                } else {
                    if (carInfo == null) {
                        carInfo = new ArrayList<>();
                    }
                    carInfo.add((CarInfoBean) data.getSerializableExtra("new_bean"));
                }
                ownerCarEditAdapter.notifyDataSetChanged();
                selectId = -1;
                etOwnerAddNewCarBtn.setVisibility(carInfo == null || carInfo.size() != 5 ? View.VISIBLE : View.GONE);
                break;
        }
    }

    /**
     * Empty or unknown values clear both check icons, yet the value is still stored, so a
     * non-empty unknown value from the edited record passes the sex check on submit.
     */
    private void changeSex(String sexStr) {
        if(TextUtils.isEmpty(sexStr)){
            tvMale.setCompoundDrawablesWithIntrinsicBounds(R.drawable.common_check_unselect, 0, 0, 0);
            tvFemale.setCompoundDrawablesWithIntrinsicBounds(R.drawable.common_check_unselect, 0, 0, 0);
        }else if(String.valueOf(1).equals(sexStr)){
            tvMale.setCompoundDrawablesWithIntrinsicBounds(R.drawable.common_check_select_blue, 0, 0, 0);
            tvFemale.setCompoundDrawablesWithIntrinsicBounds(R.drawable.common_check_unselect, 0, 0, 0);
        }else if(String.valueOf(2).equals(sexStr)) {
            tvMale.setCompoundDrawablesWithIntrinsicBounds(R.drawable.common_check_unselect, 0, 0, 0);
            tvFemale.setCompoundDrawablesWithIntrinsicBounds(R.drawable.common_check_select_blue, 0, 0, 0);
        }else{
            tvMale.setCompoundDrawablesWithIntrinsicBounds(R.drawable.common_check_unselect, 0, 0, 0);
            tvFemale.setCompoundDrawablesWithIntrinsicBounds(R.drawable.common_check_unselect, 0, 0, 0);
        }
        sex = sexStr;
    }

    /**
     * Stores the id even when Constant.OwnerIdentity.fromValue finds no identity, in which case
     * the row text is empty; only the tenant identity shows the rent section.
     */
    private void changeUserType(String userTypeId) {
        Constant.OwnerIdentity ownerIdentity = Constant.OwnerIdentity.fromValue(StringUtils.toInt(userTypeId));
        ntUserType.setrText(ownerIdentity == null ? "" : ownerIdentity.title);
        userType = userTypeId;
        if (ownerIdentity == Constant.OwnerIdentity.TENANT) {
            rentTermLayout.setVisibility(View.VISIBLE);
        } else {
            rentTermLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps the shown text, address and houseId in step, since validation and both request
     * builders read the fields.
     */
    private void changeAddress(String address, String houseId) {
        this.ntAddress.setrText(address);
        this.address = address;
        this.houseId = houseId;
    }

    /**
     * Locks an input and greys its text.
     */
    private void unEdit(EditText view) {
        view.setEnabled(false);
        view.setTextColor(ContextCompat.getColor(mContext, R.color.text_gray));
    }

    /**
     * Makes a picker row inert: disabled, no arrow, a placeholder hint and hint-coloured text.
     */
    private void disableNT(NormalTextItemLayout normalTextItemLayout) {
        normalTextItemLayout.setEnabled(false);
        normalTextItemLayout.setImageSrc(1,-1);
        normalTextItemLayout.setRHint(getString(R.string.temporarily_no));
        normalTextItemLayout.setrTextColor(ContextCompat.getColor(this, R.color.text_hint));
    }

    @OnClick({R.id.ll_require_info,R.id.et_owner_add_new_car_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_require_info:
                Intent intent = new Intent(mContext, SSWebView.class);
                intent.putExtra("h5Url", ApiEnvManager.questionnaireEdit(detailBean.getId(),detailBean.getHouseId()));
                UIHelper.jump(mContext, intent);
                break;
            case R.id.et_owner_add_new_car_btn:
                // Resetting selectId makes the returned car get appended instead of overwriting a
                // row tapped earlier.
                selectId = -1;
                AddNewCarActivity.start(mContext, null);
                break;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_owner_edit;
    }

    /**
     * Left empty: a refresh from the base class reloads nothing and keeps whatever the user has
     * entered.
     */
    @Override
    protected void refresh() {

    }
}
