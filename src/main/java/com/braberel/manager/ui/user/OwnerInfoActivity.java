/*
 * Shows one owner's detail record, lets staff call the owner, review the owner's cars and visiting
 * records, edit labels and approve or reject a record that is waiting for audit. On creation the
 * passed OwnerSearchBean drives loadData, whose response goes through setUI; setUI fills the
 * views, caches the detail in data and carInfo, and recomputes isInAudit. That flag and the two
 * permission checks decide which edit and audit controls appear. Results from the edit,
 * visiting-record and label screens come back through onActivityResult, which either finishes with
 * RESULT_OK, reloads, or saves changed labels through updateLabel and then reloads.
 */
package com.braberel.manager.ui.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.google.gson.Gson;
import com.braberel.manager.R;
import com.braberel.manager.app.BaseActivity;
import com.braberel.manager.core.util.SpecificPermissionManager;
import com.braberel.manager.core.util.tester.ApiEnvManager;
import com.braberel.manager.model.bean.CarInfoBean;
import com.braberel.manager.model.bean.LabelBean;
import com.braberel.manager.model.bean.OwnerSearchBean;
import com.braberel.manager.model.entity.OwnerInfoEntity;
import com.braberel.manager.ui.core.SSWebView;
import com.braberel.manager.ui.query.ParkIllegalListActivity;
import com.braberel.manager.ui.user.api.OwnerService;
import com.braberel.manager.ui.user.bean.AssetIdBean;
import com.braberel.manager.ui.user.utils.OwnerInquiryHelper;
import com.braberel.manager.ui.user.visitingrecord.VisitingRecordActivity;
import com.braberel.manager.uitls.Constant;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.DialogManager;
import com.braberel.manager.uitls.ListUtils;
import com.braberel.manager.uitls.StringUtils;
import com.braberel.manager.uitls.UIHelper;
import com.braberel.manager.uitls.Utils;
import com.braberel.manager.uitls.ValueConstant;
import com.braberel.manager.view.ViewUtils;
import com.braberel.manager.view.annotation.ContentView;
import com.braberel.manager.view.annotation.ViewInject;
import com.braberel.manager.widget.LoadView;
import com.braberel.manager.widget.Toolbar;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.view.CommonTwoButton;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

@ContentView(R.layout.owner_info_layout)
public class OwnerInfoActivity extends BaseActivity {
    /**
     * Intent key under which startForResult stores the Serializable OwnerSearchBean that onCreate
     * reads back.
     */
    private static final String EXTRA_ENTITY = "entity";
    /**
     * Request codes that onActivityResult uses to tell the edit, visiting-record and label screens
     * apart.
     */
    private static final int REQUEST_EDIT = 1;
    private static final int REQUEST_VISITING_RECORD = 2;
    private static final int REQUEST_LABEL = 101;

    private Context mContext;

    private Toolbar toolbar;
    private LoadView load;

    @ViewInject(R.id.car_num)
    private TextView name;
    @ViewInject(R.id.car_layout)
    private RelativeLayout phone_num_btn;
    @ViewInject(R.id.car_stop)
    private TextView phone_num;
    @ViewInject(R.id.carport_address)
    private TextView carport_address;
    @ViewInject(R.id.add_car_layout)
    private LinearLayout add_car_layout;
    @ViewInject(R.id.data_from)
    private TextView data_from;

    @ViewInject(R.id.tx_complete_label)
    TextView tx_complete_label;
    @ViewInject(R.id.tx_cw)
    TextView tx_cw;
    @ViewInject(R.id.tx_in_time)
    TextView tx_in_time;
    @ViewInject(R.id.tx_label)
    TextView tx_label;
    @ViewInject(R.id.tv_rent_term)
    private TextView rentTermView;

    @ViewInject(R.id.ll_visiting_record)
    View visitingRecordLayout;
    @ViewInject(R.id.tv_visiting_record_count)
    TextView visitingRecordCountView;
    @ViewInject(R.id.ll_require_info)
    View ll_require_info;
    @ViewInject(R.id.dot)
    View mDotView;
    @ViewInject(R.id.bottomButton)
    CommonTwoButton bottomButton;

