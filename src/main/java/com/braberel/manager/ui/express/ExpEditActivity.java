/*
 * Lets a staff member review and change a parcel record: recipient, address, phones, tracking
 * number, courier company and storage location. setContent seeds fields from the UserExpressBean
 * passed in the launching Intent or from saved address preferences, then loads storage locations
 * from the server. When a room is known and no user is linked, matching residents are looked up so
 * the recipient can be filled in. Submitting validates the form, copies the fields back into the
 * bean, checks the number against the chosen courier through ExpHelper, and then calls either
 * resetExpInfo or checkInExp depending on isEdit. Results from the address, courier and location
 * pickers return through onActivityResult.
 */
package com.braberel.manager.ui.express;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;
import cn.com.uama.retrofitmanager.rx.ErrorConsumer;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity;
import com.braberel.manager.app.LMManagerSharePref;
import com.braberel.manager.core.main.bean.CommunityCommonInfo;
import com.braberel.manager.model.bean.UserExpressBean;
import com.braberel.manager.model.bean.UserInfoBean;
import com.braberel.manager.retrofit.service.MainService;
import com.braberel.manager.ui.checkin.address.SelectAddressActivity;
import com.braberel.manager.ui.express.api.ExpService;
import com.braberel.manager.ui.express.utils.ExpHelper;
import com.braberel.manager.uitls.BuriedPointUtils;
import com.braberel.manager.uitls.ContentUtils;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.DialogManager;
import com.braberel.manager.uitls.FilterUtils;
import com.braberel.manager.uitls.StringUtils;
import com.braberel.manager.uitls.UIHelper;
import com.braberel.manager.uitls.Utils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.view.CommonBottomButton;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

import yutiantian.normal.widget.EditTextWithClear;

public class ExpEditActivity extends BaseTitleLoadViewActivity {

    /**
     * Request codes tell onActivityResult which launched screen is answering, so every value must
     * stay distinct.
     */
    public final static int REQUEST_FOR_FIRM = 10;
    public final static int REQUEST_FOR_LOC = 11;
    private final static int REQUEST_FOR_BUILD = 12;//选择地址
    private final static int REQUEST_CODE_CHOOSE_EXPRESS_COMPANY = 13;//请求码——选择快递公司
    /**
     * Intent extra key under which the id returned by a successful edit is handed back to the
     * caller.
     */
    public final static String RESULT_EXP_ID = "RESULT_EXP_ID";

    /**
     * Intent extra key under which the caller passes the serialized UserExpressBean that
     * setContent reads.
     */
    public static final String PARAMS_DATA = "checkin_data";