    /**
     * Search row this screen was opened with; its asset id, owner id and status are the query keys
     * for loadData, and updateLabel rewrites asset id and status.
     */
    private OwnerSearchBean entity;
    /**
     * Latest detail received in setUI; null until the first successful load, so every click path
     * checks it first.
     */
    private OwnerInfoEntity.OwnerInfoData data;
    private ArrayList<CarInfoBean> carInfo;
    private String ownerPhone;

    private OwnerService ownerService;

    /**
     * True while the record's status is "0"; this blocks visiting-record and car clicks and
     * switches the screen from edit controls to audit buttons.
     */
    private boolean isInAudit = false;

    public static void startForResult(Context context, OwnerSearchBean entity, int requestCode) {
        Intent intent = new Intent(context, OwnerInfoActivity.class);
        intent.putExtra(EXTRA_ENTITY, entity);
        UIHelper.jumpForResult(context, intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        entity = (OwnerSearchBean) getIntent().getSerializableExtra(EXTRA_ENTITY);
        // Setting the flag from the passed bean means clicks made before the detail arrives are
        // already blocked for records under audit.
        if (entity != null) {
            isInAudit = "0".equals(entity.getStatus());
        }
        // The service must exist, and init must inject the views and create the load view, before
        // loadData runs.
        ownerService = RetrofitManager.createService(OwnerService.class);
        init();
        loadData();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.car_layout:
                // Dialling needs a loaded detail with a non-empty phone; otherwise a toast is
                // shown and no call dialog opens.
                if (this.data == null || TextUtils.isEmpty(this.data.getPhoneNum())) {
                    CustomToast.makeToast(mContext, "拨打失败，手机号码不存在");
                } else {
                    MobclickAgent.onEvent(mContext, "OwnerQuery_CallOwnerPhone");
                    DialogManager.sendCall(mContext, data.getPhoneNum(), "拨打业主电话");
                }
                break;
            case R.id.ll_visiting_record:
                if (isInAudit) {
                    CustomToast.makeToast(mContext, "请先进行审核");
                } else if (data != null) {
                    VisitingRecordActivity.startForResult(this, data.getId(), data.getHouseId(), REQUEST_VISITING_RECORD);
                }
                break;
            case R.id.ll_require_info:
                if (data == null) {
                    return;
                }
                // A vote-updated flag of 1 is reported read once and cleared locally, so repeated
                // taps don't send updateIsRead again.
                if (data.getIsVoteUpdated() == 1) {
                    updateIsRead();
                    data.setIsVoteUpdated(0);
                }
                mDotView.setVisibility(View.GONE);
                Intent intent = new Intent(mContext, SSWebView.class);
                intent.putExtra("h5Url", ApiEnvManager.questionnaireDetail(data.getId(), data.getHouseId()));
                UIHelper.jump(mContext, intent);
                break;
            case R.id.tx_complete_label:
                if (data == null) {
                    return;
                }
                Intent labelIntent = new Intent(this, OwnerLabelActivity.class);
                // Existing labels are passed only when there are some, so the label screen gets no
                // extra for an owner without labels.
                if (!ListUtils.isListEmpty(data.getLabelBeanList())) {
                    labelIntent.putExtra("labelBeanList", (Serializable) data.getLabelBeanList());
                }
                UIHelper.jumpForResult(this, labelIntent, REQUEST_LABEL);
                break;
        }
    }