    @BindView(R.id.et_name)
    EditTextWithClear etName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.et_mobile)
    EditTextWithClear etMobile;
    @BindView(R.id.et_other_phone)
    EditTextWithClear otherPhoneEdit;
    @BindView(R.id.et_exp_no)
    EditTextWithClear etExpNo;
    @BindView(R.id.tv_exp_firm)
    TextView tvExpFirm;

    @BindView(R.id.tv_exp_loc)
    TextView tvExpLoc;

    @BindView(R.id.btn_check)
    CommonBottomButton btnCheck;
    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;
    @BindView(R.id.rl_exp_loc)
    RelativeLayout rlExpLoc;
    @BindView(R.id.rl_exp_firm)
    RelativeLayout rlExpFirm;

    /**
     * Address text shown in tvAddress, taken from the bean in edit mode or from saved preferences
     * otherwise.
     */
    private String address;
    /**
     * Sent as the roomId of both the resident lookup and the submit request.
     */
    private String roomId;//自动匹配用的参数
    /**
     * Code of the chosen courier company; submission is refused while it is empty, and editing the
     * tracking number clears it.
     */
    private String expFirmCode;

    /**
     * Working copy of the record; onBtnClick overwrites its fields with the form contents before
     * building the request.
     */
    private UserExpressBean expressBean;
    /**
     * Index of the last storage location picked, round-tripped through SelectExpLocActivity as the
     * "def" extra.
     */
    private int defSelect = 0;
    /**
     * Stays null until the server returns a location list; while null or empty, tapping the
     * location row does nothing.
     */
    private List<String> expressStorageLocations;

    /**
     * Built once when the field is initialised and shared by the location, check-in and edit
     * calls.
     */
    private ExpService apiService = RetrofitManager.createService(ExpService.class);

    @Override
    protected void setContent() {
        setBtnCheckValue();
        expressBean = new UserExpressBean();
        // The bean from the Intent must be in place before initBuildInfo and setInfo, which both
        // read it.
        expressBean = (UserExpressBean) getIntent().getSerializableExtra(PARAMS_DATA);
        // Runs before setInfo so that the address it resolves is the one setInfo puts into
        // tvAddress.
        initBuildInfo();
        setInfo(expressBean);
        Utils.setFilter(etName);
        FilterUtils.setFilter(etExpNo, 2);
        // Added after setInfo so that the prefilled name does not clear the user id; any later
        // typing unlinks the recipient, and fillSubmitParams then omits userId.
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                expressBean.setUserId("");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Also added after setInfo, so a prefilled courier survives; once the number is edited,
        // both the courier code and name are wiped and checkParams forces a new choice.
        etExpNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                expFirmCode = "";
                tvExpFirm.setText("");
            }
        });
        btnCheck.setButtonClickListener(() -> {
            onBtnClick();
            return null;
        });
        getStorageLocation();
    }

    /**
     * Fills tvExpLoc with the first server location, or the default centre text when the list is
     * empty or the request fails; a null list leaves the text unchanged.
     */
    private void getStorageLocation() {
        apiService.getCommunityCommonInfo().compose(AdvancedRetrofitHelper.<SimpleResp<CommunityCommonInfo>>rxObservableTransformer(this))
                .subscribe(new Consumer<SimpleResp<CommunityCommonInfo>>() {
                    @Override
                    public void accept(SimpleResp<CommunityCommonInfo> resp) throws Exception {
                        CommunityCommonInfo communityCommonInfo = resp.getData();
                        if (communityCommonInfo.getExpMemoList() != null) {
                            expressStorageLocations = communityCommonInfo.getExpMemoList();
                            if (expressStorageLocations == null) {
                                expressStorageLocations = new ArrayList<>();
                            }
                            if (expressStorageLocations.isEmpty()) {
                                tvExpLoc.setText("物业服务中心");
                            } else {
                                tvExpLoc.setText(expressStorageLocations.get(0));

                            }
                        }
                    }
                }, new ErrorConsumer() {
                    @Override
                    public void onError(BaseResp baseResp) {
                        tvExpLoc.setText("物业服务中心");
                    }

                });
    }

    /**
     * Copies the bean into the form; the courier code goes into a field rather than a view so that
     * it can be submitted later.
     */
    private void setInfo(UserExpressBean expressBean) {
        expFirmCode = StringUtils.newString(expressBean.getExpFirmCode());
        etName.setText(expressBean.getUserName());
        tvAddress.setText(address);
        etMobile.setText(expressBean.getUserPhone());
        otherPhoneEdit.setText(expressBean.getOtherPhone());
        String expNo = expressBean.getExpNo();
        if (!TextUtils.isEmpty(expNo)) {
            // A number such as "单号：SF123" loses its first three characters and shows as "SF123";
            // numbers without the marker are shown unchanged.
            if (expNo.contains("单号：")) {
                expNo = expNo.substring(3, expNo.length());
            }
            etExpNo.setText(expNo);
        }
        tvExpFirm.setText(expressBean.getExpFirm());
    }

    /**
     * In edit mode, each of address and roomId is taken from the bean only when the bean's value
     * is non-empty. Otherwise both come from preferences, with roomId built by ContentUtils, and a
     * resident lookup starts when no user is linked yet.
     */
    private void initBuildInfo() {
        if (isEdit()) {
            if (!TextUtils.isEmpty(expressBean.getUserAddress())) {
                address = expressBean.getUserAddress();
            }
            if (!TextUtils.isEmpty(expressBean.getRoomId())) {
                roomId = expressBean.getRoomId();
            }

        } else {
            address = LMManagerSharePref.getAddress(mContext);
            roomId = ContentUtils.getHouseId(LMManagerSharePref.getBuildingId(mContext), LMManagerSharePref.getRoomId(mContext));
            if (TextUtils.isEmpty(expressBean.getUserId())) {
                match();
            }
        }
    }

    /**
     * Looks up residents for the current room, sending roomId only when it is set. One result
     * fills the form directly; several open a chooser; an empty or null list changes nothing; a
     * failure shows a network toast.
     */
    private void match() {
        HashMap<String, Object> params = new HashMap();
        fillAddressParams(params);
        ProgressDialogUtils.showProgress(mContext, "查询中");
        advanceEnqueue(
                RetrofitManager.createService(MainService.class).getInviterListIncludeExp(params),
                new SimpleRetrofitCallback<SimpleListResp<UserInfoBean>>() {

                    @Override
                    public void onEnd(Call<SimpleListResp<UserInfoBean>> call) {
                        ProgressDialogUtils.cancelProgress();
                    }

                    @Override
                    public void onSuccess(Call<SimpleListResp<UserInfoBean>> call, SimpleListResp<UserInfoBean> response) {
                        if (response.getData() == null) {
                            return;
                        }
                        final List<UserInfoBean> users = response.getData();
                        if (users != null && users.size() > 0) {
                            if (users.size() == 1) {
                                ownerSelected(users.get(0));
                            } else if (users.size() > 1) {
                                // Each label reads "name-（phone）", or just the name when the phone
                                // is empty, so that residents who share a name can be told apart.
                                String[] names = new String[users.size()];
                                for (int i = 0; i < users.size(); i++) {
                                    if (TextUtils.isEmpty(users.get(i).getUserPhone())) {
                                        names[i] = users.get(i).getUserName();
                                    } else {
                                        names[i] = String.format("%s-（%s）", users.get(i).getUserName(), users.get(i).getUserPhone());
                                    }
                                }
                                DialogManager.singleChoiceDialog(mContext, -1, "请选择收件人", names, new DialogManager.OnBackPosition() {
                                    @Override
                                    public void back(int position) {
                                        // The chosen index maps back into the same users list that
                                        // produced the labels.
                                        ownerSelected(users.get(position));
                                    }
                                });

                            }
                        }
                    }

                    @Override
                    public void onError(Call<SimpleListResp<UserInfoBean>> call, String desCode, String desMsg) {
                        CustomToast.makeNetErrorToast(mContext, desMsg);
                    }
                }
        );
    }

    /**
     * The name is set on the view before setUserId, because setting the text fires the name
     * watcher, which clears the user id; the reverse order would lose the match.
     */
    private void ownerSelected(UserInfoBean user) {
        etName.setText(user.getUserName());
        etMobile.setText(user.getUserPhone());
        expressBean.setUserId(user.getUserId());
        expressBean.setUserName(user.getUserName());
        expressBean.setUserAddress(user.getUserAddress());
        expressBean.setUserPhone(user.getUserPhone());
    }

    private void fillAddressParams(Map<String, Object> params) {
        if (!TextUtils.isEmpty(roomId)) {
            params.put("roomId", roomId);
        }
    }

    @Override
    protected String getTitleString() {
        // isEdit drives both the title and the button label, and it also decides in checkExpNoFirm
        // whether resetExpInfo or checkInExp is called.
        return isEdit() ? "编辑快递信息" : "快递入库";
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_exp_detail;

    }

    protected boolean isEdit() {
        // Returns true in this class; because the method is protected, a subclass can override it
        // to turn the screen into the new-entry path.
        return true;
    }

    private void setBtnCheckValue() {
        if (isEdit()) {
            btnCheck.setButtonText("保存");
        } else {
            btnCheck.setButtonText("录入");

        }
    }

    /**
     * Nothing is sent if validation fails. Otherwise the form is copied into the bean, an
     * analytics event is logged with the main fields, and the request map is built before the
     * courier check runs.
     */
    private void onBtnClick() {
        if (!checkParams()) {
            return;
        }
        expressBean.setUserAddress(Utils.getText(tvAddress));
        expressBean.setUserPhone(Utils.getText(etMobile));
        expressBean.setOtherPhone(Utils.getText(otherPhoneEdit));
        expressBean.setExpNo(Utils.getText(etExpNo));
        expressBean.setExpFirm(Utils.getText(tvExpFirm));
        expressBean.setExpMemo(Utils.getText(tvExpLoc));
        expressBean.setUserName(Utils.getText(etName));

        Map<String, String> keyAndValues = new HashMap<>();
        keyAndValues.put("name", expressBean.getUserName());
        // The analytics room comes from the bean, whereas fillSubmitParams sends the roomId field.
        keyAndValues.put("roomId", expressBean.getRoomId());
        keyAndValues.put("expNo", expressBean.getExpNo());
        keyAndValues.put("expFirm", expressBean.getExpFirm());
        keyAndValues.put("expMemo", expressBean.getExpMemo());
        keyAndValues.put("phone", expressBean.getUserPhone());
        BuriedPointUtils.onEvent(mContext, "express_detail_edit_save", keyAndValues);
        final HashMap<String, Object> params = new HashMap<>();
        fillSubmitParams(params);
        checkExpNoFirm(params);
    }

    /**
     * The save or edit request is only sent from onSuccess, so it is never sent unless ExpHelper
     * accepts the number and courier code pair.
     */
    private void checkExpNoFirm(final Map<String, Object> params) {
        ProgressDialogUtils.showProgress(mContext);
        ExpHelper.checkFirm(this, expressBean.getExpNo(), expFirmCode, new ExpHelper.CheckFirmCallback() {
            @Override
            public void onEnd() {
                ProgressDialogUtils.cancelProgress();
            }

            @Override
            public void onSuccess() {
                if (isEdit()) {
                    edit(params);
                } else {
                    save(params);
                }
            }
        });
    }

    /**
     * On success, ExpressOrderActivity is closed if its static instance is set, the broadcast goes
     * out, and this screen finishes; on failure the screen stays open with its input intact.
     */
    private void save(Map<String, Object> params) {
        ProgressDialogUtils.showProgress(mContext);
        advanceEnqueue(apiService.checkInExp(params),
                new SimpleRetrofitCallback<SimpleResp<Object>>() {

                    @Override
                    public void onEnd(Call<SimpleResp<Object>> call) {
                        ProgressDialogUtils.cancelProgress();
                    }

                    @Override
                    public void onSuccess(Call<SimpleResp<Object>> call, SimpleResp<Object> response) {
                        CustomToast.makeToast(mContext, "录入成功");
                        // After a new entry, the order screen is closed if it is open, and the
                        // "com.braberel.manager" broadcast is sent so listeners can refresh.
                        if (ExpressOrderActivity.mInstance != null) {
                            UIHelper.finish(ExpressOrderActivity.mInstance);
                        }
                        Intent intent = new Intent("com.braberel.manager");
                        sendBroadcast(intent);
                        UIHelper.finish(ExpEditActivity.this);
                    }

                    @Override
                    public void onError(Call<SimpleResp<Object>> call, String desCode, String desMsg) {
                        CustomToast.makeNetErrorToast(mContext, desMsg, "入库失败");

                    }
                }
        );
    }

    /**
     * Without an expId there is no record to update, so the method returns without sending
     * anything.
     */
    private void edit(Map<String, Object> params) {

        final String expId = expressBean.getExpId();
        if (TextUtils.isEmpty(expId)) {
            return;
        }
        ProgressDialogUtils.showProgress(mContext);
        advanceEnqueue(apiService.resetExpInfo(expId, params),
                new SimpleRetrofitCallback<SimpleResp<String>>() {

                    @Override
                    public void onEnd(Call<SimpleResp<String>> call) {
                        ProgressDialogUtils.cancelProgress();
                    }

                    @Override
                    public void onSuccess(Call<SimpleResp<String>> call, SimpleResp<String> response) {
                        CustomToast.makeToast(mContext, "保存成功");
                        // A result is set only when the server returns a non-empty id. Otherwise
                        // the screen still finishes, and the caller gets whatever result was
                        // previously set.
                        if (response != null && response.getData() != null && !TextUtils.isEmpty(response.getData())) {
                            Intent intent = new Intent();
                            intent.putExtra(RESULT_EXP_ID, response.getData());
                            ExpEditActivity.this.setResult(Activity.RESULT_OK, intent);
                        }
                        UIHelper.finish(ExpEditActivity.this);
                    }

                    @Override
                    public void onError(Call<SimpleResp<String>> call, String desCode, String desMsg) {
                        CustomToast.makeNetErrorToast(mContext, desMsg, "保存失败");

                    }
                }
        );
    }

    /**
     * userId, otherPhone and expressLocation are added only when non-empty, while the other keys
     * are always sent, roomId even when it is null; the courier is sent both as its display name
     * and as its code.
     */
    private void fillSubmitParams(Map<String, Object> params) {
        if (!TextUtils.isEmpty(expressBean.getUserId())) {
            params.put("userId", expressBean.getUserId());
        }
        params.put("userName", expressBean.getUserName());
        params.put("userPhone", expressBean.getUserPhone());
        String otherPhone = expressBean.getOtherPhone();
        if (!TextUtils.isEmpty(otherPhone)) {
            params.put("otherPhone", otherPhone);
        }
        params.put("expressNo", expressBean.getExpNo());
        params.put("expressCompany", expressBean.getExpFirm());
        params.put("expressCompanyId", expFirmCode);
        if (!TextUtils.isEmpty(expressBean.getExpMemo())) {
            params.put("expressLocation", expressBean.getExpMemo());
        }
        params.put("roomId", roomId);
    }

    /**
     * Checks run in form order and stop at the first failure, showing a toast and, for text
     * fields, moving focus there.
     */
    private boolean checkParams() {
        String name = Utils.getText(etName);
        if (TextUtils.isEmpty(name)) {
            CustomToast.makeToast(mContext, "收件人不能为空");
            etName.requestFocus();
            return false;
        }
        String address = Utils.getText(tvAddress);
        if (TextUtils.isEmpty(address)) {
            CustomToast.makeToast(mContext, "园区地址不能为空");
            return false;
        }

        String mobile = Utils.getText(etMobile);
        if (TextUtils.isEmpty(mobile)) {
            CustomToast.makeToast(mContext, "联系方式不能为空");
            etMobile.requestFocus();
            return false;
        } else if (!Utils.isPhoneNum(mobile)) {
            CustomToast.makeToast(mContext, R.string.phonic_format_error);
            etMobile.requestFocus();
            return false;
        }

        String otherPhone = Utils.getText(otherPhoneEdit);
        // The extra phone is optional, but if it is entered it needs at least five characters, so
        // "1234" is rejected and "12345" passes.
        if (!TextUtils.isEmpty(otherPhone) && otherPhone.length() < 5) {
            CustomToast.makeToast(mContext, R.string.express_other_phone_input_limit_tip);
            return false;
        }

        String expNo = Utils.getText(etExpNo);
        if (TextUtils.isEmpty(expNo)) {
            CustomToast.makeToast(mContext, "快递单号不能为空");
            etExpNo.requestFocus();
            return false;
        }

        String expFirm = Utils.getText(tvExpFirm);
        if (TextUtils.isEmpty(expFirm)) {
            CustomToast.makeToast(mContext, "快递公司不能为空");
            return false;
        }
        // This catches a courier name that is shown without a code, for example one loaded from
        // the bean when the bean had no code.
        if (TextUtils.isEmpty(expFirmCode)) {
            CustomToast.makeToast(this, "提交失败，请重新选择快递公司。");
            return false;
        }
        return true;
    }


    @OnClick({R.id.rl_address, R.id.rl_exp_loc, R.id.rl_exp_firm})
    @Override
    public void onClick(View v) {
        // The address row opens the address picker, the courier row needs a tracking number first,
        // and the location row opens only when locations have loaded.
        switch (v.getId()) {
            case R.id.rl_address:
                UIHelper.jumpForResult(mContext, SelectAddressActivity.class, REQUEST_FOR_BUILD);
                break;

            case R.id.rl_exp_firm:
                getExpFirm();

                break;
            case R.id.rl_exp_loc:
                if (expressStorageLocations != null && expressStorageLocations.size() > 0) {
                    Intent intent = new Intent(mContext, SelectExpLocActivity.class);
                    intent.putExtra("def", defSelect);
                    intent.putExtra("expId", expressBean.getExpId());
                    // A fresh ArrayList is passed because putStringArrayListExtra needs that type,
                    // while the field is typed as a plain List.
                    intent.putStringArrayListExtra("locations", new ArrayList(expressStorageLocations));
                    UIHelper.jumpForResult(mContext, intent, REQUEST_FOR_LOC);
                }
                break;
        }
    }

    /**
     * The courier chooser gets the tracking number along with the current code and name; without a
     * number, a toast is shown and nothing opens.
     */
    private void getExpFirm() {
        String expNo = Utils.getText(etExpNo);
        if (TextUtils.isEmpty(expNo)) {
            CustomToast.makeToast(this, R.string.checke_input_exp_no);
            return;
        } else {
            ExpressChooseExpressCompanyActivity.startForResult(this, expNo, expFirmCode, Utils.getText(tvExpFirm), REQUEST_CODE_CHOOSE_EXPRESS_COMPANY);
        }

    }

    @Override
    protected void refresh() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so the current selections stay as they were.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }

        switch (requestCode) {
            case REQUEST_FOR_FIRM:
                if (null == data) {
                    return;
                }
                String result = data.getStringExtra("result");
                tvExpFirm.setText(result);
                break;

            case REQUEST_FOR_LOC:
                if (null == data) {
                    return;
                }
                // The returned index is stored so that the next opening of the location picker can
                // start from it.
                defSelect = data.getIntExtra("def", 0);
                tvExpLoc.setText(data.getStringExtra("data"));
                break;

            case REQUEST_CODE_CHOOSE_EXPRESS_COMPANY:
                // Code and name are replaced together, which keeps expFirmCode in step with the
                // text shown in tvExpFirm.
                expFirmCode = ExpressChooseExpressCompanyActivity.getExpressCompanyCodeFromResultData(data);
                String firmName = ExpressChooseExpressCompanyActivity.getExpressCompanyNameFromResultData(data);
                tvExpFirm.setText(firmName);
                break;
            case REQUEST_FOR_BUILD:
                // The picker's choice is read from preferences rather than from the result Intent.
                // A new address also recomputes roomId and starts a fresh resident lookup for that
                // room.
                if (!TextUtils.isEmpty(LMManagerSharePref.getAddress(mContext))) {
                    address = LMManagerSharePref.getAddress(mContext);
                    tvAddress.setText(address);
                    roomId = ContentUtils.getHouseId(LMManagerSharePref.getBuildingId(mContext), LMManagerSharePref.getRoomId(mContext));
                    match();
                }
                break;
        }
    }

}