    private void init() {
        // Must run first: it fills the @ViewInject fields that the listeners below are attached
        // to.
        ViewUtils.inject(this);

        load = LoadView.create(this);

        toolbar = Toolbar.create(mContext);
        toolbar.back();
        toolbar.setTitle("业主详情");
        toolbar.right_text.setOnClickListener(v -> {
            if (entity == null) {
                return;
            }
            // Opens the editor with the cached detail and cars; a RESULT_OK from it finishes this
            // screen in onActivityResult.
            OwnerEditActivity.goForResult(mContext, data, entity.getAssetId(), carInfo, REQUEST_EDIT);
        });

        phone_num_btn.setOnClickListener(v -> {
            if (TextUtils.isEmpty(ownerPhone)) {
                CustomToast.makeToast(mContext, "无法获取手机号码");
            } else {
                DialogManager.sendCall(mContext, ownerPhone, "确认拨打业主手机号码？");
            }
        });

        // Left button sends audit action "2", right button sends "1"; each listener type expects a
        // return value, so null is returned.
        bottomButton.setLeftButtonClickListener(() -> {
            audit("2");
            return null;
        });

        bottomButton.setRightButtonClickListener(() -> {
            audit("1");
            return null;
        });

        // Lets the load view's error state retry the same detail request.
        load.setReloadListener(this::loadData);
        tx_complete_label.setOnClickListener(this);
        visitingRecordLayout.setOnClickListener(this);
        ll_require_info.setOnClickListener(this);
    }

    /**
     * Both permission checks are read only at the end of setUI, so they are applied again on every
     * reload.
     */
    private boolean hasAuditPermission() {
        return SpecificPermissionManager.INSTANCE.hasOwnersInquiryAuditPermission();
    }

    private boolean hasEditPermission() {
        return SpecificPermissionManager.INSTANCE.hasOwnersInquiryEditPermission();
    }

    private void loadData() {
        // With no network the method returns early, leaving the load view as it was.
        if (!checkNetwork()) {
            return;
        }
        load.onLoad();
        advanceEnqueue(ownerService.getOwnerDetail(entity.getAssetId(), entity.getOwnerId(), entity.getStatus()), new SimpleRetrofitCallback<SimpleResp<OwnerInfoEntity.OwnerInfoData>>() {
            @Override
            public void onEnd(Call<SimpleResp<OwnerInfoEntity.OwnerInfoData>> call) {
                // A cancelled call leaves the load view untouched.
                if (!call.isCanceled()) {
                    load.onloadFinish();
                }
            }

            @Override
            public void onSuccess(Call<SimpleResp<OwnerInfoEntity.OwnerInfoData>> call, SimpleResp<OwnerInfoEntity.OwnerInfoData> response) {
                // An empty payload leaves the previous screen state in place. Exceptions thrown in
                // setUI are caught and printed, so one malformed field does not crash the screen.
                if (response.getData() == null) {
                    return;
                }
                try {
                    setUI(response.getData());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call<SimpleResp<OwnerInfoEntity.OwnerInfoData>> call, String errCode, String msg) {
                CustomToast.makeNetErrorToast(OwnerInfoActivity.this.mContext, msg);
                OwnerInfoActivity.this.load.onError();
            }
        });
    }

    /**
     * Sends the audit decision for the current asset; on success the caller gets RESULT_OK and
     * this screen closes, and the progress dialog is cancelled in onEnd whether the call succeeds
     * or fails.
     */
    private void audit(String action) {
        ProgressDialogUtils.showProgress(mContext);
        advanceEnqueue(ownerService.ownerAudit(action, entity.getAssetId()), new SimpleRetrofitCallback<SimpleResp<Boolean>>() {
            @Override
            public void onSuccess(Call<SimpleResp<Boolean>> call, SimpleResp<Boolean> response) {
                CustomToast.makeToast(mContext, "操作成功");
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(Call<SimpleResp<Boolean>> call, String errCode, String msg) {
                CustomToast.showError(mContext, msg);
            }

            @Override
            public void onEnd(Call<SimpleResp<Boolean>> call) {
                ProgressDialogUtils.cancelProgress();
            }
        });
    }

    private void setUI(final OwnerInfoEntity.OwnerInfoData data) {
        this.data = data;
        if (data != null) {
            // Sex "1" shows the male icon and "2" the female icon; any other value clears the
            // right-hand drawable.
            if (String.valueOf(1).equals(this.data.getSex())) {
                name.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.male_img, 0);
            } else if (String.valueOf(2).equals(this.data.getSex())) {
                name.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.female_img, 0);
            } else {
                name.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
            name.setText(this.data.getName());

            // Real-name owners get a verified prefix joined with " | " before the data-source
            // text; other owners show the source alone.
            String dataFromStr = data.isRealName()
                    ? String.format("%s | %s", "已实名", ValueConstant.UserDataFrom.getDataFromValue(data.getDataFromId()))
                    : ValueConstant.UserDataFrom.getDataFromValue(data.getDataFromId());
            data_from.setText(dataFromStr);

            if (ListUtils.isListEmpty(data.getLabelBeanList())) {
                tx_label.setText("");
            } else {
                tx_label.setText(OwnerSearchBean.getLabelString(data.getLabelBeanList(), null));
            }

            // The raw number is kept for the dial button, while the label shows the form returned
            // by phoneNumberD13nWithPermission.
            ownerPhone = data.getPhoneNum();
            phone_num.setText(StringUtils.phoneNumberD13nWithPermission(ownerPhone));

            final int typeId = StringUtils.toInt(data.getTypeId());
            final String identity = Constant.OwnerIdentity.getTitle(typeId);
            String carportAddressText = StringUtils.newString(data.getAddress());
            // When the type id maps to a non-empty identity title, it is merged into the address
            // through a format resource; the row is hidden only if the final text is empty.
            if (!identity.isEmpty()) {
                carportAddressText = mContext.getString(R.string.address_with_identity_format, carportAddressText, identity);
            }

            if (TextUtils.isEmpty(carportAddressText)) {
                carport_address.setVisibility(View.GONE);
            } else {
                carport_address.setText(carportAddressText);
                carport_address.setVisibility(View.VISIBLE);
            }

            // The rent-term row appears only for tenants who have a start or an end date, but its
            // text is always set from both, with empty strings for missing parts.
            boolean isTenant = typeId == Constant.OwnerIdentity.TENANT.value;
            String tenantStart = StringUtils.newString(data.getTenantStart());
            String tenantEnd = StringUtils.newString(data.getTenantEnd());
            boolean hasRentTerm = !tenantStart.isEmpty() || !tenantEnd.isEmpty();
            rentTermView.setVisibility(isTenant && hasRentTerm ? View.VISIBLE : View.GONE);
            rentTermView.setText(getString(R.string.rent_term_format, tenantStart, tenantEnd));

            if (TextUtils.isEmpty(this.data.getAppellation())) {
                tx_cw.setVisibility(View.GONE);
            } else {
                tx_cw.setText("称谓：" + this.data.getAppellation());
                tx_cw.setVisibility(View.VISIBLE);
            }

            if (TextUtils.isEmpty(this.data.getIntime())) {
                tx_in_time.setVisibility(View.GONE);
            } else {
                tx_in_time.setVisibility(View.VISIBLE);
                tx_in_time.setText(String.format("%s：%s", "录入时间", this.data.getIntime()));
            }

            setVisitingRecordCount(StringUtils.toInt(data.getOwnerVisitCount()));

            carInfo = this.data.getCarInfo();
            // Rows are rebuilt only for a non-empty car list; removeAllViews keeps a reload from
            // adding duplicate rows.
            if (carInfo != null && carInfo.size() > 0) {
                add_car_layout.removeAllViews();
                for (int i = 0; i < carInfo.size(); i++) {
                    View parkView = LayoutInflater.from(mContext).inflate(R.layout.layout_dial_info, null);
                    RelativeLayout car_layout = parkView.findViewById(R.id.car_layout);
                    TextView car_num = parkView.findViewById(R.id.car_num);
                    TextView car_stop = parkView.findViewById(R.id.car_stop);
                    TextView carport_address = parkView.findViewById(R.id.carport_address);
                    TextView stop_cart_num = parkView.findViewById(R.id.stop_cart_num);

                    //车辆品牌类型
                    RelativeLayout car_brand_layout = parkView.findViewById(R.id.car_brand_layout);
                    TextView car_brand_type = parkView.findViewById(R.id.car_brand_type);
                    View car_brand_layout_line = parkView.findViewById(R.id.car_brand_layout_line);
                    RelativeLayout car_add = parkView.findViewById(R.id.car_add);
                    RelativeLayout car_card_layout = parkView.findViewById(R.id.car_card_layout);
                    // Utils.isAllNull on the car bean hides the brand row and its divider.
                    if (Utils.isAllNull(carInfo.get(i))) {
                        car_brand_layout.setVisibility(View.GONE);
                        car_brand_layout_line.setVisibility(View.GONE);
                    } else {
                        car_brand_layout.setVisibility(View.VISIBLE);
                        car_brand_layout_line.setVisibility(View.VISIBLE);
                        String car_color = carInfo.get(i).getCarColor();
                        String car_brand = carInfo.get(i).getCarBrand();
                        String car_model = carInfo.get(i).getCarModel();
                        StringBuilder stringBuilder = new StringBuilder();
                        if (!TextUtils.isEmpty(car_brand)) {
                            stringBuilder.append("-").append(car_brand);
                        }
                        if (!TextUtils.isEmpty(car_model)) {
                            stringBuilder.append("-").append(car_model);
                        }
                        if (!TextUtils.isEmpty(car_color)) {
                            stringBuilder.append("-").append(car_color);
                        }
                        // Every part is added with a leading "-", so substring(1) drops only the
                        // first separator. For brand "A" and colour "B" the builder holds "-A-B"
                        // and shows "A-B"; a car with none of the three (one added in the app) shows "".
                        car_brand_type.setText(stringBuilder.length() == 0 ? "" : stringBuilder.substring(1, stringBuilder.toString().length()));
                    }
                    car_num.setText(carInfo.get(i).getPlateNumber());
                    // For an offence count of 3 the text "违停3次" has its digit highlighted by
                    // setTextInfo.
                    car_stop.setText(setTextInfo("违停" + carInfo.get(i).getOffenceCount() + "次"));
                    if (!TextUtils.isEmpty(carInfo.get(i).getParkAddress())) {
                        carport_address.setText(carInfo.get(i).getParkAddress());
                        car_add.setVisibility(View.VISIBLE);
                    } else {
                        car_add.setVisibility(View.GONE);
                    }

                    //停车卡信息
                    String cardType = carInfo.get(i).getParkCardType();
                    String cardNumber = carInfo.get(i).getParkCardNumber();
                    if (TextUtils.isEmpty(cardType) && TextUtils.isEmpty(cardNumber)) {
                        car_card_layout.setVisibility(View.GONE);
                    } else {
                        car_card_layout.setVisibility(View.VISIBLE);
                        // The literal string "null" counts as no card type.
                        if (!TextUtils.isEmpty(cardType) && !"null".equals(cardType)) {
                            stop_cart_num.setText(cardType);
                        }
                        // With both a type and a number the row shows "type-number", e.g. type "A"
                        // and number "123" give "A-123"; otherwise only the number is shown.
                        if (TextUtils.isEmpty(cardType) || TextUtils.isEmpty(cardNumber) || "null".equals(cardType)) {
                            stop_cart_num.setText(cardNumber);
                        } else {
                            stop_cart_num.setText(cardType.concat("-").concat(cardNumber));
                        }
                    }

                    add_car_layout.addView(parkView);
                    // Each row's listener reads its own plate text, so a row without a plate shows
                    // a toast and does not open the violation list.
                    car_layout.setOnClickListener(v -> {
                        if (isInAudit) {
                            CustomToast.makeToast(mContext, "请先进行审核");
                            return;
                        }
                        String plateNumber = car_num.getText().toString();
                        if (TextUtils.isEmpty(plateNumber)) {
                            CustomToast.makeToast(mContext, R.string.owner_inquiry_no_cars_for_now);
                        } else {
                            ParkIllegalListActivity.start(mContext, plateNumber, null, this.data.getCommunityId(), false);
                        }
                    });
                }
            }

            mDotView.setVisibility(this.data.getIsVoteUpdated() == 1 ? View.VISIBLE : View.GONE);
            // The flag is recomputed from the fresh detail, so a record that leaves or enters
            // audit on reload updates the controls below.
            isInAudit = "0".equals(this.data.getStatus());
        }

        // Edit controls need the edit permission and a record that is not under audit; audit
        // buttons need the audit permission and a record that is under audit, so the two never
        // show together. This block runs even when data is null.
        if (hasEditPermission() && !isInAudit) {
            tx_complete_label.setVisibility(View.VISIBLE);
            toolbar.right_text.setVisibility(View.VISIBLE);
            toolbar.setRight("编辑");
        } else {
            tx_complete_label.setVisibility(View.GONE);
            toolbar.right_text.setVisibility(View.GONE);
        }

        if (hasAuditPermission() && isInAudit) {
            bottomButton.setVisibility(View.VISIBLE);
        } else {
            bottomButton.setVisibility(View.GONE);
        }
    }

    /**
     * The prefix "拜访记录" is four characters and the suffix one, so characters 4 to length-1 cover
     * exactly the number: for count 12 the text has length 7 and the span covers indexes 4 to 6,
     * "12".
     */
    private void setVisitingRecordCount(int count) {
        String countText = String.format("拜访记录%s次", count);
        SpannableString text = new SpannableString(countText);
        int start = 4;
        int end = countText.length() - 1;
        text.setSpan(new ForegroundColorSpan(Color.RED), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new AbsoluteSizeSpan(18, true), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        visitingRecordCountView.setText(text);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored for all three request codes.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_EDIT:
                    // A successful edit is passed on to the caller, and this screen closes instead
                    // of reloading.
                    setResult(RESULT_OK);
                    finish();
                    break;
                case REQUEST_VISITING_RECORD:
                    // Reload so the visiting-record count reflects records added on that screen.
                    loadData();
                    break;
                case REQUEST_LABEL:
                    // Labels are saved only when the returned list differs from the cached one, so
                    // an unchanged selection sends no request.
                    if (data != null && this.data != null) {
                        List<LabelBean> labelBeanList = (List<LabelBean>) data.getSerializableExtra("labelBeanList");
                        if (isChangeLabelList(this.data.getLabelBeanList(), labelBeanList)) {
                            updateLabel(labelBeanList);
                        }
                    }
                default:
                    break;
            }
        }
    }

    // 比较标签是否有改变
    private boolean isChangeLabelList(List<LabelBean> old, List<LabelBean> current) {
        // An empty list on both sides means no change; an empty list on only one side means a
        // change. Otherwise the sizes must match, and every old label must appear in the new list.
        // Example: old [A,B], new [A,C] returns true because B is missing.
        if (ListUtils.isListEmpty(old) && ListUtils.isListEmpty(current)) {
            return false;
        } else if (!ListUtils.isListEmpty(old) && !ListUtils.isListEmpty(current)) {
            if (old.size() != current.size()) {
                return true;
            }
            for (LabelBean labelBean : old) {
                if (!hasLabelByList(labelBean, current)) {
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * Labels match when both id and name are equal, ignoring case; String.valueOf turns a null id
     * or name on the searched label into "null" before comparing.
     */
    private boolean hasLabelByList(LabelBean labelBean, List<LabelBean> labels) {
        for (LabelBean label : labels) {
            if (String.valueOf(labelBean.getLabelId()).equalsIgnoreCase(label.getLabelId()) &&
                    String.valueOf(labelBean.getLabelName()).equalsIgnoreCase(label.getLabelName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 设置字体大小颜色
     */
    private SpannableString setTextInfo(String mStr) {
        // The span skips the two-character prefix and the one-character suffix, so only the count
        // between them is red and 18dp.
        SpannableString spanStr = new SpannableString(mStr);
        int start = 2;
        int end = mStr.length() - 1;
        spanStr.setSpan(new ForegroundColorSpan(Color.RED), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanStr.setSpan(new AbsoluteSizeSpan(18, true), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanStr;
    }

    /**
     * Saves the owner's current fields with the new label set; a save makes the record wait for
     * audit again.
     */
    private void updateLabel(List<LabelBean> labelBeanList) {
        showLoading();

        advanceEnqueue(RetrofitManager.createService(OwnerService.class).updateOwner(fillSaveParams(labelBeanList)), new SimpleRetrofitCallback<SimpleResp<AssetIdBean>>() {
            @Override
            public void onEnd(Call<SimpleResp<AssetIdBean>> call) {
                misLoading();
            }

            @Override
            public void onSuccess(Call<SimpleResp<AssetIdBean>> call, SimpleResp<AssetIdBean> response) {
                CustomToast.makeNetErrorToast(mContext, "保存成功");

                // The caller is told to refresh even if the user then leaves with back.
                setResult(RESULT_OK);

                // The label text is updated right away; the reload below then replaces the whole
                // screen.
                tx_label.setText(OwnerSearchBean.getLabelString(labelBeanList, null));

                if (OwnerInfoActivity.this.data != null) {
                    OwnerInfoActivity.this.data.setLabelBeanList(labelBeanList);
                    // The asset id returned by the save and status "0" become the new query keys,
                    // so loadData fetches the record in its audit state and setUI switches to the
                    // audit controls.
                    entity.setAssetId(response.getData().getAssetId());
                    entity.setStatus("0");
                    loadData();
                }
            }

            @Override
            public void onError(Call<SimpleResp<AssetIdBean>> call, String errCode, String msg) {
                CustomToast.makeNetErrorToast(mContext, msg);
            }
        });
    }

    private void updateIsRead() {
        // Marks the questionnaire as read for this owner and house; both callbacks only defer to
        // the base callback, so the screen does not react to the outcome.
        advanceEnqueue(RetrofitManager.createService(OwnerService.class).updateIsRead(data.getId(), data.getHouseId()), new SimpleRetrofitCallback<SimpleResp<Object>>() {
            @Override
            public void onSuccess(Call<SimpleResp<Object>> call, SimpleResp<Object> response) {
                super.onSuccess(call, response);
            }

            @Override
            public void onError(Call<SimpleResp<Object>> call, String errCode, String msg) {
                super.onError(call, errCode, msg);
            }
        });
    }

    private Map<String, String> fillSaveParams(List<LabelBean> current) {
        // With no entity or detail loaded, an empty parameter map is returned.
        if (entity == null || data == null) {
            return new HashMap<>();
        }
        Gson gson = new Gson();
        // Label ids and the cached car list are sent as JSON strings; every other field is sent
        // back unchanged from the loaded detail.
        return OwnerInquiryHelper.createUpdateOwnerInfoParamMap(entity.getAssetId(), data.getHouseId(), data.getId(), data.getName(), data.getPhoneNum(), data.getSex(), data.getTypeId(),
                gson.toJson(getLabelIdByList(current)), gson.toJson(data.getCarInfo()),
                data.getTenantStart(), data.getTenantEnd());
    }

    /**
     * Converts each label id string with StringUtils.toInt; a null or empty list gives a
     * zero-length array, which Gson writes as "[]".
     */
    public static int[] getLabelIdByList(List<LabelBean> labels) {
        if (ListUtils.isListEmpty(labels)) {
            return new int[0];
        }
        int[] result = new int[labels.size()];
        for (LabelBean item : labels) {
            // Each id is placed at the index that indexOf returns for its bean.
            result[labels.indexOf(item)] = StringUtils.toInt(item.getLabelId());
        }
        return result;
    }
}
